/*
 * Stores search terms in a one-table SQLite database and reads them back for the search history
 * list. The helper creates the table when the database file is first created; each insert gets a
 * rising id, which queryData sorts on to return the newest terms first.
 */
package com.brisavel.edu.app.activity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history, newest first, in a local SQLite table.
 */
public class DbDao {
    private static final String TABLE = "records";
    private final SQLiteOpenHelper helper;

    public DbDao(Context context) {
        helper = new SQLiteOpenHelper(context, "search_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void insertData(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // No duplicate check here: the same name can be stored twice, and hasData lets a caller
        // test first.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean hasData(String name) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"id"}, "name = ?", new String[]{name}, null, null, null)) {
            // moveToFirst is true when at least one row matches, so the cursor only answers yes or
            // no.
            return c.moveToFirst();
        }
    }

    /** Records containing keyword ("" = all), newest first. */
    public List<String> queryData(String keyword) {
        List<String> list = new ArrayList<>();
        // The keyword is wrapped in % signs, so "ab" becomes "%ab%" and matches "tab" or "abc"; a
        // % or _ in the keyword also acts as a wildcard.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"name"}, "name LIKE ?", new String[]{"%" + keyword + "%"}, null, null, "id DESC")) {
            while (c.moveToNext()) list.add(c.getString(0));
        }
        return list;
    }

    public void delete(String name) {
        helper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
    }
}
