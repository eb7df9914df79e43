/*
 * Names of the SQLite database, its version, the response table and its columns.
 */
package com.ralviro.kadias.database;

public class Helper {

    public static final String DATABASE_NAME = "RoyalPhoto.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_RESPONSE = "response";
    public static final String ID = "id";
    public static final String RESPONSE = "store_response";
}
