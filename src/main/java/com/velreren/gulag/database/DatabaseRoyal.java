package com.velreren.gulag.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Caches fetched responses by id in the response table.
 */
public class DatabaseRoyal extends SQLiteOpenHelper {

    public DatabaseRoyal(Context context) {
        super(context, Helper.DATABASE_NAME, null, Helper.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Helper.TABLE_RESPONSE + " (" + Helper.ID + " TEXT PRIMARY KEY, "
                + Helper.RESPONSE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the stored response of this id, or null when there is none.
     */
    public String getResponse(String id) {
        try (Cursor cursor = getReadableDatabase().query(Helper.TABLE_RESPONSE, new String[]{Helper.RESPONSE},
                Helper.ID + " = ?", new String[]{id}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            close();
        }
    }

    /**
     * Inserts the row when isUpdate is "false", updates it when "true".
     */
    public void setResponse(String id, String response, String isUpdate) {
        ContentValues values = new ContentValues();
        values.put(Helper.RESPONSE, response);
        if (isUpdate.equals("true")) {
            getWritableDatabase().update(Helper.TABLE_RESPONSE, values, Helper.ID + " = ?", new String[]{id});
        } else {
            values.put(Helper.ID, id);
            getWritableDatabase().insert(Helper.TABLE_RESPONSE, null, values);
        }
        close();
    }
}
