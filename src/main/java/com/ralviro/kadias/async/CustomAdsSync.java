/*
 * Downloads the custom ads JSON and caches it for later ad selection. The URL is the first
 * argument to execute(), and doInBackground fetches it with OkHttp, returning the body or null. On
 * the main thread, onPostExecute stores the body in DatabaseRoyal under CustomUtility.CustomAdID,
 * but only if it parses as a JSON object with an "Apps" key. It then calls onSuccess; every other
 * outcome calls onFailed. The constructor checks for an existing cached row so the store call
 * knows whether to update or insert.
 */
package com.ralviro.kadias.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;
import android.util.Log;

import com.velreren.gulag.Common.CustomUtility;
import com.velreren.gulag.database.DatabaseRoyal;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdsSync extends AsyncTask<String, Integer, String> {

    private CustomAdsInit customAdsInit;
    private DatabaseRoyal databaseHelperCustomAds;
    /**
     * Holds "true" if a cached response for CustomAdID existed when the task was built, otherwise
     * "false", and is passed unchanged to setResponse. It is computed once, so a row written after
     * construction is not reflected.
     */
    private String isUpdate;

    public CustomAdsSync(Context context, CustomAdsInit init) {
        customAdsInit = init;
        databaseHelperCustomAds = new DatabaseRoyal(context);
        String response = databaseHelperCustomAds.getResponse(CustomUtility.CustomAdID);
        isUpdate = response != null ? "true" : "false";
    }

    @Override
    protected String doInBackground(String... params) {
        // Raises this worker thread's priority before the blocking network call.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
        try {
            // A new client is built for every task, so no connection pool or settings are shared
            // between syncs.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(params[0])
                    .get()
                    .build();

            Call call = client.newCall(request);
            Response response = call.execute();
            // The body is returned whatever the HTTP status, so an error page still reaches
            // onPostExecute and fails there at JSON parsing or the "Apps" check.
            return response.body().string();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (RejectedExecutionException rejectedExecutionException) {
        } catch (IllegalStateException ex) {
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // customAdsInit may be null; the response is still stored on success, and no callback
        // fires.
        super.onPostExecute(result);
        // A null result means the fetch threw. A body that is present but has no "Apps" key is
        // reported as a failure.
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("Apps")) {
                    Log.e("--------", "EEEEEEEEEEEEEEEE---1-> ");
                    // The trimmed text is stored, while parsing used the untrimmed text;
                    // JSONObject skips surrounding whitespace, so both agree on validity.
                    databaseHelperCustomAds.setResponse(CustomUtility.CustomAdID, result.trim(), isUpdate);
                    if (customAdsInit != null) {
                        customAdsInit.onSuccess();
                    }
                } else if (customAdsInit != null) {
                    customAdsInit.onFailed();
                }
            } catch (JSONException e) {
                Log.e("--------", "EEEEEEEEEEEEEEEE---2-> ");
                e.printStackTrace();
                if (customAdsInit != null) {
                    customAdsInit.onFailed();
                }
            } catch (Exception e) {
                Log.e("--------", "EEEEEEEEEEEEEEEE---3-> " + e);
                e.printStackTrace();
                if (customAdsInit != null) {
                    customAdsInit.onFailed();
                }
            }
        } else {
            Log.e("--------", "EEEEEEEEEEEEEEEE---4-> ");
            if (customAdsInit != null) {
                customAdsInit.onFailed();
            }
        }
    }
}
