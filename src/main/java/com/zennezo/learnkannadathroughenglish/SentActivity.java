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
 * Shows one page of up to 50 sentences, plays each sentence's audio asset on tap and toggles it as
 * a favorite on long press. The English, Kannada and audio arrays must stay index-aligned.
 */
public class SentActivity extends BaseActivity {

    public AdView adView;
    public MediaPlayer mediaPlayer;
    public String currentAudioFile;
    public FavoritesDbHelper favoritesDatabase;

    // Original arrays for all kannada and english sentences
    public String[] allEnglishSentences, allKannadaSentences, allAudioNames;

    // Arrays for filtered kannada and english sentences and audio names
    public String[] englishSentences, kannadaSentences, audioNames;

    //to store favorite words and sentences from the database
    public final ArrayList<String> favoriteIds = new ArrayList<>();

    //to show words sentences in between 1 to 50, 51 to 100, 101 to 150, and so on
    public int startIndex;
    public int endIndex;


    /**
     * Absolute index of the page's first sentence, taken from the "key" extra. It stays 0 when the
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

        allEnglishSentences = getResources().getStringArray(R.array.sentEnglish);
        allKannadaSentences = getResources().getStringArray(R.array.sentKannada);
        allAudioNames = getResources().getStringArray(R.array.sentAudio);

        //setting set of sentences to be shown
        if (pageOffset == 0){
            startIndex = 0;
            endIndex = 50;
        } else{

            // Example: offset 100 gives startIndex 100 and endIndex 150. copyOfRange excludes the
            // end, so indices 100 to 149 are shown as sentences 101 to 150.
            startIndex = pageOffset;
            // From offset 350 on, the page runs to the end of the arrays instead of 50 further, so
            // the last section holds everything after index 349.
            if (pageOffset >=350){
                endIndex = allEnglishSentences.length;
            } else {
                endIndex = pageOffset+50;
            }

        }
        //setting arrays for kannada english and audios
        englishSentences = Arrays.copyOfRange(allEnglishSentences, startIndex, endIndex);
        // The same bounds are used on all three arrays, so the English text, the Kannada text and
        // the audio name stay at matching positions.
        kannadaSentences = Arrays.copyOfRange(allKannadaSentences, startIndex, endIndex);
        audioNames = Arrays.copyOfRange(allAudioNames, startIndex, endIndex);




        ListView listView = findViewById(R.id.lv);
        final EditText editTextFindWord = findViewById(R.id.editText3);

        // Favorites are keyed by absolute array index, so only ids inside this page's range are
        // loaded. They come back as strings and are later compared with "" + index, so they must
        // be stored as plain decimal text.
        SQLiteDatabase db = favoritesDatabase.getWritableDatabase();
        Cursor cursorFavoritesId = db.rawQuery(StringUtils.concatWithInts("select fav_arr_id from favorites where fav_type = 'sent' " +
                "and fav_arr_id " +
                "between ", startIndex, " and ", endIndex), null);

        // An empty result leaves favoriteIds empty and every row unmarked.
        if (cursorFavoritesId.getCount() > 0) {
            while (cursorFavoritesId.moveToNext()) {
                String favId = cursorFavoritesId.getString(cursorFavoritesId.getColumnIndex("fav_arr_id"));
                favoriteIds.add(favId);
            }
        }
        cursorFavoritesId.close();



        final WordListAdapter wordListAdapter = new WordListAdapter(this, englishSentences, kannadaSentences, audioNames, favoriteIds, allEnglishSentences);
        listView.setAdapter(wordListAdapter);






        //search functionality for the sentence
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

                // After filtering, the activity's arrays point at the adapter's filtered arrays.
                // Click and long-press positions count rows in the visible list, so they need
                // these arrays to index the same entries.
                englishSentences = wordListAdapter.filteredWords;
                kannadaSentences = wordListAdapter.filteredTranslations;
                audioNames = wordListAdapter.filteredIds;


            }
        });


        //functionality for sentence list item click to show kannada sentence and audio
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View convertView, int position,
                                    long id) {
                // position is the row in the currently visible list and indexes the arrays swapped
                // in by the search listener.
                Toast.makeText(SentActivity.this, kannadaSentences[position], Toast.LENGTH_SHORT)
                        .show();

                currentAudioFile = audioNames[position] + ".mp3";

                playAudio(currentAudioFile);

                //showInterstitalAds
                    clickCount++;
                    // An ad is shown only once one has loaded, and clickCount is not reset until
                    // then. The first click after loading past the threshold therefore shows it.
                    // Example: the first ad comes at 15 clicks, the next 20 clicks later, then 25.
                    InterstitialAd interstitialAd = interstitialAdLoader.interstitialAd;

                    if (interstitialAd != null && clickCount >= adInterval) {
                        interstitialAd.show(SentActivity.this);
                        // A new ad is requested right after one is shown, so the next threshold
                        // can have one ready.
                        interstitialAdLoader.loadAd(interstitialCode);
                        clickCount = 0; // Reset counter
                        adInterval += 5; // Increase interval by 5 for next time (20, 25, 30, ...)
                    }


            }
        });

        //functionality to mark the sentence as favorite
        //long press sentence to mark as favorite, again if long pressed removes from fac
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View convertView, int position, long id) {

                // Maps the visible row back to its absolute index in the full array, which is how
                // favorites are keyed. indexOf returns the first match, so duplicate sentences
                // share one index, and it returns -1 when the text is absent.
                int wordIndex = Arrays.asList(allEnglishSentences).indexOf(englishSentences[position]);

                ImageView imageView = convertView.findViewById(R.id.imageView);
                //if the sentence is already a favorite remove it, otherwise add it to favorites
                if (favoriteIds != null && favoriteIds.contains("" + wordIndex)) {
                    favoritesDatabase.removeSentenceFavorite(wordIndex);
                    favoriteIds.remove("" + wordIndex);
                    imageView.setImageResource(R.drawable.baseline_favorite_border_24);
                    // wordIndex is 0-based, so it is shown as wordIndex + 1 to match the section
                    // titles.
                    Toast.makeText(SentActivity.this, "Sentence " + (wordIndex + 1) + " removed from Favorites", Toast.LENGTH_SHORT).show();
                } else {
                    favoriteIds.add("" + wordIndex);
                    imageView.setImageResource(R.drawable.baseline_favorite_24);
                    favoritesDatabase.addSentenceFavorite(wordIndex);
                    Toast.makeText(SentActivity.this, "Sentence " + (wordIndex + 1) + " added to Favorites", Toast.LENGTH_SHORT).show();
                }

                // Hand the updated favorites to the adapter
                wordListAdapter.favorites = favoriteIds;
                return true;
            }
        });

    }

    // Function to play audio for the clicked sentence
    private void playAudio(String audioFileName) {

        try {
           // The asset is opened before the current player is touched, so a missing file throws
           // here and whatever is already playing keeps playing.
           AssetFileDescriptor afd = getAssets().openFd(audioFileName);

            // The previous player is released before a new one is created, so clips never overlap
            // and its native resources are freed.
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

            // setDataSource has already taken the descriptor, offset and length, so the descriptor
            // can be closed before prepare.
            afd.close();

            // Prepare and start the MediaPlayer
            mediaPlayer.prepare();
            // prepare() is synchronous and finishes on the calling thread before start().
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
        // Returning true makes the inflated menu visible.
        return true;
    }
    //redirecting to each place in the menu in the app
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each handled item opens its link through ACTION_VIEW and returns true to consume the
        // event.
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
        // Items not matched above fall back to the default handling.
        return super.onOptionsItemSelected(menuItem);

    }

}
