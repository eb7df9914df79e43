/*
 * Drives the ad screens inside a Robolectric activity: ShowCustomAds' dialog, the three inline ad
 * builders, the HTML interstitial and the FileProvider. The shared ADS JSON has two entries, so
 * index 1 picks Beta and index 0 picks Alpha. Each click on an ad is checked against the next
 * started activity, which must be an ACTION_VIEW of Beta's store page. Other cases turn the
 * network off, feed bad JSON or ask for a missing index, and check that the caller is still told
 * to go on or is left with an empty placeholder.
 */
package com.velreren.gulag.FramesModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.mous.mobiles.R;
import com.velreren.gulag.appUtilityAds.AdsManagment.AdsPojo.Value;
import com.velreren.gulag.appUtilityAds.AdsManagment.ShowInterstitialAds;
import com.velreren.gulag.notification.MyApp;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Full-screen custom ad, inline custom ads, HTML interstitial and file sharing, in the host. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Two entries share the app_content "Try"; ShowCustomAds and NativeCustom join it with the
     * picked app_name into texts such as "Try Beta".
     */
    private static final String ADS = "{\"Apps\":{\"app_content\":\"Try\",\"Category\":["
            + "{\"app_name\":\"Alpha\",\"app_package\":\"com.alpha\",\"app_image\":\"a.png\",\"app_banner\":\"ab.png\"},"
            + "{\"app_name\":\"Beta\",\"app_package\":\"com.beta\",\"app_image\":\"b.png\",\"app_banner\":\"bb.png\"}]}}";
    /**
     * The store page opened for index 1, whose id is the entry's app_package; getData must equal
     * it exactly.
     */
    private static final Uri BETA_PAGE = Uri.parse("https://play.google.com/store/apps/details?id=com.beta");

    private final MyApp app = MyApp.myAppInstant;
    /**
     * setup() takes the activity through create, start and resume, so dialogs and views can attach
     * to a live window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void customAdDialogShowsTheAppOpensItsPageAndReportsTheEnd() {
        // An array lets the lambda count how often the completion callback runs.
        int[] finished = {0};
        Utility.ShowCustomAds(activity, () -> finished[0]++, 1, "", ADS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Beta", text(dialog.findViewById(R.id.ads_title)));
        assertEquals("Try Beta", text(dialog.findViewById(R.id.ads_content)));
        // The button, the icon and the banner each open the same store page, and each click starts
        // exactly one activity.
        for (int id : new int[]{R.id.ads_btn, R.id.ads_icon, R.id.ads_banner}) {
            dialog.findViewById(id).performClick();
            assertStorePage(BETA_PAGE);
        }
        // Closing dismisses the dialog and runs the callback exactly once.
        dialog.findViewById(R.id.ads_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, finished[0]);

        Utility.ShowCustomAds(activity, () -> finished[0]++, 0, "", ADS);
        ShadowDialog.getLatestDialog().onBackPressed();
        // After back, the callback runs only once the main looper works off its queue, so idle()
        // has to come before the count check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, finished[0]);
    }

    @Test
    public void customAdDialogOfflineShowsNothingAndGoesOn() {
        // With no active network info, no dialog is shown and the callback still runs at once, so
        // the caller's flow goes on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int[] finished = {0};
        Utility.ShowCustomAds(activity, () -> finished[0]++, 1, "", ADS);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(1, finished[0]);
    }

    @Test
    public void inlineAdsHoldOneBoundViewWhoseButtonOpensTheStorePage() {
        LinearLayout placeholder = new LinearLayout(activity);
        Utility.NativeCustom(activity, placeholder, 1, "", ADS);
        // A second NativeCustom call on the same placeholder still leaves one child, so each call
        // replaces what the placeholder held.
        Utility.NativeCustom(activity, placeholder, 1, "", ADS);
        assertInlineAd(placeholder, R.id.ad_headline, R.id.ad_body, "Try Beta", R.id.ad_call_to_action);

        // NativeCustomize fills the same headline, body and button ids as NativeCustom.
        Utility.NativeCustomize(activity, placeholder, 1, ADS);
        assertInlineAd(placeholder, R.id.ad_headline, R.id.ad_body, "Try Beta", R.id.ad_call_to_action);

        // BannerNativeCustom uses its own view ids and puts only app_content in the social-context
        // view, without the app name.
        Utility.BannerNativeCustom(activity, placeholder, 1, ADS);
        assertInlineAd(placeholder, R.id.native_ad_title, R.id.native_ad_social_context, "Try", R.id.native_ad_call_to_action);
    }

    @Test
    public void inlineAdsLeaveTheCleanedPlaceholderOnBadJsonOrAMissingIndex() {
        LinearLayout placeholder = new LinearLayout(activity);
        Utility.NativeCustomize(activity, placeholder, 1, ADS);
        // The placeholder is emptied even when the new JSON cannot be parsed, and it stays
        // visible.
        Utility.NativeCustomize(activity, placeholder, 1, "{not json");
        assertEquals(0, placeholder.getChildCount());
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        Utility.BannerNativeCustom(activity, placeholder, 1, ADS);
        // Index 5 is past the two entries; the earlier ad is still removed and nothing is added.
        Utility.BannerNativeCustom(activity, placeholder, 5, ADS);
        assertEquals(0, placeholder.getChildCount());
    }

    @Test
    public void interstitialShowsTheEditedPageAndBroadcastsItsEnd() throws Exception {
        // The interstitial reads its HTML from filesDir/custom_ads, the folder AdsLoadingSync
        // downloads into, under the last segment of adsUrl.
        File folder = new File(app.getFilesDir(), "custom_ads");
        folder.mkdirs();
        Files.write(new File(folder, "ad.html").toPath(),
                "<html><body><h1 id=\"title\">old</h1><a id=\"link\" href=\"old\">go</a></body></html>".getBytes(StandardCharsets.UTF_8));
        // adsData holds Value edits that set the innerHTML of #title and the href attribute of
        // #link; name_filter is the action broadcast when the ad ends.
        Intent intent = new Intent(app, ShowInterstitialAds.class)
                .putExtra("adsData", new ArrayList<>(Arrays.asList(new Value("#title", "innerHTML", "Beta"),
                        new Value("#link", "href", "https://example.com/beta"))))
                .putExtra("adsUrl", "https://cdn.example.com/ads/ad.html")
                .putExtra("cid", "7")
                .putExtra("name_filter", "com.velreren.gulag.AD_CLOSED");

        ShowInterstitialAds shown = Robolectric.buildActivity(ShowInterstitialAds.class, intent).setup().get();
        WebView webView = shown.findViewById(R.id.webview_ads_close_ads_network);
        // The page is loaded with loadDataWithBaseURL, so the edited HTML can be checked as the
        // data string.
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h1 id=\"title\">Beta</h1>"));
        assertTrue(page, page.contains("href=\"https://example.com/beta\""));
        // The base URL is the ads folder as a file URL with a trailing "/", so relative links in
        // the HTML resolve to the downloaded files.
        assertEquals("file://" + folder + "/", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);

        // A link the WebView is asked to load starts an outside activity with that URL instead.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/beta");
        assertEquals(Uri.parse("https://example.com/beta"), shadowOf(app).getNextStartedActivity().getData());

        // The close view finishes the activity and sends one broadcast with the name_filter
        // action.
        shown.findViewById(R.id.ads_close_ads_network).performClick();
        assertTrue(shown.isFinishing());
        assertEquals("com.velreren.gulag.AD_CLOSED", shadowOf(app).getBroadcastIntents().get(0).getAction());

        ShowInterstitialAds backed = Robolectric.buildActivity(ShowInterstitialAds.class, intent).setup().get();
        // Back is consumed, finishes the activity and sends a second broadcast, so both ways out
        // report the end.
        assertTrue(backed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(backed.isFinishing());
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void fileProviderHandsOutReadableContentUris() throws Exception {
        File file = new File(app.getFilesDir(), "share.txt");
        Files.write(file.toPath(), "frame".getBytes(StandardCharsets.UTF_8));
        // The authority must match a provider declared in the manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(app, "com.playguidewin.gulag.provider", file);
        assertEquals("content", uri.getScheme());
        // Reading through the content resolver shows that the URI leads back to the same file's
        // bytes.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("frame", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Expects one child in the placeholder, Beta as headline, the given body text, and a button
     * that opens Beta's page.
     */
    private void assertInlineAd(LinearLayout placeholder, int headline, int body, String bodyText, int button) {
        assertEquals(1, placeholder.getChildCount());
        assertEquals("Beta", text(placeholder.findViewById(headline)));
        assertEquals(bodyText, text(placeholder.findViewById(body)));
        placeholder.findViewById(button).performClick();
        assertStorePage(BETA_PAGE);
    }

    private void assertStorePage(Uri page) {
        // getNextStartedActivity removes the intent it returns, so each click has to be checked
        // before the next one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(page, started.getData());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
