/*
 * Callback that reports loaded ad image URLs with a position, or a failure.
 */
package com.velreren.gulag.async;

import java.util.ArrayList;

public interface AdsLoaded {

    public void onLoaded(ArrayList<String> imageUrls, int pos);

    public void onFailed();

}
