// Stand-in for the ad SDK's consent callback.
package consent;

public interface ConsentCallback {
    void onConsentReady();
}
