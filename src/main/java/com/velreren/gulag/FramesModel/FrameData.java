/*
 * Gson model for a frame list JSON, whose "frames" array becomes an ArrayList of Frames reachable
 * through getFrames.
 */
package com.velreren.gulag.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameData implements Serializable {

    @SerializedName("frames")
    private ArrayList<Frames> frames;

    public ArrayList<Frames> getFrames() {
        return frames;
    }

    public void setFrames(ArrayList<Frames> frames) {
        this.frames = frames;
    }

    @Override
    public String toString() {
        return "ClassPojo [frames = " + frames + "]";
    }
}
