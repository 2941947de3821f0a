/*
 * Runs the home screen's consent request as a Runnable; run reads activity.consentManager, so
 * HomeActivity must create that manager before calling it.
 */
package com.zennezo.learnkannadathroughenglish;

/**
 * Asks the home screen's consent manager for consent; ConsentListener continues the start-up.
 */
public final class ConsentRequestHandler implements Runnable {
    public final HomeActivity activity;

    public ConsentRequestHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.consentManager.requestConsent(new ConsentListener(this));
    }
}
