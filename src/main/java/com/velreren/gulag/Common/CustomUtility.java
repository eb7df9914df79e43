/*
 * Global ad settings kept as mutable static fields and read by other classes, plus a connectivity
 * check.
 */
package com.velreren.gulag.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

public class CustomUtility {
    
    public static boolean SHOW_FB;
    public static final String RATE_US_COM = "COMPLETE";
    public static Uri selectedImageUri;

    public static String DOMAIN = "";
    public static final String ASSERT_LOCATION = "custom_ads";
    public static String CUSTOMAD_URL = "";
    /**
     * Row id under which CustomAdsSync stores the ads JSON and AdsInit reads it back.
     */
    public static String CustomAdID = "1";
    public static String CustomAdurl_ID = "3";
    /**
     * Prefix that AdsInit puts before each ad's image and banner names to build download URLs.
     */
    public static String SS_Primary = "";
    public static String SS_Secondary = "";
    /**
     * Package values that AdsInit always treats as showable, with no install check.
     */
    public static String GameZop = "GameZop";
    public static String Qureka = "Qureka";
    /**
     * AdsInit adds this in front of a package name and cuts again after the first "=", so only the
     * package name is used.
     */
    public static String PlayStoreUrl = "https://play.google.com/store/apps/details?id=";

    public static String[] homeimagename;
    public static String[] homemarketlink;
    public static String[] sliderimagename;
    public static String[] slidermarketlink;
    public static final String Ad_Mob_Falge = "1";
    public static final String Facebook_Falge = "2";
    public static final String Start_App_Falge = "0";

    public static String applink = "";

    public static String AdFlag = "";

    public static String[] homeimageUrls;
    public static String[] sliderimageUrls;

    /**
     * Returns false for a null context. On API 23 and above, it is true when the active network
     * reports the INTERNET capability. Below that, it is true when the active network is connected
     * or connecting.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities nc = connMgr.getNetworkCapabilities(connMgr.getActiveNetwork());
                return (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
            } else {
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                connected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
            }
        }
        return connected; 
    }
}
