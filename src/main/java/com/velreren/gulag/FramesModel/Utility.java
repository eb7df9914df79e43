/*
 * Static helpers for permission checks, connectivity checks, choosing a cache directory and
 * showing house ads described by a JSON string. Each ad method parses that JSON into AdData with
 * Gson and picks entry mAdsAnswer from Apps.getCategory(). It then fills the title, body and
 * images, loading the images with Glide, and makes clicks open the store page for that entry's
 * package. ShowCustomAds shows a full-screen dialog and reports its end through
 * RoyalPhotoAdFinished; the other three methods inflate a layout into a LinearLayout that the
 * caller provides. Public static fields hold settings and lists that every caller in the process
 * shares.
 */
package com.velreren.gulag.FramesModel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mous.mobiles.R;
import com.velreren.gulag.Common.CustomUtility;
import com.velreren.gulag.notification.MyApp;

import java.io.File;
import java.util.ArrayList;

public class Utility {
    public static String ThemesURL = "pixel/frames/love_photo_frames/love_photo_vertical.json";
    public static String ThemesWebHost = "";

    /**
     * These fields are public, static and mutable, so every caller in the process shares these two
     * lists and the IsLoaded flag, and a change made by one screen is seen by all.
     */
    public static ArrayList<Frames> AryListPatternData = new ArrayList<>();
    public static ArrayList<String> DownlodFiles = new ArrayList<>();
    public static Boolean IsLoaded = false;

    //Ads
    public static String PlayStoreUrl = "https://play.google.com/store/apps/details?id=";
    /**
     * NativeCustomize puts DemoWebHost before an entry's app_image; the other ad methods use
     * CustomUtility.SS_Primary as the prefix instead.
     */
    public static String DemoWebHost = "";
    public static String DemoAppurl = "all_in_one.json";
    /**
     * These shared ad settings are not read by any method in this class.
     */
    public static int mAdsMin = 0, mAdsMax = 0;
    public static int AdFlag = 0;
    public static String AdFlagStr = "";
    //This method used for check required permissions.
    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns true without checking when the device is below API 23, where permissions are
        // granted at install, or when context or permissions is null. An empty array also gives
        // true; otherwise the first denied permission returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which yields false; a network
        // that is still connecting also yields false.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    //getCacheDir method check Directory available or not.
    public static File getCacheDir(Context context) {
        // Prefers the external cache directory and falls back to the internal cache when
        // getExternalCacheDir returns null, for example when shared storage is unavailable.
        return context.getExternalCacheDir() == null ? context.getCacheDir() : context.getExternalCacheDir();
    }

    public static void ShowCustomAds(final Context context, RoyalPhotoAdFinished mAdClosed,
                              final int mAdsAnswer, String bitmap, String Ads) {

        // Without a network no dialog is built and onFinished is called at once, so the caller's
        // flow carries on without an ad.
        if (isNetworkAvailable(context)) {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_custom_ads);
            dialog.getWindow().setBackgroundDrawableResource(com.google.android.material.R.color.design_snackbar_background_color);
            // Touches outside the dialog are ignored, but the back key cancels it, and the cancel
            // listener below then reports the finish.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            // The close button dismisses the dialog rather than cancelling it, so the cancel
            // listener does not also fire, and onFinished runs once on this path.
            dialog.findViewById(R.id.ads_close).setOnClickListener(v -> {
                dialog.dismiss();
                mAdClosed.onFinished();
            });
            final AppCompatButton install = dialog.findViewById(R.id.ads_btn);

            dialog.setOnCancelListener(dialog1 -> {
                mAdClosed.onFinished();
            });
            ImageView ads_banner = dialog.findViewById(R.id.ads_banner), ads_icon = dialog.findViewById(R.id.ads_icon);
            AppCompatTextView ads_title = dialog.findViewById(R.id.ads_title), ads_content = dialog.findViewById(R.id.ads_content);

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);

            // Makes the dialog fill the whole screen.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            // There is no try here, unlike in NativeCustomize and BannerNativeCustom. Malformed
            // JSON, or an mAdsAnswer outside the Category list, throws out of this method after
            // the dialog is built but before it is shown.
            final AdData finalAdData = new Gson().fromJson(Ads, AdData.class);
            ads_title.setText(finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_name());
            // The body is app_content, a space, then the app name; for example, content "Try" and
            // name "X" give "Try X".
            ads_content.setText(finalAdData.getApps().getApp_content() + " " + finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_name());

