/*
 * Callback that receives loaded ad image URLs with their list position, or a failure.
 */
package com.ralviro.kadias.async;

import java.util.ArrayList;

public interface AdsLoaded {
    void onLoaded(ArrayList<String> imageUrls, int pos);

    void onFailed();
}
