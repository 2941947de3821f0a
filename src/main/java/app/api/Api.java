/*
 * Describes one API as a name plus the builder that creates its Client. The generic O fixes which
 * ApiOptions type callers must pass when a client is built. Options here either carry an Account,
 * carry a GoogleSignInAccount, or are the empty NoOptions. A built Client is the live connection
 * object: it is checked for availability, connected with a set of scopes, and later disconnected.
 */
package app.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import client.ClientCallbacks;
import client.ClientListener;
import client.RemoteServiceCallback;
import clientbase.ClientBase;
import clientbase.ClientSettings;
import clientbase.ConnectionHandler;
import features.Feature;

import java.util.Set;

public final class Api<O extends Api.ApiOptions> {

    public final String apiName;

    public final AbstractClientBuilder<?, O> clientBuilder;

    public abstract static class ClientBuilderBase<T, O> {
    }

    /**
     * The ClientKey and the builder share the type parameter C, so the compiler rejects a key
     * whose client type differs from what the builder produces.
     */
    public <C extends Client> Api(String apiName, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.apiName = apiName;
        this.clientBuilder = clientBuilder;
    }

    public interface ApiOptions {

        interface HasAccount extends ApiOptions {
            Account getAccount();
        }

        interface HasGoogleSignInAccount extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(int ignored) {
            }
        }

        /**
         * Shared empty options instance for APIs that take no configuration; as an interface field
         * it is implicitly public, static and final.
         */
        NoOptions NO_OPTIONS = new NoOptions(0);
    }

    public interface Client {
        void checkAvailability(ClientBase.AvailabilityCallback callback);

        void connect(ConnectionHandler handler, Set<Scope> scopes);

        void disconnect();

        void getRemoteService(RemoteServiceCallback callback);

        int getMinApkVersion();

        String getEndpointPackageName();

        Feature[] getRequiredFeatures();

        Set<Scope> getScopes();

        String getStartServiceAction();

        boolean isConnected();

        boolean isInstalled();

        boolean requiresAccount();

        boolean requiresSignIn();

        void setAccountName(String accountName);
    }

    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {
    }

    public static class ClientKeyBase<C> {
    }

    public abstract static class AbstractClientBuilder<T extends Client, O> extends ClientBuilderBase<T, O> {
        /**
         * Passes every argument unchanged to buildClient, so overriding buildClient alone serves
         * both entry points.
         */
        @Deprecated
        public Client buildClientLegacy(Context context, Looper looper, ClientSettings settings, ApiOptions options, ApiClient.Callbacks callbacks, ApiClient.Listener listener) {
            return buildClient(context, looper, settings, options, callbacks, listener);
        }

        public Client buildClient(Context context, Looper looper, ClientSettings settings, ApiOptions options, ClientCallbacks callbacks, ClientListener listener) {
            // Throws by default, so each concrete builder must override buildClient; otherwise
            // every build attempt fails with UnsupportedOperationException.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }
}
