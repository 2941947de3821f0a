// Stand-in for the ad SDK's banner view: it keeps the request it was given and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests a banner. */
    public void loadAd(AdRequest adRequest) {
        // Only keeps the request; the ad SDK's loadAd fetches and shows a banner.
        this.request = adRequest;
    }
}
