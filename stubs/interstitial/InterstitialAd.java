// Stand-in for the ad SDK's interstitial ad: loading hands the callback a loaded ad at once.
package interstitial;

import android.content.Context;

import ads.AdRequest;
import ads.LoadedInterstitial;

public class InterstitialAd extends LoadedInterstitial {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }
}
