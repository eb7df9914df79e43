package com.velreren.gulag.appUtilityAds.DatabaseUtility;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One set-up value by row ID (see the ROW_ID_ constants).
 */
public class TableAppSetUp extends RealmObject {

    @PrimaryKey
    public int ID;
    public String DATA;
}
