// Stand-in for play services' remote service callback.
package client;

public interface RemoteServiceCallback {
}
