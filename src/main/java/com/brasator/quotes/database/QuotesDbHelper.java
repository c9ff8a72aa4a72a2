/*
 * Defines the SQLite file holding the Favorite table, with an autoincrement id and the quote JSON
 * in object, and offers a lazily created shared helper.
 */
package com.brasator.quotes.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brasator.quotes.QuotesApp;

public class QuotesDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SmartQuotes.db";
    private static QuotesDbHelper instance;

    QuotesDbHelper(Context context) {
       super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized QuotesDbHelper getInstance() {
        if (instance == null) {
            instance = new QuotesDbHelper(QuotesApp.getAppContext());
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs only when the database file is first created.
        db.execSQL("CREATE TABLE Favorite" +
            "(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            " object VARCHAR " +
            ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Called when DATABASE_VERSION is raised above the stored version; it only drops the
        // Favorite table.
        db.execSQL("DROP TABLE IF EXISTS Favorite");
    }
}
