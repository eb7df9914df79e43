/*
 * Runs the config fetch, the custom ads list and the asset downloads against a MockWebServer. The
 * dispatcher serves the config, the apps list and two small images by path, records every path,
 * and answers anything else with 404. setUp points ADS_API_BASE_URL at the server, gives the
 * active network the INTERNET capability and starts with a config that has no ad_master; tearDown
 * clears the base URL and stops the job manager. The mutable fields config and apps let a test
 * change what the server returns partway through.
 */
package com.velreren.gulag.async;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.velreren.gulag.Common.AdsInit;
import com.velreren.gulag.Common.CustomUtility;
import com.velreren.gulag.FramesModel.Category;
import com.velreren.gulag.Wait;
import com.velreren.gulag.activities.GameUrlsKt;
import com.velreren.gulag.appUtilityAds.DBControllers.DBControllerKt;
import com.velreren.gulag.appUtilityAds.ExtraClasses.ConstantKt;
import com.velreren.gulag.database.DatabaseRoyal;
import com.velreren.gulag.notification.MyApp;
import com.velreren.gulag.restclient.AppServiceKt;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Remote ad config, custom ads list, custom ad assets, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    /**
     * Two children under Splash; the tests expect the second child's token as the fallback.
     */
    private static final String AD_MASTER = "[{\"admName\":\"Splash\",\"ad_chield\":[{\"adKeyword\":\"Facebook\",\"adToken\":\"fb-1\"},"
            + "{\"adKeyword\":\"Google\",\"adToken\":\"ca-app-pub-1\"}]}]";

    private final MockWebServer server = new MockWebServer();
    private final MyApp app = MyApp.myAppInstant;
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Copy-on-write, because the server's thread adds paths while the test thread reads them.
     */
    private final List<String> paths = new java.util.concurrent.CopyOnWriteArrayList<>();
    private String fullConfig;
    /**
     * volatile, because the test thread writes these and the dispatcher thread reads them.
     */
    private volatile String config;
    private volatile String apps = "{\"Apps\":{\"app_content\":\"Try\",\"Category\":[{\"app_name\":\"Alpha\",\"app_package\":\"com.alpha\"}]}}";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path is kept so a test can count how often the images were downloaded.
                paths.add(request.getPath());
                switch (request.getPath()) {
                    case "/fan_eight.json": return new MockResponse().setBody(config);
                    case "/apps.json": return new MockResponse().setBody(apps);
                    case "/icon.png": return new MockResponse().setBody(new Buffer().write(new byte[]{1, 2, 3}));
                    case "/banner.png": return new MockResponse().setBody(new Buffer().write(new byte[]{4, 5}));
                    default: return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        // The server URL ends in "/", which Retrofit needs for a base URL, and it also serves as
        // the config's domain.
        String domain = server.url("/").toString();
        // A config with every key; custom_ads and domain point back at this server, so follow-up
        // fetches stay on it.
        fullConfig = "{\"game_url\":\"https://game.example/\",\"qureka\":\"https://quiz.example/\",\"unity_appid\":\"42\","
                + "\"custom_ads\":\"" + domain + "apps.json\",\"domain\":\"" + domain + "\",\"ad_master\":" + AD_MASTER + "}";
        // Until a test serves the whole config, a fetch by the job MyApp queued at its start stores nothing.
        config = fullConfig.replace("\"ad_master\"", "\"other\"");
        // From here on, getAdsApiService builds its client against this server.
        AppServiceKt.setADS_API_BASE_URL(domain);
        // Clears the logs so that Wait.until on a log tag sees only this test's output.
        ShadowLog.clear();
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // With INTERNET on the active network, CustomUtility.isNetworkConnected reports a
        // connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    @After
    public void tearDown() throws Exception {
        // An empty base URL makes getAdsApiService return null again for the next test.
        AppServiceKt.setADS_API_BASE_URL("");
        app.getMainJobManager().stop();
        server.shutdown();
    }

    @Test
    public void remoteConfigSetsGlobalsAndStoresRows() throws Exception {
        config = fullConfig;
        CountDownLatch answered = new CountDownLatch(1);
        // The callback runs only after a complete answer, and the latch lets the test wait for it.
        MethodKt.getVersionCommonMethods(answered::countDown);
        assertTrue(answered.await(10, TimeUnit.SECONDS));

        // Each config key ends up in a global: game_url, qureka and unity_appid in GameUrls,
        // custom_ads in CUSTOMAD_URL, and domain in SS_Primary and in DatabaseRoyal under
        // CustomAdurl_ID.
        assertEquals("https://game.example/", GameUrlsKt.getGAME_PAGE_URL());
        assertEquals("https://quiz.example/", GameUrlsKt.getGAME_PAGE_URL2());
        assertEquals("42", GameUrlsKt.getUNITY_APP_ID());
        assertEquals(server.url("/apps.json").toString(), CustomUtility.CUSTOMAD_URL);
        assertEquals(server.url("/").toString(), CustomUtility.SS_Primary);
        assertEquals(server.url("/").toString(), new DatabaseRoyal(app).getResponse(CustomUtility.CustomAdurl_ID));
        Realm realm = Realm.getDefaultInstance();
        // The same three values are also stored in set-up rows 4, 5 and 6.
        assertEquals("https://game.example/", DBControllerKt.getTableSetUp(realm, 4));
        assertEquals("https://quiz.example/", DBControllerKt.getTableSetUp(realm, 5));
        assertEquals("42", DBControllerKt.getTableSetUp(realm, 6));
        // ad_master is stored as well, so the fallback token lookup works from it.
        assertEquals("ca-app-pub-1", ConstantKt.getFailedOptionAds("Splash"));
    }

    @Test
    public void remoteConfigMissingAKeyWritesNoRows() throws Exception {
        // The config without ad_master must never reach the callback; instead the test waits for a
        // log under the tag JSONException.
        MethodKt.getVersionCommonMethods(() -> { throw new AssertionError("answered"); });
        Wait.until(() -> !ShadowLog.getLogsForTag("JSONException").isEmpty());

        // No rows are written, so even game_url, which the config does hold, is not stored in row
        // 4.
        assertEquals(ConstantKt.NO_DATA_FOUND, DBControllerKt.getTableSetUp(Realm.getDefaultInstance(), 3));
        assertEquals(ConstantKt.NO_DATA_FOUND, DBControllerKt.getTableSetUp(Realm.getDefaultInstance(), 4));
    }

    @Test
    public void startJobChainCachesTheCustomAdsListAndUpdatesIt() throws Throwable {
        config = fullConfig;
        // A successful GetVersionJob leads on to the custom ads list being fetched and cached,
        // after which mAdsList stops returning null.
        app.getMainJobManager().addJobInBackground(new GetVersionJob());
        Wait.until(() -> new AdsInit().mAdsList(app) != null);
        assertEquals("Alpha", new AdsInit().mAdsList(app).get(0).getApp_name());

        // After the served list changes, rerunning GetCustomAdsData replaces the cached list
        // instead of adding to it: still one entry, now Beta.
        apps = apps.replace("Alpha", "Beta");
        new GetCustomAdsData().onRun();
        Wait.until(() -> "Beta".equals(new AdsInit().mAdsList(app).get(0).getApp_name()));
        assertEquals(1, new AdsInit().mAdsList(app).size());
    }

    @Test
    public void customAdsListThatIsNotJsonStoresNothing() throws Throwable {
        // A body that is not JSON is logged under the tag "--------" and nothing is cached, so
        // mAdsList stays null.
        apps = "<html>down</html>";
        // Set by hand, since no config fetch ran in this test.
        CustomUtility.CUSTOMAD_URL = server.url("/apps.json").toString();
        new GetCustomAdsData().onRun();
        Wait.until(() -> !ShadowLog.getLogsForTag("--------").isEmpty());
        assertNull(new AdsInit().mAdsList(app));
    }

    @Test
    public void adsRequestDownloadsImageAndBannerOnceThenUsesTheFiles() throws Exception {
        // The image and banner names are resolved against SS_Primary.
        CustomUtility.SS_Primary = server.url("/").toString();
        List<Category> list = categories("icon.png", "banner.png");
        Recorder recorder = new Recorder();
        // Downloads the first entry's image and banner, then reports both full URLs and position
        // 0.
        new AdsInit().AdsRequest(app, new ArrayList<>(list), recorder);
        Wait.until(() -> recorder.urls != null);

        assertEquals(Arrays.asList(server.url("/icon.png").toString(), server.url("/banner.png").toString()), recorder.urls);
        assertEquals(0, recorder.pos);
        File folder = new File(app.getFilesDir(), CustomUtility.ASSERT_LOCATION);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(folder, "icon.png").toPath()));
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(folder, "banner.png").toPath()));

        // The second request answers at once from the files on disk: the server has still seen
        // only two .png requests.
        Recorder again = new Recorder();
        new AdsInit().AdsRequest(app, new ArrayList<>(list), again);
        assertEquals(recorder.urls, again.urls);
        assertEquals(2, paths.stream().filter(path -> path.endsWith(".png")).count());

        // The rotation reached index 2 of a longer list: a shorter one starts over at its first entry.
        ArrayList<Category> longer = new ArrayList<>(Arrays.asList(list.get(0), list.get(0), list.get(0)));
        new AdsInit().getApk(app, longer);
        new AdsInit().getApk(app, longer);
        Recorder shorter = new Recorder();
        new AdsInit().AdsRequest(app, new ArrayList<>(list), shorter);
        // The answer comes at once, without waiting, because both files are already on disk.
        assertEquals(0, shorter.pos);
    }

    @Test
    public void adsRequestFailsOnAMissingFileOfflineOrWithNoAds() throws Exception {
        CustomUtility.SS_Primary = server.url("/").toString();
        Recorder missing = new Recorder();
        // gone.png is answered with 404, so onFailed runs and no file by that name is created.
        new AdsInit().AdsRequest(app, categories("icon.png", "gone.png"), missing);
        Wait.until(() -> missing.failed);
        assertFalse(new File(new File(app.getFilesDir(), CustomUtility.ASSERT_LOCATION), "gone.png").exists());

        Recorder empty = new Recorder();
        // An empty list fails at once.
        new AdsInit().AdsRequest(app, new ArrayList<>(), empty);
        assertTrue(empty.failed);

        // With no active network info, files not yet on disk cannot be fetched and the request
        // fails at once.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Recorder offline = new Recorder();
        new AdsInit().AdsRequest(app, categories("new.png", "newer.png"), offline);
        assertTrue(offline.failed);
    }

    /**
     * Builds a one-entry list through the same AdData model the live JSON goes through, so its
     * entries match parsed ones.
     */
    private static ArrayList<Category> categories(String image, String banner) {
        return new com.google.gson.Gson().fromJson("{\"Apps\":{\"Category\":[{\"app_name\":\"Alpha\",\"app_package\":\"com.alpha\","
                + "\"app_image\":\"" + image + "\",\"app_banner\":\"" + banner + "\"}]}}", com.velreren.gulag.FramesModel.AdData.class)
                .getApps().getCategory();
    }

    private static class Recorder implements AdsLoaded {
        ArrayList<String> urls;
        /**
         * pos starts at -1, so a call to onLoaded that never happened is easy to spot.
         */
        int pos = -1;
        boolean failed;

        @Override
        public void onLoaded(ArrayList<String> imageUrls, int pos) {
            urls = imageUrls;
            this.pos = pos;
        }

        @Override
        public void onFailed() {
            failed = true;
        }
    }
}
