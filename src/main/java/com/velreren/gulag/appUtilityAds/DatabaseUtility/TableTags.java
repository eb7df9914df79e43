package com.velreren.gulag.appUtilityAds.DatabaseUtility;

import io.realm.RealmObject;

/**
 * A stored tag: what is set on the element with ids, through attr, in order.
 */
public class TableTags extends RealmObject {

    public String ID;
    public String attr;
    public String ids;
    public int order;
}
