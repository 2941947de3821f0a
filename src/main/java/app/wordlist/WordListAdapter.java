/*
 * Backs a searchable word list. The constructor takes parallel arrays of words, translations and
 * ids, and filter narrows them to the entries whose word contains the query, then refreshes the
 * list. getView numbers each row by the word's place in allWords rather than its filtered
 * position, and adds a heart when that zero-based place appears in favorites. filteredIds stays
 * null until filter first runs.
 */
package app.wordlist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennezo.learnkannadathroughenglish.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class WordListAdapter extends BaseAdapter {
    public final String[] allWords;
    public ArrayList<String> favorites = new ArrayList<>();
    public String[] filteredIds;
    public String[] filteredTranslations;
    public String[] filteredWords;
    public String lastNumber;
    public final Context mContext;
    public List<String> stringList = null;
    public final String[] translations;
    public final String[] wordIds;

    public WordListAdapter(Context context, String[] words, String[] translations, String[] wordIds,
                           ArrayList<String> favorites, String[] allWords) {
        this.stringList = Arrays.asList(words);
        this.translations = translations;
        this.wordIds = wordIds;
        this.filteredWords = words;
        this.filteredTranslations = translations;
        this.mContext = context;
        this.allWords = allWords;
        this.favorites = favorites;
    }

    /**
     * Matches substrings case-insensitively over the original, unfiltered words; index tracks the
     * source position so translations and ids stay aligned with each match. An empty query matches
     * every word, which restores the full list.
     */
    public final void filter(String query) {
        String lowerCase = query.toLowerCase(Locale.getDefault());
        ArrayList<String> matchedWords = new ArrayList<>();
        ArrayList<String> matchedTranslations = new ArrayList<>();
        ArrayList<String> matchedIds = new ArrayList<>();
        int index = 0;
        for (String word : this.stringList) {
            if (word.toLowerCase().contains(lowerCase)) {
                matchedWords.add(word);
                matchedTranslations.add(this.translations[index]);
                matchedIds.add(this.wordIds[index]);
            }
            index++;
        }
        this.filteredWords = matchedWords.toArray(new String[matchedWords.size()]);
        this.filteredTranslations = matchedTranslations
                .toArray(new String[matchedTranslations.size()]);
        this.filteredIds = matchedIds.toArray(new String[matchedIds.size()]);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.filteredWords.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        View rowView = ((Activity) this.mContext).getLayoutInflater().inflate(R.layout.custom_layout, null);
        TextView wordView = rowView.findViewById(R.id.textView_eng);
        TextView translationView = rowView.findViewById(R.id.textView_tam);
        TextView numberView = rowView.findViewById(R.id.textView_num);
        ImageView favoriteView = rowView.findViewById(R.id.imageView);
        if (this.filteredWords.length > 0) {
            wordView.setText(this.filteredWords[position]);
            translationView.setText(this.filteredTranslations[position]);
            // The number shown is the word's position in the full, unfiltered list
            int indexOf = Arrays.asList(this.allWords).indexOf(this.filteredWords[position]);
            // indexOf finds the first equal word, so duplicate words share a number; a word
            // missing from allWords yields -1 and is shown as "0.".
            int number = indexOf + 1;
            // Holds the number of the row built most recently, which depends on the order in which
            // the list asks for rows.
            this.lastNumber = Integer.toString(number);
            numberView.setText(number + ".");
            if (this.favorites != null && this.favorites.size() > 0) {
                // Favourites hold zero-based indexes as strings: a word at allWords index 4 is
                // shown as "5." and gets the heart if favorites contains "4".
                if (this.favorites.contains(String.valueOf(indexOf))) {
                    favoriteView.setImageResource(R.drawable.baseline_favorite_24);
                }
            }
        }
        return rowView;
    }
}
