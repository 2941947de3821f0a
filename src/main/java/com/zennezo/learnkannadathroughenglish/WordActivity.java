package com.zennezo.learnkannadathroughenglish;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import app.wordlist.FavoritesDbHelper;
import app.wordlist.InterstitialAdLoader;
import app.wordlist.StringUtils;
import app.wordlist.WordListAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Shows one page of up to 50 words, plays each word's audio asset on tap and toggles it as a
 * favorite on long press. The three arrays must stay index-aligned.
 */
public class WordActivity extends BaseActivity {

    public AdView adView;
    public MediaPlayer mediaPlayer;
    public String currentAudioFile;
    public FavoritesDbHelper favoritesDatabase;

    // Original arrays for all English, Kannada, and audio file names
    public String[] allEnglishWords, allKannadaWords, allAudioNames;

    // Arrays for filtered English, Kannada, and audio file names
    public String[] englishWords, kannadaWords, audioNames;

    //To store favorite words and sentences from the database
    public final ArrayList<String> favoriteIds = new ArrayList<>();

    // To show words sentences in between in batches
    public int startIndex;
    public int endIndex;
    /**
     * Absolute index of the page's first word, taken from the "key" extra. It stays 0 when the
     * intent carries no extras.
     */
    public int pageOffset = 0;


