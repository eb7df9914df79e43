/*
 * Tests mLoadingData's rotation over stored TableAdvertisement rows, and getFailedOptionAds'
 * lookup in the ad_master JSON kept in the set-up table. Rows go into the default Realm that MyApp
 * configured at start. An app counts as installed once the package manager is given a launcher
 * activity for its package.
 */
package com.velreren.gulag.appUtilityAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.velreren.gulag.appUtilityAds.AdsManagment.RequestKt;
import com.velreren.gulag.appUtilityAds.DBControllers.DBControllerKt;
import com.velreren.gulag.appUtilityAds.DatabaseUtility.TableAdvertisement;
import com.velreren.gulag.appUtilityAds.DatabaseUtility.TableAppSetUp;
import com.velreren.gulag.appUtilityAds.DatabaseUtility.TableTags;
import com.velreren.gulag.appUtilityAds.ExtraClasses.ConstantKt;
import com.velreren.gulag.notification.MyApp;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stored-ad rotation and fallback ad token, over the Realm rows MyApp's initRealm set up. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final MyApp app = MyApp.myAppInstant;
    private final Realm realm = Realm.getDefaultInstance();

    @Test
    public void rotationSkipsThisAppAndInstalledAppsUntilNoneIsLeft() {
        // A tag row is stored beside the ads to show that getTags reads the TableTags rows.
        TableTags tag = new TableTags();
        tag.ids = "#title";
        realm.executeTransaction(r -> {
            r.insertOrUpdate(ad("com.playguidewin.gulag"));
            r.insertOrUpdate(ad("com.installed"));
            r.insertOrUpdate(ad("com.fresh"));
            r.insertOrUpdate(tag);
        });
        // Gives com.installed a launcher activity, which makes the rotation treat it as installed.
        install("com.installed");

        // Four picks in a row all give com.fresh, so the rotation never falls back to a skipped
        // row.
        for (int i = 0; i < 4; i++) {
            assertEquals(ad("com.fresh").INSTALL, RequestKt.mLoadingData(app, realm).getINSTALL());
        }
        assertEquals("#title", ConstantKt.getTags().get(0).ids);

        // Once the last candidate is installed too, nothing is left and mLoadingData returns null.
        install("com.fresh");
        assertNull(RequestKt.mLoadingData(app, realm));
    }

    @Test
    public void fallbackTokenComesFromTheStoredAdMasterRow() {
        store("[{\"admName\":\"Splash\",\"ad_chield\":[{\"adKeyword\":\"Facebook\",\"adToken\":\"fb\"},"
                + "{\"adKeyword\":\"Google\",\"adToken\":\"ca-app-pub-9\"}]}]");
        // For Splash the expected token is the second child's; an admName with no entry gives
        // NO_DATA_FOUND.
        assertEquals("ca-app-pub-9", ConstantKt.getFailedOptionAds("Splash"));
        assertEquals(ConstantKt.NO_DATA_FOUND, ConstantKt.getFailedOptionAds("Exit"));

        // A JSON null and unparsable text both give NO_DATA_FOUND instead of throwing.
        store("null");
        assertEquals(ConstantKt.NO_DATA_FOUND, ConstantKt.getFailedOptionAds("Splash"));
        store("{not json");
        assertEquals(ConstantKt.NO_DATA_FOUND, ConstantKt.getFailedOptionAds("Splash"));
    }

    /**
     * Each call overwrites the same ROW_ID_LIVE_ADS_RESPONSE row, because addRowIntoTableSetUp
     * replaces by primary key.
     */
    private void store(String adMaster) {
        TableAppSetUp row = new TableAppSetUp();
        row.ID = ConstantKt.ROW_ID_LIVE_ADS_RESPONSE;
        row.DATA = adMaster;
        DBControllerKt.addRowIntoTableSetUp(realm, row);
    }

    private static TableAdvertisement ad(String packageName) {
        TableAdvertisement ad = new TableAdvertisement();
        // Only INSTALL is set; the package is the id query parameter of the store link.
        ad.INSTALL = "https://play.google.com/store/apps/details?id=" + packageName;
        return ad;
    }

    private void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        // The MAIN launcher intent is limited to the package, so a lookup with that intent finds
        // the fake activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), info);
    }
}
