/*
 * Callback that Utility.ShowCustomAds calls when its ad closes or is skipped.
 */
package com.velreren.gulag.FramesModel;

public interface RoyalPhotoAdFinished {
    void onFinished();
}
