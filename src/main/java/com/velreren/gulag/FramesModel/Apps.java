/*
 * Gson model for the "Apps" object of the ad JSON: a list of Category entries plus the Ad_flag and
 * app_content strings that all entries share.
 */
package com.velreren.gulag.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Apps implements Serializable {

    /**
     * Utility indexes this list with the caller's mAdsAnswer, so that index must be below the
     * list's size.
     */
    @SerializedName("Category")
    private ArrayList<Category> Category;

    @SerializedName("Ad_flag")
    private String Ad_flag;

    /**
     * Utility's ad methods put this text in the ad body, before the chosen entry's app name in
     * most layouts.
     */
    @SerializedName("app_content")
    private String app_content;

    public ArrayList<Category> getCategory() {
        return Category;
    }

    public void setCategory(ArrayList<Category> Category) {
        this.Category = Category;
    }

    public String getApp_content() {
        return app_content;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }

    public String getAd_flag() {
        return Ad_flag;
    }

    public void setAd_flag(String Ad_flag) {
        this.Ad_flag = Ad_flag;
    }

    @Override
    public String toString() {
        return "ClassPojo [Category = " + Category + ", Ad_flag = " + Ad_flag + "]";
    }
}
