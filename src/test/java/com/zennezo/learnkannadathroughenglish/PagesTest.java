/*
 * Robolectric tests for the section lists and the word and sentence pages, plus static helpers
 * that FavoritesSearchTest also uses. open starts a page with the Intent extra "key" set to the
 * index of its first item, for example 0, 50 or 350. row builds a list row through the adapter,
 * and text and heart read a row's text or heart drawable. stored scans a favourites table for an
 * index. The tests cover section paging, live filtering, tap-to-play audio, favourite toggling,
 * the interstitial counter and the menu links.
 */
package com.zennezo.learnkannadathroughenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.wordlist.FavoritesDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    static <T extends Activity> T open(Class<T> screen, int key) {
        // setup drives create, start and resume, so the page's list is filled by the time it is
        // returned.
        return Robolectric.buildActivity(screen, new Intent().putExtra("key", key)).setup().get();
    }

    static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // With a null convertView, the adapter builds a fresh row view from its current data on
        // every call.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int heart(View row) {
        // Compares by the resource id Robolectric records for the loaded drawable:
        // baseline_favorite_24 for a kept item, baseline_favorite_border_24 otherwise.
        return shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the section at the last row of a section list and returns the page it starts. */
    static Intent lastSection(Class<? extends Activity> sections, int listId, int rows, String title) {
        // Checks the row count and the last title, clicks the last row with no view, and returns
        // the intent that the click started.
        Activity activity = Robolectric.buildActivity(sections).setup().get();
        ListView list = activity.findViewById(listId);
        assertEquals(rows, list.getAdapter().getCount());
        assertEquals(title, list.getAdapter().getItem(rows - 1));
        list.performItemClick(null, rows - 1, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void lastWordSectionShowsWords551To600() {
        // Twelve sections of 50 make 600 words; the last holds indexes 550 to 599, so row 0 is
        // numbered "551." and row 49 shows allKannadaWords[599].
        Intent page = lastSection(WordMain.class, R.id.lv_word_main, 12, "Kannada Words  551 to 600");
        assertEquals(WordActivity.class.getName(), page.getComponent().getClassName());
        WordActivity words = Robolectric.buildActivity(WordActivity.class, page).setup().get();
        ListView list = words.findViewById(R.id.lv);
        assertEquals(50, list.getAdapter().getCount());
        assertEquals("551.", text(row(words, R.id.lv, 0), R.id.textView_num));
        assertEquals(words.allKannadaWords[599], text(row(words, R.id.lv, 49), R.id.textView_tam));
    }

    @Test
    public void lastSentenceSectionShowsSentences351To375() {
        // The last of the 8 sentence sections holds 25 rows, numbered 351 to 375.
        Intent page = lastSection(SentMain.class, R.id.lv_sent_main, 8, "Kannada Sentences 351 to 375");
        SentActivity sentences = Robolectric.buildActivity(SentActivity.class, page).setup().get();
        assertEquals(25, ((ListView) sentences.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals("351.", text(row(sentences, R.id.lv, 0), R.id.textView_num));
        assertEquals("375.", text(row(sentences, R.id.lv, 24), R.id.textView_num));
    }

    @Test
    public void typingFiltersThePageAndClearingShowsAll() {
        WordActivity words = open(WordActivity.class, 0);
        ListView list = words.findViewById(R.id.lv);
        EditText filter = words.findViewById(R.id.editText3);
        // Filtering happens as the text changes, with no button; "TEEN" leaves 7 of the page's 50
        // words, the first being number 13.
        filter.setText("TEEN");
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("13.", text(row(words, R.id.lv, 0), R.id.textView_num));
        // Tapping filtered row 0 plays w13.mp3, so the tap maps the filtered position back to the
        // word's own number.
        list.performItemClick(null, 0, 0);
        assertEquals("w13.mp3", words.currentAudioFile);
        // An empty filter brings back all 50 rows.
        filter.setText("");
        assertEquals(50, list.getAdapter().getCount());
    }

    @Test
    public void tapToastsKannadaAndPlaysTheRowsAudio() {
        // Every data source gets a 500 ms duration, so the shadow player has media info and can
        // prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Key 50 makes row 2 index 52: the toast shows allKannadaSentences[52], and the file is
        // s53.mp3 because files are numbered from 1.
        SentActivity sentences = open(SentActivity.class, 50);
        ((ListView) sentences.findViewById(R.id.lv)).performItemClick(null, 2, 0);
        assertEquals(sentences.allKannadaSentences[52], ShadowToast.getTextOfLatestToast());
        assertEquals("s53.mp3", sentences.currentAudioFile);
        // Reaching STARTED shows the file was prepared and played.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sentences.mediaPlayer).getState());
    }

    @Test
    public void longPressTogglesTheFavouriteInDatabaseAndHeart() {
        WordActivity words = open(WordActivity.class, 0);
        ListView list = words.findViewById(R.id.lv);
        View seventh = row(words, R.id.lv, 6);
        // The first long-press adds word 7 (index 6): a toast, a filled heart on the same row
        // view, and a stored row for index 6.
        list.getOnItemLongClickListener().onItemLongClick(list, seventh, 6, 0);
        assertEquals("Word 7 added to Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.baseline_favorite_24, heart(seventh));
        assertTrue(stored(words, "word", 6));
        // a page opened later shows the kept favourite with a filled heart
        assertEquals(R.drawable.baseline_favorite_24, heart(row(open(WordActivity.class, 0), R.id.lv, 6)));

        // A second long-press on the same row removes the favourite and restores the outline
        // heart, so long-press toggles.
        list.getOnItemLongClickListener().onItemLongClick(list, seventh, 6, 0);
        assertEquals("Word 7 removed from Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.baseline_favorite_border_24, heart(seventh));
        assertFalse(stored(words, "word", 6));
    }

    @Test
    public void longPressOnSentenceKeepsASentenceFavourite() {
        // Key 350 makes row 0 sentence 351, which is stored as index 350 in the sentence table
        // only; the word table has no 350, so the two kinds are kept apart.
        SentActivity sentences = open(SentActivity.class, 350);
        ListView list = sentences.findViewById(R.id.lv);
        list.getOnItemLongClickListener().onItemLongClick(list, row(sentences, R.id.lv, 0), 0, 0);
        assertEquals("Sentence 351 added to Favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(stored(sentences, "sent", 350));
        assertFalse(stored(sentences, "word", 350));
    }

    /**
     * Reads column 0 of every row in the chosen table and reports whether any equals index; any
     * type other than "word" reads the sentence table.
     */
    static boolean stored(Activity activity, String type, int index) {
        FavoritesDbHelper db = new FavoritesDbHelper(activity);
        Cursor cursor = "word".equals(type) ? db.queryWordFavorites() : db.querySentenceFavorites();
        boolean found = false;
        while (cursor.moveToNext()) {
            // The loop keeps scanning after a match so that the whole cursor is read before it is
            // closed.
            found |= cursor.getInt(0) == index;
        }
        cursor.close();
        return found;
    }

    @Test
    public void interstitialShowsAtFifteenTapsThenTwentyMore() {
        WordActivity words = open(WordActivity.class, 0);
        ListView list = words.findViewById(R.id.lv);
        // Fourteen taps only raise clickCount; the fifteenth shows the interstitial, resets
        // clickCount to 0 and sets adInterval to 20 for the next one.
        for (int tap = 1; tap <= 14; tap++) {
            list.performItemClick(null, 0, 0);
        }
        assertEquals(14, words.clickCount);
        list.performItemClick(null, 0, 0);
        assertEquals(0, words.clickCount);
        assertEquals(20, words.adInterval);
    }

    @Test
    public void eachMenuItemOpensItsLink() {
        WordActivity words = open(WordActivity.class, 0);
        int[] items = {R.id.more_apps, R.id.our_books, R.id.kindle_books, R.id.youtube_channel};
        // Only the host of each link is checked, paired by position with the menu item ids.
        String[] hosts = {"play.google.com", "store.example", "www.amazon.in", "www.youtube.com"};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns true when the activity handled the item.
            assertTrue(shadowOf(words).clickMenuItem(items[i]));
            Intent link = shadowOf(words).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(hosts[i], link.getData().getHost());
        }
    }
}
