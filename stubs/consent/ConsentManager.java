// Stand-in for the ad SDK's consent form: asking stores a status in the consent store and reports
// consent ready; no form is shown.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentManager {
    public final Store consentStore;

    public ConsentManager(Context context) {
        consentStore = new Store(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    /** Stores status 1 (obtained) and reports consent ready. */
    public void requestConsent(ConsentCallback callback) {
        consentStore.preferences.edit().putInt("consent_status", 1).apply();
        callback.onConsentReady();
    }

    public static class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
