/*
 * Callback that is told whether custom ad data was fetched and stored.
 */
package com.velreren.gulag.async;

public interface CustomAdsInit {

    public void onSuccess();

    public void onFailed();

}
