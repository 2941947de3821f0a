/*
 * Stores favourite words and sentences in one SQLite table, each row pairing an array index with a
 * type tag of 'word' or 'sent'. The add and remove methods write or delete rows for one tag. The
 * two query methods return cursors over fav_arr_id for one tag, which the caller reads and must
 * close. onCreate builds the table the first time the database file is opened.
 */
package app.wordlist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoritesDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favorites.db";
    private static final String KEY_FAV_TYPE = "fav_type";
    private static final String KEY_WORD_ARRAY_ID = "fav_arr_id";

    public FavoritesDbHelper(Context context) {
        // Schema version 3; raising it makes SQLiteOpenHelper call onUpgrade on existing installs.
        super(context, DATABASE_NAME, null, 3);
    }

    public final Cursor queryWordFavorites() {
        return getWritableDatabase()
                .rawQuery("select fav_arr_id from favorites where fav_type = 'word'", null);
    }

    public final Cursor querySentenceFavorites() {
        return getWritableDatabase()
                .rawQuery("select fav_arr_id from favorites where fav_type = 'sent'", null);
    }

    /**
     * No duplicate check is made, so adding the same index twice stores two rows; the matching
     * remove call deletes both together.
     */
    public final void addWordFavorite(int arrayId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_WORD_ARRAY_ID, arrayId);
        contentValues.put(KEY_FAV_TYPE, "word");
        getWritableDatabase().insert("favorites", null, contentValues);
    }

    public final void addSentenceFavorite(int arrayId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_WORD_ARRAY_ID, arrayId);
        contentValues.put(KEY_FAV_TYPE, "sent");
        getWritableDatabase().insert("favorites", null, contentValues);
    }

    /**
     * Deletes every row with this index and the word tag, leaving any sentence favourite with the
     * same index in place.
     */
    public final void removeWordFavorite(int arrayId) {
        getWritableDatabase()
                .delete("favorites",
                        "fav_arr_id = ? and fav_type = ?",
                        new String[]{String.valueOf(arrayId), "word"});
    }

    public final void removeSentenceFavorite(int arrayId) {
        getWritableDatabase()
                .delete("favorites",
                        "fav_arr_id = ? and fav_type = ?",
                        new String[]{String.valueOf(arrayId), "sent"});
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE favorites(_id INTEGER PRIMARY KEY AUTOINCREMENT ,fav_arr_id INTEGER, fav_type INTEGER );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
