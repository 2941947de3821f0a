/*
 * Robolectric tests for the favourites and search screens. They reuse PagesTest's helpers to open
 * pages, build rows and read the favourites database. keep long-presses a row to toggle its
 * favourite, pick changes a spinner and drains the main looper so the selection reaches the
 * activity, and count reads the list adapter's size. Favourites kept on word and sentence pages
 * are stored in the database, which is why they appear in screens built afterwards within the same
 * test.
 */
package com.zennezo.learnkannadathroughenglish;

import static com.zennezo.learnkannadathroughenglish.PagesTest.heart;
import static com.zennezo.learnkannadathroughenglish.PagesTest.open;
import static com.zennezo.learnkannadathroughenglish.PagesTest.row;
import static com.zennezo.learnkannadathroughenglish.PagesTest.stored;
import static com.zennezo.learnkannadathroughenglish.PagesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesSearchTest {
    static void keep(Activity page, int position) {
        ListView list = page.findViewById(R.id.lv);
        // Calls the long-click listener directly with a freshly built row, skipping touch
        // handling; the position must be one the adapter can build.
        list.getOnItemLongClickListener().onItemLongClick(list, row(page, R.id.lv, position), position, 0);
    }

    static void pick(Activity activity, int spinnerId, int kind) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(kind);
        // The selection listener is delivered through a queued message, so the looper is idled
        // before the activity sees the new kind.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(Activity activity, int listId) {
        return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
    }

    @Test
    public void favoritesListEachKindOwnFavourites() {
        // With nothing stored, pressing the list button shows the empty view's text.
        FavoriteActivity empty = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        empty.findViewById(R.id.list_button).performClick();
        assertEquals("No Favorites!", ((TextView) empty.findViewById(R.id.empty)).getText().toString());

        // Keeps word index 6 (shown as number 7) and sentence index 0, each from the first page of
        // its kind.
        keep(open(WordActivity.class, 0), 6);
        keep(open(SentActivity.class, 0), 0);
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        favorites.findViewById(R.id.list_button).performClick();
        // While the spinner is on kind 0 only the word is listed; its number column shows index +
        // 1 as "7", with no trailing dot.
        assertEquals(1, count(favorites, R.id.lv_favs));
        assertEquals("7", text(row(favorites, R.id.lv_favs, 0), R.id.textView_num));
        assertEquals(favorites.wordEnglish[6], text(row(favorites, R.id.lv_favs, 0), R.id.textView_eng));
        assertEquals(R.drawable.baseline_favorite_24, heart(row(favorites, R.id.lv_favs, 0)));

        // Kind 1 selects sentences, and the list button must be pressed again to refresh the list.
        pick(favorites, R.id.spinner_fav, 1);
        favorites.findViewById(R.id.list_button).performClick();
        assertEquals(1, count(favorites, R.id.lv_favs));
        assertEquals(favorites.sentenceEnglish[0], text(row(favorites, R.id.lv_favs, 0), R.id.textView_eng));
        ListView list = favorites.findViewById(R.id.lv_favs);
        // A long-press in favourites removes the item: the toast names sentence 1, and index 0 is
        // gone from the sentence table.
        list.getOnItemLongClickListener().onItemLongClick(list, row(favorites, R.id.lv_favs, 0), 0, 0);
        assertEquals("Sentence 1 removed from Favorites", ShadowToast.getTextOfLatestToast());
        assertFalse(stored(favorites, "sent", 0));
    }

    @Test
    public void searchListsMatchesOfTheChosenKindWithItsHearts() {
        // Word index 0 is kept first, so the search row for "One" can show a filled heart.
        keep(open(WordActivity.class, 0), 0);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.search_bar);
        query.setText("TIGER");
        search.findViewById(R.id.find_button).performClick();
        assertEquals(1, count(search, R.id.lv_search));
        // Row 0 of the "One" results is numbered "1" with a filled heart, which is the word kept
        // above.
        query.setText("One");
        search.findViewById(R.id.find_button).performClick();
        assertEquals("1", text(row(search, R.id.lv_search, 0), R.id.textView_num));
        assertEquals(R.drawable.baseline_favorite_24, heart(row(search, R.id.lv_search, 0)));

        // After switching to sentences, the first match for "how are" is sentence 0, and its heart
        // is empty because no sentence was kept in this test.
        pick(search, R.id.spinner, 1);
        query.setText("how are");
        search.findViewById(R.id.find_button).performClick();
        assertEquals(search.sentenceEnglish[0], text(row(search, R.id.lv_search, 0), R.id.textView_eng));
        assertEquals(R.drawable.baseline_favorite_border_24, heart(row(search, R.id.lv_search, 0)));

        // A one-character query is rejected with a toast before any search is made.
        query.setText("x");
        search.findViewById(R.id.find_button).performClick();
        assertEquals("Enter at least 2 characters to search!", ShadowToast.getTextOfLatestToast());
        // A query that matches nothing empties the list and sets the empty view's text.
        query.setText("zzz");
        search.findViewById(R.id.find_button).performClick();
        assertEquals(0, count(search, R.id.lv_search));
        assertEquals("No Results, Search Again!", ((TextView) search.findViewById(R.id.empty)).getText().toString());
    }
}
