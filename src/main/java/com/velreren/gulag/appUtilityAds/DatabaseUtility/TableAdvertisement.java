package com.velreren.gulag.appUtilityAds.DatabaseUtility;

import io.realm.RealmObject;

/**
 * A stored custom ad. INSTALL is the store link of the advertised app.
 */
public class TableAdvertisement extends RealmObject {

    public int ENABLE;
    public String ICON;
    public String ADDTITLE;
    public String ADDDESC;
    public String BANNER;
    public String INSTALL;
    public String ID;
    public String DATE;
    public String COLOR;
    public String DOWNLOAD;
    public String RATING;
    public String REVIEW;
    public String ADVERTISEMENTCUSTOMMULTI;
    public String DESIGNPAGE;

    public String getINSTALL() {
        return INSTALL;
    }
}
