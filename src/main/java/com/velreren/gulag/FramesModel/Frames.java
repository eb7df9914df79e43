/*
 * Gson model for one frame entry, with a field and accessors for each JSON key. Utility keeps a
 * shared static list of these in AryListPatternData.
 */
package com.velreren.gulag.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Frames implements Serializable {

	@SerializedName("thumb")
	private String thumb;

	@SerializedName("frame")
	private String frame;

	/**
	 * FrameID, FramePath and IsDownloaded are package-private, unlike thumb and frame, so code in
	 * this package can read and write them without the accessors.
	 */
	@SerializedName("FrameID")
	int FrameID;

	@SerializedName("FramePath")
	String FramePath;

	@SerializedName("IsDownloaded")
	boolean IsDownloaded;

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getFrame() {
		return frame;
	}

	public void setFrame(String frame) {
		this.frame = frame;
	}

	public int getFrameID() {
		return FrameID;
	}

	public void setFrameID(int frameID) {
		FrameID = frameID;
	}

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

	@Override
	public String toString() {
		return "ClassPojo [thumb = " + thumb + ", frame = " + frame + "]";
	}
}
