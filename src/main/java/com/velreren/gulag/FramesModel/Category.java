/*
 * Holds one entry of the Apps Category list, filled by Gson through the SerializedName keys; any
 * key the JSON lacks leaves its field null. In the tests, app_package picks the store page an ad
 * opens, and app_image and app_banner are the file names fetched against SS_Primary.
 */
package com.velreren.gulag.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One advertised app of the "Apps" Category list.
 */
public class Category implements Serializable {

    @SerializedName("app_name")
    private String app_name;

    @SerializedName("app_package")
    private String app_package;

    @SerializedName("app_image")
    private String app_image;

    @SerializedName("app_banner")
    private String app_banner;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_package() {
        return app_package;
    }

    public String getApp_image() {
        return app_image;
    }

    public String getApp_banner() {
        return app_banner;
    }
}
