// Stand-in for the ad SDK's loaded full-screen ad; showing it displays nothing.
package ads;

import android.app.Activity;

public class LoadedInterstitial {
    public void show(Activity activity) {
    }
}
