/*
 * Sets up the launcher screen: four buttons each start a fixed screen, then a consent manager is
 * created and the consent request is run at once. When consent is ready, continueAfterConsent
 * loads a banner into adView. The order in onCreate matters: adView is looked up and
 * consentManager is assigned before the request runs, because the handler reads consentManager and
 * the later callback loads into adView.
 */
package com.zennezo.learnkannadathroughenglish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;
import consent.ConsentManager;

/**
 * The launcher: asks for ad consent, then loads the banner; its buttons open the four screens.
 */
public class HomeActivity extends BaseActivity {
    public ConsentManager consentManager;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        adView = findViewById(R.id.adView_home);
        opens(R.id.words_button, WordMain.class);
        opens(R.id.sentences_button, SentMain.class);
        opens(R.id.favorites_button, FavoriteActivity.class);
        opens(R.id.search_button, SearchActivity.class);

        consentManager = new ConsentManager(this);
        // run is called directly rather than posted, so the consent request starts inside
        // onCreate.
        new ConsentRequestHandler(this).run();
    }

    /** Called by ConsentListener once consent is ready. */
    public final void continueAfterConsent() {
        // Builds a fresh request on every call, so each consent-ready callback loads the banner
        // again.
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
    }

    /**
     * Each call gets its own anonymous listener holding the screen, so a click starts exactly the
     * activity paired with that button.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }
}
