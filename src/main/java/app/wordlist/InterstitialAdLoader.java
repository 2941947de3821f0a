package app.wordlist;

import android.content.Context;
import android.util.Log;

import ads.AdRequest;
import ads.LoadAdError;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdLoader {
    public final Context context;
    public InterstitialAd interstitialAd;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    /**
     * Loading is asynchronous: interstitialAd stays null until onAdLoaded and is reset to null on
     * failure, so check it before use.
     */
    public final void loadAd(String adUnitId) {
        InterstitialAd.load(this.context,
                adUnitId,
                new AdRequest(new AdRequest.Builder()),
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("mInterstitialAd", loadAdError.b);
                        InterstitialAdLoader.this.interstitialAd = null;
                    }

                    @Override
                    public final void onAdLoaded(Object ad) {
                        InterstitialAdLoader.this.interstitialAd = (InterstitialAd) ad;
                        Log.i("mInterstitialAd", "onAdLoaded");
                    }
                });
    }
}
