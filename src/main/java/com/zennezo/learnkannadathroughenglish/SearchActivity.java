/*
 * Searches the bundled word or sentence lists for entries whose English text contains the typed
 * text and shows the matches with their Kannada text. A tap plays the entry's audio clip, and a
 * long press adds it to or removes it from the favourites. The spinner selects which parallel
 * English, Kannada and audio arrays are current and reopens favoriteCursor over that set's
 * favourites. The find button fills the displayed lists and favoriteIds that FavoriteListAdapter
 * reads. The long press uses whatever mode the spinner last set to choose the favourites table.
 * Taps also count toward an interstitial ad.
 */
package com.zennezo.learnkannadathroughenglish;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.Arrays;

public class SearchActivity extends BaseActivity {
    /**
     * Spinner labels; position 0 means words and every other position means sentences.
     */
    public static final String[] typeNames = {"Words", "Sentences"};
    /**
     * "word" or "sent", set by the spinner and read by the long press to choose the word or
     * sentence favourites methods.
     */
    public String mode;
    public AdView adView;
    public MediaPlayer mediaPlayer;
    /**
     * Parallel resource arrays, where one index gives the English text, Kannada text and audio
     * base name of the same entry; the current trio references whichever set the spinner chose.
     */
    public String[] sentenceEnglish, sentenceKannada, sentenceAudio, wordEnglish, wordKannada, wordAudio, currentEnglish, currentKannada, currentAudio;
    public EditText searchBar;

    public Button findButton;
    public FavoriteListAdapter listAdapter;
    /**
     * Parallel lists of the search matches now shown, with displayedIds holding each match's index
     * in the current arrays as a string. They are final and the adapter holds these same objects,
     * so each search refills them in place.
     */
    public final ArrayList<String> displayedEnglish, displayedKannada,displayedAudio, displayedIds;
    /**
     * String ids of the current set's favourites, read from favoriteCursor after a search and
     * edited by long presses.
     */
    public final ArrayList<String> favoriteIds;
    public Spinner modeSpinner;
    public FavoritesDbHelper database;
    /**
     * Query over the current set's favourites; the spinner closes and replaces it, and onDestroy
     * closes the last one.
     */
    public Cursor favoriteCursor;
    public TextView emptyView;
    /**
     * Tap counter and the tap count at which an interstitial is shown.
     */
    public int adThreshold, clickCount;