    public int adInterval = 15; // clicks before the first interstitial ad
    public int clickCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_sent);

        adView = findViewById(R.id.adView_word_sent);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

        String interstitialCode = getResources().getString(R.string.interstitial_code);
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.loadAd(interstitialCode);

        favoritesDatabase = new FavoritesDbHelper(this);

        //From here process selected section text , audios and arrays are initiated
        //from that pageOffset int, each sections text audio and arrays are handled
        Bundle receivedData = getIntent().getExtras();
        if (receivedData != null) {
             pageOffset= receivedData.getInt("key");

        }

        allEnglishWords = getResources().getStringArray(R.array.wordEnglish);
        allKannadaWords = getResources().getStringArray(R.array.wordKannada);
        allAudioNames = getResources().getStringArray(R.array.wordAudio);

        //setting set of words to be shown
        if (pageOffset == 0){ // 1 to 50
            startIndex = 0;
            endIndex = 50;
        } else{

            // Example: offset 550 gives indices 550 to 599, shown as words 551 to 600. endIndex is
            // not clamped to the array length here, and copyOfRange fills slots past the source
            // end with null.
            startIndex = pageOffset;
            endIndex = pageOffset+50;

        }
        //setting arrays for kannada english and audios
        englishWords = Arrays.copyOfRange(allEnglishWords, startIndex, endIndex);
        kannadaWords = Arrays.copyOfRange(allKannadaWords, startIndex, endIndex);
        audioNames = Arrays.copyOfRange(allAudioNames, startIndex, endIndex);


        // Only favorites inside this page's absolute range are loaded. They are read as strings to
        // match the "" + index comparisons below.
        SQLiteDatabase db = favoritesDatabase.getWritableDatabase();
        Cursor cursorFavoritesId = db.rawQuery(StringUtils.concatWithInts("select fav_arr_id from favorites where fav_type = 'word' " +
                "and fav_arr_id between ", startIndex, " and ", endIndex), null);

        // An empty result leaves every row unmarked.
        if (cursorFavoritesId.getCount() > 0) {
            while (cursorFavoritesId.moveToNext()) {
                String favId = cursorFavoritesId.getString(cursorFavoritesId.getColumnIndex("fav_arr_id"));
                favoriteIds.add(favId);
            }

        }
        cursorFavoritesId.close();



        ListView listView = findViewById(R.id.lv);
        final EditText editTextFindWord = findViewById(R.id.editText3);


        //custom adapter to show the words
        final WordListAdapter wordListAdapter = new WordListAdapter(this, englishWords, kannadaWords, audioNames, favoriteIds, allEnglishWords);
        listView.setAdapter(wordListAdapter);


        //search functionality for the word
        editTextFindWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased with the device locale before the adapter filters on it.
                String searchText = s.toString().toLowerCase(Locale.getDefault());
                wordListAdapter.filter(searchText);

                // Update "englishWords", "kannadaWords", and "audioNames"
                englishWords = wordListAdapter.filteredWords;
                kannadaWords = wordListAdapter.filteredTranslations;
                audioNames = wordListAdapter.filteredIds;


            }
        });


        //functionality for word list item click to show kannada word and audio
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

                // position counts rows in the visible, possibly filtered list.
                Toast.makeText(WordActivity.this, kannadaWords[position], Toast.LENGTH_SHORT)
                        .show();

                // Audio plays only when position falls inside audioNames, which can shrink after
                // filtering.
                if ((position+1) <= audioNames.length){
                    currentAudioFile = audioNames[position] + ".mp3";

                    playAudio(currentAudioFile);
                }



                //showInterstitalAds
                clickCount++;
                // The counter keeps growing until an ad has loaded. The thresholds run 15, then
                // 20, then 25 clicks.
                InterstitialAd interstitialAd = interstitialAdLoader.interstitialAd;

                if (interstitialAd != null && clickCount >= adInterval) {
                    interstitialAd.show(WordActivity.this);
                    // A new ad is requested right after one is shown, so the next threshold can
                    // have one ready.
                    interstitialAdLoader.loadAd(interstitialCode);
                    clickCount = 0; // Reset counter
                    adInterval += 5; // Increase interval by 5 for next time (20, 25, 30, ...)
                }


            }
        });

        //functionality to mark the word as favorite
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View convertView, int position, long id) {

                // Converts the visible row to its absolute index, which is the favorites key.
                // Duplicate words map to the first match, and -1 means the text was not found.
                int wordIndex = Arrays.asList(allEnglishWords).indexOf(englishWords[position]);
                ImageView imageView = convertView.findViewById(R.id.imageView);

                // The list, the icon and the database change together, so the next long press
                // toggles back.
                if (favoriteIds != null && favoriteIds.contains("" + wordIndex)) {
                    favoritesDatabase.removeWordFavorite(wordIndex);
                    favoriteIds.remove("" + wordIndex);
                    imageView.setImageResource(R.drawable.baseline_favorite_border_24);
                    Toast.makeText(WordActivity.this, "Word " + (wordIndex + 1) + " removed from Favorites", Toast.LENGTH_SHORT).show();
                } else {
                    favoriteIds.add("" + wordIndex);
                    imageView.setImageResource(R.drawable.baseline_favorite_24);
                    favoritesDatabase.addWordFavorite(wordIndex);
                    Toast.makeText(WordActivity.this, "Word " + (wordIndex + 1) + " added to Favorites", Toast.LENGTH_SHORT).show();
                }
                wordListAdapter.favorites = favoriteIds;
                return true;
            }
        });


    }

    // Function to play audio for the clicked word
    private void playAudio(String audioFileName) {

         try {
            // The asset is opened first, so a missing file throws before the current playback is
            // stopped.
            AssetFileDescriptor afd = getAssets().openFd(audioFileName);

            // The old player is released before a new one starts, so clips never overlap.
            if (mediaPlayer != null) {
               // reset() works in any state, also after a failed prepare, where stop() throws.
               mediaPlayer.reset();
               mediaPlayer.release();
               mediaPlayer = null;
            }
            // Create a new MediaPlayer instance
            mediaPlayer = new MediaPlayer();

            // Set the data source to the asset
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

            // The descriptor is no longer needed once setDataSource has its offset and length.
            afd.close();

            // Prepare and start the MediaPlayer
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // Playback errors are ignored
        }


    }

    // The last clip's player is released when the screen goes away.
    @Override
    public final void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    //creating menu for the application
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main,menu);
        // Returning true makes the menu visible.
        return true;
    }
    //redirecting to each place in the menu in the app
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handled items open their link through ACTION_VIEW and return true, and all others go to
        // the default handling.
        int id = menuItem.getItemId();

        switch (id){
            case R.id.more_apps:
                Uri uriBook = Uri.parse("https://play.google.com/store/apps/developer?id=example_developer");
                startActivity(new Intent(Intent.ACTION_VIEW, uriBook));
                return true;
            case R.id.our_books:
                Uri uriWeb = Uri.parse("https://store.example/");
                startActivity(new Intent(Intent.ACTION_VIEW, uriWeb));
                return true;
            case R.id.kindle_books:
                Uri uriAmazon = Uri.parse("https://www.amazon.in/Example-Author/e/B000000000");
                startActivity(new Intent(Intent.ACTION_VIEW, uriAmazon));
                return true;
            case R.id.youtube_channel:
                Uri uriYoutube = Uri.parse("https://www.youtube.com/examplechannel");
                startActivity(new Intent(Intent.ACTION_VIEW, uriYoutube));
                return true;
        }
        return super.onOptionsItemSelected(menuItem);

    }

}