            String bitmapUrl = "";
            // bitmap must not be null. When it is empty, the banner URL is
            // CustomUtility.SS_Primary followed by the entry's app_banner, so banner "b.png" gives
            // SS_Primary + "b.png". Any other value is loaded as given.
            if(bitmap.equals(""))
                bitmapUrl = CustomUtility.SS_Primary + finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_banner();
            else bitmapUrl = bitmap;
            install.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_ad));

            // Images are cached on disk but skip the memory cache, so each show decodes them again
            // from disk or the network.
            Glide.with(MyApp.myAppInstant).load(bitmapUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(ads_banner);

            Glide.with(MyApp.myAppInstant).load(CustomUtility.SS_Primary+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_image()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(ads_icon);


            // The install button, icon and banner all open the same store page: PlayStoreUrl plus
            // the entry's app_package, so "com.example.app" gives a URL ending in
            // id=com.example.app. The listeners read finalAdData and mAdsAnswer again on each
            // click.
            install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(PlayStoreUrl+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_package()));
                    context.startActivity(viewIntent);
                }
            });
            ads_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(PlayStoreUrl+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_package()));
                    context.startActivity(viewIntent);
                }
            });
            ads_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(PlayStoreUrl+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_package()));
                    context.startActivity(viewIntent);
                }
            });
            // The dialog is shown only after every view and listener has been set.
            dialog.show();
        } else {
            mAdClosed.onFinished();
        }

    }

    public static void NativeCustom(final Context context, LinearLayout nativeAdPlaceholder,
                             final int mAdsAnswer, String b, String Ads)
    {
        // Clearing the placeholder first means repeated calls replace the previous ad instead of
        // stacking ads.
        nativeAdPlaceholder.setVisibility(View.VISIBLE);
        nativeAdPlaceholder.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with attachToRoot false and added only at the end, so the
        // placeholder receives it once it is fully filled.
        View adView = inflater.inflate(R.layout.custom_native, nativeAdPlaceholder, false);
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        ImageView imageView = adView.findViewById(R.id.ad_image);
        AppCompatTextView headlineView = adView.findViewById(R.id.ad_headline);
        AppCompatTextView bodyView = adView.findViewById(R.id.ad_body);
        AppCompatButton callToActionView = adView.findViewById(R.id.ad_call_to_action);

        // There is no try here: bad JSON, a null b or an out-of-range mAdsAnswer throws after the
        // placeholder was cleared and made visible, leaving it empty.
        final AdData finalAdData = new Gson().fromJson(Ads, AdData.class);
        String bitmapUrl = "";
        // The banner follows the same rule as in ShowCustomAds: an empty b means SS_Primary plus
        // app_banner, otherwise b itself is loaded.
        if(b.equals(""))
            bitmapUrl = CustomUtility.SS_Primary + finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_banner();
        else bitmapUrl = b;
        headlineView.setText(finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_name());

        bodyView.setText(finalAdData.getApps().getApp_content() + " " + finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_name());

        callToActionView.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_ad));

        Glide.with(MyApp.myAppInstant).load(bitmapUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(imageView);

        Glide.with(MyApp.myAppInstant).load(CustomUtility.SS_Primary + finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_image()).apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(iconView);

        // Only the button and the icon open the store page; the large image has no click listener.
        callToActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(PlayStoreUrl+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_package()));
                context.startActivity(viewIntent);
            }
        });
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(PlayStoreUrl+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_package()));
                context.startActivity(viewIntent);
            }
        });
        nativeAdPlaceholder.addView(adView);
    }

    public static void NativeCustomize(final Context context, LinearLayout nativeAdPlaceholder,
                                final int mAdsAnswer, String Ads) {
        try {

            nativeAdPlaceholder.setVisibility(View.VISIBLE);
            nativeAdPlaceholder.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The customize_native layout has no large image view, so no banner URL is built here.
            View adView = inflater.inflate(R.layout.customize_native, nativeAdPlaceholder, false);
            ImageView iconView = adView.findViewById(R.id.ad_app_icon);
            AppCompatTextView headlineView = adView.findViewById(R.id.ad_headline);
            AppCompatTextView bodyView = adView.findViewById(R.id.ad_body);
            AppCompatButton callToActionView = adView.findViewById(R.id.ad_call_to_action);

            final AdData finalAdData = new Gson().fromJson(Ads, AdData.class);

            headlineView.setText(finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_name());

            bodyView.setText(finalAdData.getApps().getApp_content() + " " + finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_name());

            callToActionView.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_ad));

            // The icon URL is DemoWebHost plus app_image, not CustomUtility.SS_Primary as in the
            // other ad methods.
            Glide.with(MyApp.myAppInstant).load(DemoWebHost+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_image()).apply(
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(iconView);

            callToActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(PlayStoreUrl+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_package()));
                    context.startActivity(viewIntent);
                }
            });
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(PlayStoreUrl+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_package()));
                    context.startActivity(viewIntent);
                }
            });
            // The view is added last, so a failure anywhere above leaves the placeholder visible
            // but empty.
            nativeAdPlaceholder.addView(adView);

        }
        catch (JsonSyntaxException e) {
            // Every failure, including bad JSON, a null field or an index outside Category, is
            // printed and swallowed, so the caller gets no signal.
            e.printStackTrace();
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e)

        {
            e.printStackTrace();
        }

    }

    public static void BannerNativeCustom(final Context context, LinearLayout nativeAdPlaceholder,
                                   final int mAdsAnswer, String Ads) {
        try {
            // The placeholder is cleared before any parsing, so a later failure leaves it empty.
            nativeAdPlaceholder.removeAllViews();
            nativeAdPlaceholder.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View adView = inflater.inflate(R.layout.custom_banner, nativeAdPlaceholder, false);

            ImageView iconView = adView.findViewById(R.id.native_icon_view);
            TextView headlineView = adView.findViewById(R.id.native_ad_title);
            TextView bodyView = adView.findViewById(R.id.native_ad_social_context);
            Button callToActionView = adView.findViewById(R.id.native_ad_call_to_action);

            final AdData finalAdData = new Gson().fromJson(Ads, AdData.class);
            nativeAdPlaceholder.setVisibility(View.VISIBLE);
            headlineView.setText(finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_name());
            // Unlike the other ad methods, the body shows only app_content, without the app name.
            bodyView.setText(finalAdData.getApps().getApp_content());

            callToActionView.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_ad));

            // Only the icon is loaded here, because this layout has no banner image.
            Glide.with(MyApp.myAppInstant).load(
                    CustomUtility.SS_Primary +finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_image()).apply(
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(iconView);

            callToActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(PlayStoreUrl+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_package()));
                    context.startActivity(viewIntent);
                }
            });
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(PlayStoreUrl+finalAdData.getApps().getCategory().get(mAdsAnswer).getApp_package()));
                    context.startActivity(viewIntent);
                }
            });

            nativeAdPlaceholder.addView(adView);
        } catch (JsonSyntaxException | NullPointerException e) {
            // Errors are printed and swallowed, so the caller cannot tell whether the ad was
            // shown.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
