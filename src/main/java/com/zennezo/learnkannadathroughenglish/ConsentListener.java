package com.zennezo.learnkannadathroughenglish;

import consent.ConsentCallback;

/**
 * Runs when consent is ready and hands control back to the handler's outer activity so startup can
 * continue.
 */
public final class ConsentListener implements ConsentCallback {
    public final HomeActivity$ConsentRequestHandler listener;

    public ConsentListener(HomeActivity$ConsentRequestHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentReady() {
        HomeActivity$ConsentRequestHandler handler = listener;
        // The stored consent status is read but not used
        handler.this$0.consentManager.consentStore.preferences.getInt("consent_status", 0);
        handler.this$0.continueAfterConsent();
    }
}
