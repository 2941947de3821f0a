/*
 * Robolectric test of the launcher. After setup, the consent status stored in the "consent"
 * preferences is 1 and the banner view holds a request, which shows the consent callback reached
 * continueAfterConsent. Each of the four buttons starts its matching screen, checked by the class
 * name of the next started intent.
 */
package com.zennezo.learnkannadathroughenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void startAsksConsentThenLoadsBannerAndButtonsOpenScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(1, home.consentManager.consentStore.preferences.getInt("consent_status", 0));
        assertNotNull(home.adView.request);

        int[] buttons = {R.id.words_button, R.id.sentences_button, R.id.favorites_button, R.id.search_button};
        Class<?>[] screens = {WordMain.class, SentMain.class, FavoriteActivity.class, SearchActivity.class};
        // Each click queues one intent and getNextStartedActivity removes it, so the buttons and
        // screens arrays must stay in the same order.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
