/*
 * Gson model for the root of the ad JSON; its "Apps" key becomes an Apps object, which every
 * Utility ad method reads first.
 */
package com.velreren.gulag.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdData implements Serializable {

    @SerializedName("Apps")
    private Apps Apps;

    public Apps getApps() {
        return Apps;
    }

    public void setApps(Apps Apps) {
        this.Apps = Apps;
    }

    @Override
    public String toString() {
        return "ClassPojo [Apps = " + Apps + "]";
    }
}
