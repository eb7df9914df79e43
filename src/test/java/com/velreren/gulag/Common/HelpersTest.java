/*
 * Exercises small helpers under Robolectric: both hasPermissions variants, both network checks,
 * the cache directory choice, the date strings and MyBounceInterpolator. Each test reaches the app
 * through MyApp.myAppInstant, changes device state through Robolectric shadows, then asserts what
 * the helper returns.
 */
package com.velreren.gulag.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.velreren.gulag.FramesModel.Utility;
import com.velreren.gulag.appUtilityAds.ExtraClasses.MethodKt;
import com.velreren.gulag.notification.MyApp;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Device checks and dates, bounce animation. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final MyApp app = MyApp.myAppInstant;
    /**
     * Lets the network test replace the active network's capabilities and info.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void permissionChecksPassOnlyWhenEveryPermissionIsGranted() {
        // No permission is granted at first, so both variants answer false before the grant.
        assertFalse(Utility.hasPermissions(app, Manifest.permission.CAMERA));
        assertFalse(MethodKt.hasPermissions(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(Utility.hasPermissions(app, Manifest.permission.CAMERA));
        assertTrue(MethodKt.hasPermissions(app, Manifest.permission.CAMERA));
        // One missing permission out of two is enough to give false.
        assertFalse(Utility.hasPermissions(app, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
        assertFalse(MethodKt.hasPermissions(app, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
        // A null context makes both variants return true, whatever permission is asked for.
        assertTrue(Utility.hasPermissions(null, Manifest.permission.RECORD_AUDIO));
        assertTrue(MethodKt.hasPermissions(null, Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void networkChecksFollowTheActiveNetwork() {
        // Robolectric's default network has active network info but no INTERNET capability, so the
        // info-based check passes and the capability-based check fails.
        assertTrue(Utility.isNetworkAvailable(app));
        assertFalse(CustomUtility.isNetworkConnected(app));
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Adding INTERNET to the active network's capabilities turns isNetworkConnected true; a
        // null context gives false, the opposite of hasPermissions.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        assertTrue(CustomUtility.isNetworkConnected(app));
        assertFalse(CustomUtility.isNetworkConnected(null));

        // With no active network info, isNetworkAvailable reports false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Utility.isNetworkAvailable(app));
    }

    @Test
    public void cacheDirAndDates() {
        // getCacheDir prefers the external cache directory and falls back to the internal one when
        // that is null.
        assertEquals(app.getExternalCacheDir() == null ? app.getCacheDir() : app.getExternalCacheDir(), Utility.getCacheDir(app));
        // getCurrentDate gives yyyy-MM-dd, the same form as LocalDate.toString.
        assertEquals(LocalDate.now().toString(), MethodKt.getCurrentDate());
        LocalDateTime shown = LocalDateTime.parse(MethodKt.getCurrentDateTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // The 60-second window lets the check pass when the clock ticks between the helper's read
        // and the test's own.
        assertTrue(Math.abs(Duration.between(shown, LocalDateTime.now()).getSeconds()) < 60);
    }

    @Test
    public void bounceStartsAtZeroAndSettlesTowardOne() {
        // With the arguments 0.2 and 20, the test expects 0 at the start, about 0.997 at the end,
        // and an overshoot above 1.4 at t = 0.157.
        MyBounceInterpolator bounce = new MyBounceInterpolator(0.2, 20);
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        assertEquals(0.997f, bounce.getInterpolation(1f), 1e-3);
        assertTrue(bounce.getInterpolation(0.157f) > 1.4f);
    }
}
