/*
 * Callback that reports whether the custom ads sync succeeded or failed.
 */
package com.ralviro.kadias.async;

public interface CustomAdsInit {
    void onSuccess();

    void onFailed();
}
