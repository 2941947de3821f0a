package com.zennezo.learnkannadathroughenglish;

import consent.ConsentCallback;

/**
 * Runs when consent is ready and hands control back to the handler's activity so startup can
 * continue.
 */
public final class ConsentListener implements ConsentCallback {
    public final ConsentRequestHandler handler;

    public ConsentListener(ConsentRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onConsentReady() {
        // The stored consent status is read but not used
        handler.activity.consentManager.consentStore.preferences.getInt("consent_status", 0);
        handler.activity.continueAfterConsent();
    }
}
