/*
 * Callback fired when the Facebook ad has finished.
 */
package com.velreren.gulag.Common;

public interface OnFBAdClosed {
    void onFBFinished();
}
