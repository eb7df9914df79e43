package com.velreren.gulag.async;

import android.content.Context;
import android.os.AsyncTask;

import com.velreren.gulag.Common.CustomUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads each URL to filesDir/custom_ads under its last URL segment, then reports the URLs and
 * the position through onLoaded, or onFailed when a download fails.
 */
public class AdsLoadingSync extends AsyncTask<Void, Integer, Boolean> {

    private final File folder;
    private final ArrayList<String> urls;
    private final AdsLoaded adsLoaded;
    private final int pos;

    public AdsLoadingSync(Context context, ArrayList<String> urls, AdsLoaded adsLoaded, int pos) {
        this.folder = new File(context.getFilesDir(), CustomUtility.ASSERT_LOCATION);
        this.urls = urls;
        this.adsLoaded = adsLoaded;
        this.pos = pos;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        folder.mkdirs();
        OkHttpClient client = new OkHttpClient();
        try {
            for (String url : urls) {
                try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
                    if (!response.isSuccessful()) {
                        return false;
                    }
                    // The whole body is read before the file is written, so a failed download
                    // leaves no file behind.
                    byte[] bytes = response.body().bytes();
                    try (OutputStream out = new FileOutputStream(new File(folder, url.substring(url.lastIndexOf('/') + 1)))) {
                        out.write(bytes);
                    }
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        super.onPostExecute(loaded);
        if (loaded) {
            adsLoaded.onLoaded(urls, pos);
        } else {
            adsLoaded.onFailed();
        }
    }
}
