package com.velreren.gulag.appUtilityAds.AdsManagment

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.mous.mobiles.R
import com.velreren.gulag.R.id.ads_close_ads_network
import com.velreren.gulag.R.id.webview_ads_close_ads_network
import com.velreren.gulag.appUtilityAds.AdsManagment.AdsPojo.Value
import com.velreren.gulag.appUtilityAds.ExtraClasses.ADS_DATA_EXTRA
import com.velreren.gulag.appUtilityAds.ExtraClasses.ADS_URL_EXTRA
import com.velreren.gulag.appUtilityAds.ExtraClasses.ASSERT_LOCATION
import com.velreren.gulag.appUtilityAds.ExtraClasses.BRODCASTRECIVER_NAME
import com.velreren.gulag.appUtilityAds.ExtraClasses.CID
import java.io.File
import java.io.IOException
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class ShowInterstitialAds  : AppCompatActivity() {
    var reciverName: String = ""
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0,0)
        setContentView(R.layout.interstitial_ads)
        val adsData: ArrayList<Value> = intent.getSerializableExtra(ADS_DATA_EXTRA) as ArrayList<Value>
        val adsUrl: String = intent.getStringExtra(ADS_URL_EXTRA) as String
        val campaignId = intent.getStringExtra(CID) as String

        val webView  = findViewById<WebView>(webview_ads_close_ads_network)
        val webSettings = webView.settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.builtInZoomControls = true
        webSettings.javaScriptEnabled = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.saveFormData = false
        reciverName = intent.getStringExtra(BRODCASTRECIVER_NAME) as String
        findViewById<RelativeLayout>(ads_close_ads_network).setOnClickListener {
            val intent = Intent()
            intent.action = reciverName
            sendBroadcast(intent)
            finish()
        }

        findViewById<WebView>(webview_ads_close_ads_network).setBackgroundColor(Color.TRANSPARENT)
        findViewById<WebView>(webview_ads_close_ads_network).alpha = 0f
        findViewById<WebView>(webview_ads_close_ads_network).webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    findViewById<WebView>(webview_ads_close_ads_network).visibility = View.INVISIBLE
            }
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    view.context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }
        }
        findViewById<WebView>(webview_ads_close_ads_network).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                view.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
            }
        }
        try {
            val path =  File(this.filesDir.toString(), ASSERT_LOCATION).toString() + File.separator + adsUrl.substring(adsUrl.lastIndexOf('/') + 1)
            try {
                val document: Document = Jsoup.parse(File(path), "utf-8")
                for (value in adsData){
                    if (value.attr == "innerHTML")
                        document.select(value.id).html(value.data)
                    else
                        document.select(value.id).attr(value.attr, value.data)
                }
                findViewById<WebView>(webview_ads_close_ads_network).loadDataWithBaseURL("file://" + File(this.filesDir.toString(), ASSERT_LOCATION).toString() + File.separator, document.outerHtml(), "text/html", "utf-8", null)
            } catch (e: IOException) {
                e.printStackTrace()
                // No page to show: closes as the close button does, so the caller hears the end.
                findViewById<RelativeLayout>(ads_close_ads_network).performClick()
            }
        }catch (e: IndexOutOfBoundsException){
            e.printStackTrace()
        }catch (npe: NullPointerException){
            npe.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fullscreen, sticky immersive mode.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if(keyCode == KeyEvent.KEYCODE_BACK){
            val intent = Intent()
            intent.action = reciverName
            sendBroadcast(intent)
            finish()
            return true
        }else
            super.onKeyDown(keyCode, event)
    }
}
