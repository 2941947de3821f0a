package com.zennezo.learnkannadathroughenglish;

/**
 * Asks the home screen's consent manager for consent; ConsentListener continues the start-up.
 */
public final class HomeActivity$ConsentRequestHandler implements Runnable {
    public final HomeActivity this$0;

    public HomeActivity$ConsentRequestHandler(HomeActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final void run() {
        this$0.consentManager.requestConsent(new ConsentListener(this));
    }
}
