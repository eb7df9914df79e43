/*
 * Chooses which cached custom ad to show and prepares its images. mAdsList parses the JSON that
 * CustomAdsSync stored into a list of Category entries. getApk walks that list round-robin using
 * static cursors shared by every instance, and skips apps that are already installed. AdsRequest
 * takes the chosen index and builds its image and banner URLs. It reports them at once when both
 * files are already under filesDir/custom_ads, downloads them with AdsLoadingSync when online, and
 * otherwise reports failure.
 */
package com.velreren.gulag.Common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.velreren.gulag.FramesModel.AdData;
import com.velreren.gulag.FramesModel.Category;
import com.velreren.gulag.async.AdsLoaded;
import com.velreren.gulag.async.AdsLoadingSync;
import com.velreren.gulag.database.DatabaseRoyal;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsInit {

    /**
     * Static, so the rotation position carries over between AdsInit instances and calls. mAdsMax
     * is the next index to try, and mAdsAnswer is the one most recently chosen.
     */
    public static int mAdsMax = 0, mAdsAnswer = 0;
    /**
     * Counts entries skipped in a row during one getApk search, so the recursion stops after a
     * full pass.
     */
    public static int getApkCount = 0;

    /**
     * Returns null when nothing is cached, when the JSON lacks "Apps", or when parsing throws.
     * Callers must handle null.
     */
    public ArrayList<Category> mAdsList(Context context) {

        ArrayList<Category> apkNameList = null;

        DatabaseRoyal databaseHelperCustomAds = new DatabaseRoyal(context);
        String response = databaseHelperCustomAds.getResponse(CustomUtility.CustomAdID);

        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("Apps")) {
                    apkNameList = new ArrayList<>();
                    Gson gson = new Gson();
                    AdData adData = gson.fromJson(response, AdData.class);
                    apkNameList = adData.getApps().getCategory();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return apkNameList;
    }

    /**
     * Returns an index into apkNameList, or -1 when the list is empty or every entry is skipped. A
     * null list throws NullPointerException.
     */
    public int getApk(Context context, ArrayList<Category> apkNameList) {

        if (apkNameList.size() == 0) {
            return -1;
        }

        // Wraps around. With 3 entries, successive calls return 0, 1, 2, 0, and so on; a list shorter
        // than the index already reached starts over at 0.
        if (mAdsMax >= apkNameList.size()) {
            mAdsMax = 0;
        }
        mAdsAnswer = mAdsMax;
        mAdsMax++;

        // GameZop and Qureka entries are returned without any install check.
        if (apkNameList.get(mAdsAnswer).getApp_package().equals(CustomUtility.GameZop) || apkNameList.get(mAdsAnswer).getApp_package().equals(CustomUtility.Qureka)) {
            getApkCount = 0;
            return mAdsAnswer;
        }

        // Example: package "com.a.b" becomes ".../details?id=com.a.b". The first "=" is the one in
        // "?id=", so the substring gives back "com.a.b".
        String packageName = CustomUtility.PlayStoreUrl + apkNameList.get(mAdsAnswer).getApp_package();
        packageName = packageName.substring(packageName.indexOf("=") + 1);

        // Use this ad only if its app is not already installed
        if (!packageName.equals("packageName") && getLaunchIntent(context, packageName) == null) {
            getApkCount = 0;
            return mAdsAnswer;
        }

        // Each installed app counts as one skip before the next index is tried. With 3 entries all
        // installed, the count reaches 1, 2 and then 3, which equals the size, so the result is -1
        // and the count resets.
        getApkCount++;
        if (getApkCount == apkNameList.size()) {
            getApkCount = 0;
            return -1;
        } else {
            return getApk(context, apkNameList);
        }
    }

    public void AdsRequest(Context context, ArrayList<Category> apkNameList, AdsLoaded adsLoaded) {

        try {

            // A result of -1 makes get(pos) throw IndexOutOfBoundsException, which the catch below
            // turns into onFailed.
            int pos = getApk(context, apkNameList);
            Log.e("========", "XXXXXXXXXXX==pos===> " + pos);

            for (int i = 0; i < apkNameList.size(); i++) {
                Log.e("========", "XXXXXXXXXXX==getApp_package===> " + apkNameList.get(i).getApp_package());
            }

            // The order is fixed: the app image is element 0 and the banner is element 1.
            ArrayList<String> imageUrls = new ArrayList<>();

            String image = CustomUtility.SS_Primary + apkNameList.get(pos).getApp_image();
            String banner = CustomUtility.SS_Primary + apkNameList.get(pos).getApp_banner();

            imageUrls.add(image);
            imageUrls.add(banner);


            String path = context.getFilesDir().toString();
            File file = new File(path, CustomUtility.ASSERT_LOCATION);
            if (file.exists()) {

                // Cached files are named by the last URL path segment. For example,
                // ".../img/x.png" is looked up as custom_ads/x.png.
                File newFile = new File(file, image.substring(image.lastIndexOf('/') + 1));
                File bannerFile = new File(file, banner.substring(banner.lastIndexOf('/') + 1));
                // Both files must be present to skip the download. If only one exists, both are
                // fetched again.
                if (newFile.exists() && bannerFile.exists()) {
                    adsLoaded.onLoaded(imageUrls, pos);
                } else {
                    if (CustomUtility.isNetworkConnected(context)) {
                        new AdsLoadingSync(context, imageUrls, adsLoaded, pos).execute();
                    } else {
                        adsLoaded.onFailed();
                    }
                }
            } else {
                if (CustomUtility.isNetworkConnected(context)) {
                    new AdsLoadingSync(context, imageUrls, adsLoaded, pos).execute();
                } else {
                    adsLoaded.onFailed();
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            adsLoaded.onFailed();
        } catch (NullPointerException e) {
            e.printStackTrace();
            adsLoaded.onFailed();
        } catch (Exception e) {
            e.printStackTrace();
            adsLoaded.onFailed();
        }

    }

    /**
     * PackageManager returns null when the package is not installed or has no launcher activity,
     * and getApk treats null as "not installed".
     */
    public static Intent getLaunchIntent(Context context, String packagename) {
        return context.getPackageManager().getLaunchIntentForPackage(packagename);
    }
}
