/*
 * Downloads custom ad data over HTTP and caches it in the local database. The caller passes a URL
 * to execute. doInBackground fetches it with a blocking OkHttp GET on a worker thread.
 * onPostExecute then runs on the main thread, parses the text as JSON, stores it under
 * CustomUtility.CustomAdID when it has an "Apps" key, and tells the CustomAdsInit listener the
 * outcome. Network or parse failures end in onFailed instead.
 */
package com.velreren.gulag.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;
import android.util.Log;

import com.velreren.gulag.Common.CustomUtility;
import com.velreren.gulag.database.DatabaseRoyal;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdsSync extends AsyncTask<String, Integer, String> {

    private DatabaseRoyal databaseHelperCustomAds;
    private CustomAdsInit customAdsInit;
    /**
     * Holds "true" or "false" for whether a stored row already existed. It is set once when the
     * task is built, not when the result arrives.
     */
    private String isUpdate;

    public CustomAdsSync(Context mContext, CustomAdsInit customAdsInit) {

        this.customAdsInit = customAdsInit;
        databaseHelperCustomAds = new DatabaseRoyal(mContext);
        isUpdate = databaseHelperCustomAds.getResponse(CustomUtility.CustomAdID) == null ? "false" : "true";
    }

    /**
     * param[0] must be the URL, and a missing argument throws inside the try and yields null.
     * OkHttp's execute does not throw on HTTP error codes, so an error page body is still returned
     * here and is judged later by its JSON.
     */
    @Override
    protected String doInBackground(String... param) {

        // Raises this worker thread's priority above the default.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
        try {
            Request request = new Request.Builder()
                    .url(param[0])
                    .get()
                    .build();

            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();

            return response.body().string();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return null;
        } catch (RejectedExecutionException | IllegalStateException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * A null result and each failure path report onFailed. The stored response is trimmed first.
     */
    @Override
    protected void onPostExecute(String resultStr) {
        super.onPostExecute(resultStr);

        if (resultStr != null) {
            try {
                JSONObject resObj = new JSONObject(resultStr);
                // Valid JSON without an "Apps" key is not stored and is reported as a failure.
                if (resObj.has("Apps")) {
                    Log.e("--------", "EEEEEEEEEEEEEEEE---1-> ");
                    databaseHelperCustomAds.setResponse(CustomUtility.CustomAdID, resultStr.trim(), isUpdate);
                    if (customAdsInit != null)
                        customAdsInit.onSuccess();
                } else if (customAdsInit != null)
                    customAdsInit.onFailed();
            } catch (JSONException e) {
                Log.e("--------", "EEEEEEEEEEEEEEEE---2-> ");
                e.printStackTrace();
                if (customAdsInit != null)
                    customAdsInit.onFailed();
            } catch (Exception e) {
                Log.e("--------", "EEEEEEEEEEEEEEEE---3-> " + e);
                e.printStackTrace();
                if (customAdsInit != null)
                    customAdsInit.onFailed();
            }
        } else {
            Log.e("--------", "EEEEEEEEEEEEEEEE---4-> ");
            if (customAdsInit != null)
                customAdsInit.onFailed();
        }
    }
}
