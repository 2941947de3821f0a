// Stand-in for play services' API client and its connection callbacks.
package app.api;

import client.ClientCallbacks;
import client.ClientListener;

public class ApiClient {
    public interface Callbacks extends ClientCallbacks {
    }

    public interface Listener extends ClientListener {
    }
}
