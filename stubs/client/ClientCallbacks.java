// Stand-in for play services' client connection callbacks.
package client;

public interface ClientCallbacks {
}
