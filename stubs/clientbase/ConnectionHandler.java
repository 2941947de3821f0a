// Stand-in for play services' connection handler.
package clientbase;

public interface ConnectionHandler {
}
