// Stand-in for play services' client base and its availability callback.
package clientbase;

public class ClientBase {
    public interface AvailabilityCallback {
    }
}
