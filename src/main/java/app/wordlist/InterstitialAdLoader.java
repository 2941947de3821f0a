/*
 * Requests an interstitial ad asynchronously and keeps the result in interstitialAd for later
 * display. The field is null until a load succeeds and is reset to null when a load fails, so
 * callers must check it before showing an ad.
 */
package app.wordlist;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdLoader {
    public final Context context;
    public InterstitialAd interstitialAd;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    /**
     * Each call starts a new request, and its result replaces whatever ad the previous request
     * left in the field.
     */
    public final void loadAd(String adUnitId) {
        InterstitialAd.load(this.context,
                adUnitId,
                new AdRequest(new AdRequest.Builder()),
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("mInterstitialAd", loadAdError.message);
                        InterstitialAdLoader.this.interstitialAd = null;
                    }

                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        InterstitialAdLoader.this.interstitialAd = ad;
                        Log.i("mInterstitialAd", "onAdLoaded");
                    }
                });
    }
}
