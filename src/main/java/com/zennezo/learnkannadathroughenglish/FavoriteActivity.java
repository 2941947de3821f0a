/*
 * Shows the user's saved favourite words or sentences. The spinner picks which set is current, the
 * list button fills the list from the favourites store, a tap plays the entry's audio clip from
 * the assets, and a long press adds the entry to or removes it from the favourites. Choosing in
 * the spinner swaps the current English, Kannada and audio arrays and reopens favoriteCursor. The
 * list button then looks up each stored index in those arrays and copies the rows into the
 * displayed lists that FavoriteListAdapter reads. All the listeners share the displayed lists,
 * favoriteIds and mode, so the spinner choice decides what the next list press loads. Every tap
 * also counts toward showing an interstitial ad.
 */
package com.zennezo.learnkannadathroughenglish;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import app.wordlist.FavoriteListAdapter;
import app.wordlist.FavoritesDbHelper;
import app.wordlist.InterstitialAdLoader;

import java.util.ArrayList;

public class FavoriteActivity extends BaseActivity {

    /**
     * Spinner labels; position 0 selects words and every other position selects sentences,
     * matching the test in onItemSelected.
     */
    public static final String[] typeNames = {"Words", "Sentences"};
    /**
     * Either "word" or "sent", set by the spinner; the list button and the long press read it to
     * choose between the word and sentence favourites.
     */
    public String mode;
    public AdView adView;
    /**
     * The resource arrays are parallel: one index gives an entry's English text, Kannada text and
     * audio asset base name. The three current references point at either the word trio or the
     * sentence trio.
     */
    public String[] sentenceEnglish, sentenceKannada, sentenceAudio, wordEnglish, wordKannada, wordAudio, currentEnglish, currentKannada, currentAudio;
    public FavoritesDbHelper database;
    public FavoriteListAdapter listAdapter;
    /**
     * Parallel lists for the rows now shown, where row i of each list belongs to the same entry
     * and displayedIds holds that entry's index in the current arrays as a string. The adapter is
     * built over these same list objects, so they are cleared and refilled in place.
     */
    public final ArrayList<String> displayedEnglish, displayedKannada, displayedAudio, displayedIds;
    /**
     * String ids of the current set's favourites; rows are read into it from favoriteCursor, long
     * presses edit it, and the adapter receives it.
     */
    public final ArrayList<String> favoriteIds;
    public Spinner modeSpinner;
    /**
     * Open query over the current set's favourites; each spinner choice closes it and opens a new
     * one, and onDestroy closes it.
     */
    public Cursor favoriteCursor;
    public Button listButton;
    public TextView emptyView;
    public MediaPlayer mediaPlayer;
    /**
     * Each tap raises clickCount; when it reaches adThreshold and an interstitial is ready, the ad
     * is shown and the threshold grows.
     */
    public int adThreshold, clickCount;

    /**
     * Starts in word mode with an ad threshold of 15 taps; view-dependent fields are set in
     * onCreate.
     */
    public FavoriteActivity() {
        displayedEnglish = new ArrayList<>();
        displayedKannada = new ArrayList<>();
        displayedAudio = new ArrayList<>();
        displayedIds = new ArrayList<>();
        favoriteIds = new ArrayList<>();
        mode = "word";
        adThreshold = 15;
        clickCount = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        adView = findViewById(R.id.adView_fav);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);
        final String interstitialCode = getResources().getString(R.string.interstitial_code);
        // Declared final so the tap listener below can capture it; this first load gives an ad
        // time to be ready before the threshold is reached.
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.loadAd(interstitialCode);
        database = new FavoritesDbHelper(this);
        ListView listView = findViewById(R.id.lv_favs);
        listView.setEmptyView(findViewById(R.id.empty));
        emptyView = findViewById(R.id.empty);
        sentenceEnglish = getResources().getStringArray(R.array.sentEnglish);
        sentenceKannada = getResources().getStringArray(R.array.sentKannada);
        sentenceAudio = getResources().getStringArray(R.array.sentAudio);
        wordEnglish = getResources().getStringArray(R.array.wordEnglish);
        wordKannada = getResources().getStringArray(R.array.wordKannada);
        wordAudio = getResources().getStringArray(R.array.wordAudio);
        // Words are the default, matching mode "word" from the constructor and the spinner's first
        // position.
        currentEnglish = wordEnglish;
        currentKannada = wordKannada;
        currentAudio = wordAudio;
        listButton = findViewById(R.id.list_button);
        modeSpinner = findViewById(R.id.spinner_fav);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, typeNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(adapter);
        // The adapter receives the list objects themselves, so refilling them and calling
        // notifyDataSetChanged is enough to redraw.
        listAdapter = new FavoriteListAdapter(this, displayedEnglish, displayedKannada, displayedAudio, favoriteIds, displayedIds);
        listView.setAdapter(listAdapter);
        // Opened over the word favourites to match the default mode until the spinner replaces it.
        favoriteCursor = database.queryWordFavorites();

        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old rows are cleared first so that the query result replaces them instead of
                // being appended.
                displayedEnglish.clear();
                displayedKannada.clear();
                displayedAudio.clear();
                displayedIds.clear();
                Cursor cursor;

