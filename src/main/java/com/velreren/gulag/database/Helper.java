/*
 * Constants for the local database: its file name, its version, one table and that table's two
 * column names.
 */
package com.velreren.gulag.database;

public class Helper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "RoyalPhoto.db";
    public static final String TABLE_RESPONSE = "response";

    public static final String ID = "id";
    public static final String RESPONSE = "store_response";
}
