/*
 * Serializable frame record that Gson fills from the JSON keys frame, thumb, FrameID, FramePath
 * and IsDownloaded, with a getter and setter for each field.
 */
package com.velreren.gulag.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataModel implements Serializable {

    @SerializedName("frame")
    String frame;

    /**
     * The JSON key is thumb, while the field and its accessors use the name thumbnail.
     */
    @SerializedName("thumb")
    String thumbnail;

    @SerializedName("FrameID")
    int FrameID;

    @SerializedName("FramePath")
    String FramePath;

    /**
     * The accessors drop the Is prefix: isDownloaded and setDownloaded read and write this flag.
     * The fields are package-private, so code in the same package can also reach them directly.
     */
    @SerializedName("IsDownloaded")
    boolean IsDownloaded;

    public String getFramePath() {
        return FramePath;
    }

    public void setFramePath(String framePath) {
        FramePath = framePath;
    }

    public boolean isDownloaded() {
        return IsDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        IsDownloaded = downloaded;
    }

    public int getFrameID() {
        return FrameID;
    }

    public void setFrameID(int frameID) {
        FrameID = frameID;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }



}