    /**
     * Word mode and an ad threshold of 15 taps to start; views and arrays are attached in
     * onCreate.
     */
    public SearchActivity() {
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
        setContentView(R.layout.activity_search);
        adView = findViewById(R.id.adView_search);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);
        final String interstitialCode = getResources().getString(R.string.interstitial_code);
        // Final so the tap listener can capture it; the first ad is requested here.
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.loadAd(interstitialCode);
        database = new FavoritesDbHelper(this);
        ListView listView = findViewById(R.id.lv_search);
        searchBar = findViewById(R.id.search_bar);
        emptyView = findViewById(R.id.empty);
        sentenceEnglish = getResources().getStringArray(R.array.sentEnglish);
        sentenceKannada = getResources().getStringArray(R.array.sentKannada);
        sentenceAudio = getResources().getStringArray(R.array.sentAudio);
        wordEnglish = getResources().getStringArray(R.array.wordEnglish);
        wordKannada = getResources().getStringArray(R.array.wordKannada);
        wordAudio = getResources().getStringArray(R.array.wordAudio);
        // Words are searched until the spinner selects sentences.
        currentEnglish = wordEnglish;
        currentKannada = wordKannada;
        currentAudio = wordAudio;
        findButton = findViewById(R.id.find_button);
        modeSpinner = findViewById(R.id.spinner);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, typeNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(adapter);
        // The adapter gets the displayed lists themselves, so refilling them and notifying is
        // enough.
        listAdapter = new FavoriteListAdapter(this, displayedEnglish, displayedKannada, displayedAudio, favoriteIds, displayedIds);
        listView.setAdapter(listAdapter);
        listView.setEmptyView(findViewById(R.id.empty));
        // Word favourites, matching the default mode.
        favoriteCursor = database.queryWordFavorites();
        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search text is read when the button is pressed.
                String text = SearchActivity.this.searchBar.getText().toString();
                // Fewer than two characters, including an empty field, only shows the toast and
                // leaves the current results unchanged.
                if (text.length() < 2) {
                    Toast.makeText(SearchActivity.this, "Enter at least 2 characters to search!", Toast.LENGTH_LONG).show();
                } else {
                    displayedEnglish.clear();
                    displayedKannada.clear();
                    displayedAudio.clear();
                    displayedIds.clear();
                    // Case-insensitive substring match over every entry in the current set; typing
                    // "Go" matches both "good" and "ago".
                    for (String word : currentEnglish) {
                        if (word.toLowerCase().contains(text.toLowerCase())) {
                            displayedEnglish.add(word);
                            // indexOf returns the first array position holding an equal string. An
                            // English entry that appears twice therefore resolves both times to
                            // the first one's index, Kannada text and audio.
                            int position = Arrays.asList(currentEnglish).indexOf(word);
                            displayedKannada.add(currentKannada[position]);
                            displayedAudio.add(currentAudio[position]);
                            displayedIds.add(String.valueOf(position));
                        }
                    }

                    // The empty view gets its message only when nothing matched.
                    if (displayedEnglish.size() == 0) {
                        emptyView.setText("No Results, Search Again!");
                    }

                    // moveToNext reads favoriteCursor onward from its current position, so its
                    // rows are walked from where earlier reads left it until the spinner opens a
                    // fresh cursor.
                    if (favoriteCursor.getCount() > 0) {
                        while (favoriteCursor.moveToNext())
                            favoriteIds.add(favoriteCursor.getString(0));
                    }

                    // Redraws the list from the refilled lists and favoriteIds.
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int spinnerPosition, long itemID) {
                // The cursor of the last selection is closed before it is replaced.
                favoriteCursor.close();
                // Position 0 selects words; any other position selects sentences.
                if (spinnerPosition == 0) {
                    currentEnglish = wordEnglish;
                    currentKannada = wordKannada;
                    currentAudio = wordAudio;
                    // Ids from the other set are cleared; the next search reads the new cursor's
                    // ids.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long viewID) {
                // The Kannada text is shown before the audio is tried.
                Toast.makeText(SearchActivity.this, displayedKannada.get(position), Toast.LENGTH_SHORT).show();
                // Equivalent to position < size.
                if (position + 1 <= displayedAudio.size()) {
                    // Audio values are asset base names; the ".mp3" extension is added here.
                    String audioFile = displayedAudio.get(position) + ".mp3";
                    // Failures such as a missing asset are caught and discarded; the tap keeps its
                    // toast and its ad count.
                    try {
                        AssetFileDescriptor afd = SearchActivity.this.getAssets().openFd(audioFile);
                        // The previous clip's player is released first so only one player exists.
                        if (mediaPlayer != null) {
                            // reset() works in any state, also after a failed prepare, where
                            // stop() throws.
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        // Closing is allowed once the player has the descriptor, offset and
                        // length.
                        afd.close();
                        // prepare() runs synchronously and must come before start().
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (Exception e) {

                    }
                }

                // Every tap counts, whether or not audio played.
                clickCount++;
                // Starting at 15, the ad shows on the 15th tap once loaded; the count resets and
                // the threshold moves to 20, then 25. Until an ad is loaded the count keeps
                // climbing.
                if (interstitialAdLoader.interstitialAd != null && clickCount >= adThreshold) {
                    interstitialAdLoader.interstitialAd.show(SearchActivity.this);
                    // Requests the next interstitial straight after one is shown.
                    interstitialAdLoader.loadAd(interstitialCode);
                    clickCount = 0;
                    adThreshold += 5;
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long itemID) {
                // The matched entry's index in the current arrays as a string, which is also its
                // key in favoriteIds.
                String id = displayedIds.get(position);
                ImageView imageView = view.findViewById(R.id.imageView);
                // Removes the entry if favoriteIds already holds its id and adds it otherwise,
                // switching the row's heart icon to match.
                if (favoriteIds != null && favoriteIds.contains(id)) {
                    String name;
                    if (mode == "word") {
                        // parseInt turns the id back into the array index the database methods
                        // expect.
                        database.removeWordFavorite(Integer.parseInt(id));
                        name = "Word";
                    } else {
                        database.removeSentenceFavorite(Integer.parseInt(id));
                        name = "Sentence";
                    }

                    favoriteIds.remove(id);
                    imageView.setImageResource(R.drawable.baseline_favorite_border_24);
                    // Numbering starts at one: id "0" shows "Word 1 removed from Favorites".
                    Toast.makeText(SearchActivity.this, name + " " + (Integer.parseInt(id) + 1) + " removed from Favorites", Toast.LENGTH_SHORT).show();
                } else {
                    // Adding the id here makes the next long press on this row take the removal
                    // branch.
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

                    Toast.makeText(SearchActivity.this, name + " " + (Integer.parseInt(id) + 1) + " added to Favorites", Toast.LENGTH_SHORT).show();
                }

                listAdapter.notifyDataSetChanged();
                // True consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    // The last clip's player and the favourites cursor are released when the screen goes away.
    @Override
    public final void onDestroy() {
        // Null when no clip was ever played.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Closes the cursor opened by onCreate or by the last spinner choice.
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

        // Known items open fixed web pages through ACTION_VIEW; others go to the superclass.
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
