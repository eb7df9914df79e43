/*
 * Callback fired when an ad has finished or closed.
 */
package com.velreren.gulag.Common;

public interface OnAdClosed {
    void onFinished();
}
