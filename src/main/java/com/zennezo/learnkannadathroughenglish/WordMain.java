/*
 * Lists twelve fifty-word sections and, on a tap, opens WordActivity with that section's starting
 * index under the extra "key". A banner ad is loaded when the screen is created. The row order has
 * to match the index math, because row p always starts at p*50.
 */
package com.zennezo.learnkannadathroughenglish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

public class WordMain extends BaseActivity {
    public AdView adView;


    /**
     * Row p of this array opens the zero-based entries p*50 through p*50+49, so the titles must
     * stay in this order.
     */
    public final String[] sectionTitles = new String[]{
            "Kannada Words 1 to 50",
            "Kannada Words  51 to 100",
            "Kannada Words  101 to 150",
            "Kannada Words  151 to 200",
            "Kannada Words  201 to 250",
            "Kannada Words  251 to 300",
            "Kannada Words  301 to 350",
            "Kannada Words  351 to 400",
            "Kannada Words  401 to 450",
            "Kannada Words  451 to 500",
            "Kannada Words  501 to 550",
            "Kannada Words  551 to 600"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout has to contain the lv_word_main list and the adView_word_main banner looked
        // up below, because findViewById returns null otherwise.
        setContentView(R.layout.activity_word_main);


        adView = findViewById(R.id.adView_word_main);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

        // Create an ArrayAdapter using the section titles
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.listviewcustom, sectionTitles);

        // Find the ListView and set the adapter
        ListView listView = findViewById(R.id.lv_word_main);
        listView.setAdapter(adapter);

        // Set click listener for each item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Start WordActivity with appropriate word index
                int wordIndex = position > 0 ? position * 50 : 0; // Calculate the starting word index for the selected range
                Intent intent = new Intent(WordMain.this, WordActivity.class);
                // For example, tapping the fourth row (position 3) sends 150, so WordActivity
                // shows entries 150 to 199, titled 151 to 200.
                intent.putExtra("key", wordIndex);
                startActivity(intent);
            }
        });
    }
}
