// Stand-in for play services' client connection-failure listener.
package client;

public interface ClientListener {
}