                // Uses the mode the spinner last set to choose which favourites table to query.
                if ((FavoriteActivity.this.mode == "word")) {
                    cursor = database.queryWordFavorites();
                } else {
                    cursor = database.querySentenceFavorites();
                }

                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // The first column is an index into the current arrays. A value of 3 adds
                        // currentEnglish[3], currentKannada[3], currentAudio[3] and id "3". An
                        // index past the arrays' length throws.
                        int position = cursor.getInt(0);
                        displayedEnglish.add(currentEnglish[position]);
                        displayedKannada.add(currentKannada[position]);
                        displayedAudio.add(currentAudio[position]);
                        displayedIds.add(String.valueOf(position));
                    }
                } else {
                    // Gives the list's empty view its message when the chosen set has no
                    // favourites.
                    emptyView.setText("No Favorites!");
                }
                // Only this local cursor is closed; favoriteCursor stays open for the id loop
                // below and for onDestroy.
                cursor.close();

                // moveToNext advances favoriteCursor from wherever it stands, so its rows are read
                // from its current position until the spinner opens a new cursor.
                if (favoriteCursor.getCount() > 0) {
                    while (favoriteCursor.moveToNext()) {
                        favoriteIds.add(favoriteCursor.getString(0));
                    }
                }

                listAdapter.notifyDataSetChanged();
            }
        });

        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int spinnerPosition, long spinnerID) {
                // The cursor of the last selection is closed before it is replaced.
                favoriteCursor.close();
                // Position 0 is "Words"; any other position selects sentences.
                if (spinnerPosition == 0) {
                    currentEnglish = wordEnglish;
                    currentKannada = wordKannada;
                    currentAudio = wordAudio;
                    // The other set's ids don't apply, so they are dropped; the next list press
                    // reads the new cursor's ids.
                    favoriteIds.clear();
                    mode = "word";
                    favoriteCursor = database.queryWordFavorites();
                } else {
                    currentEnglish = sentenceEnglish;
                    currentKannada = sentenceKannada;
                    currentAudio = sentenceAudio;
                    favoriteIds.clear();
                    mode = "sent";
                    favoriteCursor = database.querySentenceFavorites();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemID) {
                // Shows the Kannada text of the tapped row before its audio is tried.
                Toast.makeText(FavoriteActivity.this, displayedKannada.get(position), Toast.LENGTH_SHORT).show();
                // Logs the audio base name at error level under a fixed tag.
                Log.e("THISOUND", displayedAudio.get(position));
                // Same as position < size, so the audio lookup stays inside the list.
                if (position + 1 <= displayedAudio.size()) {
                    // The stored audio value is an asset base name; ".mp3" is appended to form the
                    // asset path.
                    String audioFile = displayedAudio.get(position) + ".mp3";
                    // Any exception inside, such as a missing asset, is caught and dropped, so the
                    // tap then only shows the toast and still counts toward the ad.
                    try {
                        AssetFileDescriptor afd = FavoriteActivity.this.getAssets().openFd(audioFile);
                        // Only one player exists at a time; the previous clip's player is released
                        // before a new one starts, so clips don't overlap.
                        if ((mediaPlayer != null)) {
                            // reset() works in any state, also after a failed prepare, where
                            // stop() throws.
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        // The descriptor may be closed once setDataSource has been given its file
                        // descriptor, offset and length.
                        afd.close();
                        // prepare() is synchronous and must finish before start().
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (Exception e) {

                    }
                }
                // Counted on every tap, whether or not the clip played.
                clickCount++;
                // With the threshold at 15, the ad shows on the 15th tap once one is loaded, then
                // the count resets and the threshold becomes 20, then 25, and so on. If no ad is
                // loaded yet, the count keeps rising and the ad shows on the first tap after it
                // loads.
                if (interstitialAdLoader.interstitialAd != null && clickCount >= adThreshold) {
                    interstitialAdLoader.interstitialAd.show(FavoriteActivity.this);
                    // A new interstitial is requested right after one is shown, so one can be
                    // ready for the next threshold.
                    interstitialAdLoader.loadAd(interstitialCode);
                    clickCount = 0;
                    adThreshold += 5;
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long itemID) {
                // The row's index in the current arrays, as a string; it is also the key compared
                // against favoriteIds.
                String id = displayedIds.get(position);
                ImageView imageView = view.findViewById(R.id.imageView);
                // Membership in favoriteIds decides removal or addition; the row's heart icon is
                // switched to match.
                if ((favoriteIds != null) && (favoriteIds.contains(id))) {

                    String name;

                    if ((mode == "word")) {
                        // The string id is parsed back to the integer index the database methods
                        // take.
                        database.removeWordFavorite(Integer.parseInt(id));
                        name = "Word";
                    } else {
                        database.removeSentenceFavorite(Integer.parseInt(id));
                        name = "Sentence";
                    }

                    // remove(Object) drops the first matching id string.
                    favoriteIds.remove(id);
                    imageView.setImageResource(R.drawable.baseline_favorite_border_24);
                    // The message numbers entries from one: id "4" reads "Word 5 removed from
                    // Favorites".
                    Toast.makeText(FavoriteActivity.this, name + " " + (Integer.parseInt(id) + 1) + " removed from Favorites", Toast.LENGTH_SHORT).show();
                } else {
                    // The id is added to the list so that a second long press on the row removes
                    // it again.
                    favoriteIds.add("" + id);
                    imageView.setImageResource(R.drawable.baseline_favorite_24);
                    String name;

                    if (mode == "word") {
                        database.addWordFavorite(Integer.parseInt(id));
                        name = "Word";
                    } else {
                        database.addSentenceFavorite(Integer.parseInt(id));
                        name = "Sentence";
                    }

                    // Numbered from one, as in the removal message.
                    Toast.makeText(FavoriteActivity.this, name + " " + (Integer.parseInt(id) + 1) + " added to Favorites", Toast.LENGTH_SHORT).show();
                }

                listAdapter.notifyDataSetChanged();
                // Returning true consumes the long press, so a plain item click is not also
                // delivered.
                return true;
            }

        });
    }

    // The last clip's player and the favourites cursor are released when the screen goes away.
    @Override
    public final void onDestroy() {
        // The player is null if nothing was tapped.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cursors replaced earlier were closed by the spinner listener; this closes the last one.
        favoriteCursor.close();
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Uri uri;

        // Each known item opens a fixed web address in whatever app handles ACTION_VIEW; any other
        // item goes to the superclass.
        switch(item.getItemId()) {

            case R.id.more_apps:
                uri = Uri.parse("https://play.google.com/store/apps/developer?id=example_developer");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;

            case R.id.our_books:
                uri = Uri.parse("https://bookshop.example/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;

            case R.id.kindle_books:
                uri = Uri.parse("https://www.amazon.in/example-author/e/B000000000");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            case R.id.youtube_channel:
                uri = Uri.parse("https://www.youtube.com/examplechannel");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
