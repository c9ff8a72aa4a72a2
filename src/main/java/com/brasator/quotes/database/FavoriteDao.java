/*
 * Stores favorite quotes in the Favorite table as JSON text and reads them back through Gson.
 * Every public call opens the writable database, does one insert, delete or query, then closes it.
 * Rows are matched by their exact JSON string, so add, remove and contains agree only when a quote
 * serializes to identical text each time.
 */
package com.brasator.quotes.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import data.model.QuoteData.Quote;

public class FavoriteDao {

    /**
     * Order matters: readQuote reads column 1, which is object.
     */
    private String[] columns = {"id", "object"};

    private SQLiteDatabase database;
    private QuotesDbHelper dbHelper;
    private static FavoriteDao instance;

    private FavoriteDao() {
        dbHelper = new QuotesDbHelper(QuotesApp.getAppContext());
    }

    private void closeDatabase() {

        QuotesDbHelper.getInstance().close();
    }

    private Quote readQuote(Cursor cursor) {

        String object = cursor.getString(1);

        final Quote quote = JsonHelper.getInstance().getGson().fromJson(object, Quote.class);
        return quote;
    }

    public static synchronized FavoriteDao getInstance() {
        if (instance == null) {
            instance = new FavoriteDao();
        }
        return instance;
    }

    /**
     * On SQLException the trace is printed and database keeps its earlier value, which is null
     * before the first successful open.
     */
    private void openDatabase() {

        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * No duplicate check here; the id column autoincrements, so adding the same quote twice stores
     * two rows.
     */
    public void add(Quote quote) {

        openDatabase();
        final ContentValues values = new ContentValues();
        values.put("object", JsonHelper.getInstance().toJson(quote));

        database.insert("Favorite", null, values);

        closeDatabase();
    }

    public void remove(Quote quote) {

        if (quote == null || quote.getText() == null) return;
        openDatabase();

        // Deletes every row whose stored JSON equals this quote's JSON, so duplicates all go at
        // once.
        database.delete("Favorite", "object = ?", new String[]{ String.valueOf(JsonHelper.getInstance().toJson(quote)) });

        closeDatabase();
    }

    public List<Quote> getAll() {

        openDatabase();

        final List<Quote> quotes = new ArrayList<>();
        final Cursor cursor = database.query("Favorite", columns, null, null, null, null, null);
        if (cursor != null) {
            // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                final Quote quote = readQuote(cursor);
                quotes.add(quote);
                cursor.moveToNext();
            }
            cursor.close();
        }

        closeDatabase();
        return quotes;
    }

    public boolean contains(Quote quote) {

        boolean isFound = false;
        if (quote != null) {

            openDatabase();

            // One matching row is enough for true; a null quote skips the database and returns
            // false.
            final Cursor cursor = database.rawQuery("SELECT * FROM Favorite WHERE object =? ", new String[]{ JsonHelper.getInstance().toJson(quote) } );

            if(cursor.moveToFirst()) {
                cursor.close();
                isFound = true;
            }

            cursor.close();
            closeDatabase();
        }

        return isFound;
    }
}
