/*
 * Feeds a ListView with favourite entries held in parallel lists. Words, translations and numbers
 * are read at the same position, and favorites decides which rows get the filled heart icon. The
 * adapter keeps the lists exactly as handed in, so callers must keep them the same length.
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
import java.util.List;

public final class FavoriteListAdapter extends BaseAdapter {
    public final List<String> favorites;
    public final List<String> ids;
    public final Context mContext;
    public final List<String> numbers;
    public final List<String> translations;
    public final List<String> words;

    public FavoriteListAdapter(Context context,
                               ArrayList<String> words,
                               ArrayList<String> translations,
                               ArrayList<String> ids,
                               ArrayList<String> favorites,
                               ArrayList<String> numbers) {
        this.words = words;
        this.translations = translations;
        this.ids = ids;
        this.mContext = context;
        this.numbers = numbers;
        this.favorites = favorites;
    }

    @Override
    public final int getCount() {
        return this.words.size();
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
        // The context is cast to Activity to reach its layout inflater, so an adapter built with
        // any other context throws ClassCastException here.
        View rowView = ((Activity) this.mContext).getLayoutInflater().inflate(R.layout.custom_layout, null);
        TextView wordView = rowView.findViewById(R.id.textView_eng);
        TextView translationView = rowView.findViewById(R.id.textView_tam);
        TextView numberView = rowView.findViewById(R.id.textView_num);
        ImageView favoriteView = rowView.findViewById(R.id.imageView);
        if (this.words.size() > 0) {
            wordView.setText(this.words.get(position));
            translationView.setText(this.translations.get(position));
            // Numbers are stored zero-based as strings and shown one-based, so "4" becomes "5"; a
            // value that is not an integer throws NumberFormatException.
            numberView.setText(Integer.toString(Integer.parseInt(this.numbers.get(position)) + 1));
            // Membership is tested with the raw zero-based string, so favorites must hold that
            // same form, for example "4" to mark the row shown as 5.
            if (this.favorites != null && this.favorites.size() > 0 && this.favorites.contains(this.numbers.get(position))) {
                favoriteView.setImageResource(R.drawable.baseline_favorite_24);
            }
        }
        return rowView;
    }
}
