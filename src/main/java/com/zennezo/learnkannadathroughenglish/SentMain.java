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

/**
 * Lists the sentence sections and opens SentActivity at the first index of the tapped section.
 */
public class SentMain extends BaseActivity {

    public AdView adView;

    // Define the section titles for sentences
    public final String[] sectionTitles = new String[]{
            "Kannada Sentences 1 to 50",
            "Kannada Sentences 51 to 100",
            "Kannada Sentences 101 to 150",
            "Kannada Sentences 151 to 200",
            "Kannada Sentences 201 to 250",
            "Kannada Sentences 251 to 300",
            "Kannada Sentences 301 to 350",
            "Kannada Sentences 351 to 375"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_main);


        adView = findViewById(R.id.adView_sent_main);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);


        // Create an ArrayAdapter using the section titles
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.listviewcustom, sectionTitles);

        // Find the ListView and set the adapter
        ListView listView = findViewById(R.id.lv_sent_main);
        // Row order must follow the title order, because position times 50 becomes SentActivity's
        // starting index.
        listView.setAdapter(adapter);

        // Set click listener for each item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Start SentActivity with appropriate sentence index
                int wordIndex = position > 0 ? position * 50 : 0; // Calculate the starting sentence index for the selected range
                // Example: position 3 gives 150, the page of sentences 151 to 200. The last row,
                // position 7, gives 350, which SentActivity extends to the end of its arrays.
                Intent intent = new Intent(SentMain.this, SentActivity.class);
                intent.putExtra("key", wordIndex);
                startActivity(intent);
            }
        });
    }
}
