/*
 * Downloads the ads config JSON. It copies its URLs and ids into shared globals, records the
 * domain in DatabaseRoyal, and writes four Realm setup rows before signalling the caller. The
 * Retrofit call runs asynchronously, so getVersionCommonMethods returns at once, and the work
 * happens later in onResponse. Callers that need the stored rows must wait for
 * GetVersion.onResponse, as GetVersionJob does before queuing its next job.
 */
package com.velreren.gulag.async

import android.util.Log
import com.google.gson.JsonObject
import com.velreren.gulag.Common.CustomUtility
import com.velreren.gulag.activities.GAME_PAGE_URL
import com.velreren.gulag.activities.GAME_PAGE_URL2
import com.velreren.gulag.activities.UNITY_APP_ID
import com.velreren.gulag.appUtilityAds.AdsManagment.adsConfigName
import com.velreren.gulag.appUtilityAds.DBControllers.addRowIntoTableSetUp
import com.velreren.gulag.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.velreren.gulag.appUtilityAds.ExtraClasses.ROW_ID_GAME
import com.velreren.gulag.appUtilityAds.ExtraClasses.ROW_ID_GAME_2
import com.velreren.gulag.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.velreren.gulag.appUtilityAds.ExtraClasses.ROW_ID_UNITY
import com.velreren.gulag.database.DatabaseRoyal
import com.velreren.gulag.notification.MyApp
import com.velreren.gulag.restclient.AppService
import com.velreren.gulag.restclient.getAdsApiService
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches "<adsConfigName()>.json". Nothing happens without a service, and the callback is skipped
 * on network failure, a non-success status or a missing key.
 */
fun getVersionCommonMethods(getVersion: GetVersion) {
    val apiService: AppService? = getAdsApiService()
    if (apiService != null) {
        // The request name is built from the config name; for example, a config name of "x"
        // requests "x.json".
        apiService.rawBody("${adsConfigName()}.json").enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                if (response.isSuccessful) {
                    // Realm opens only for successful responses. finally closes it both after a
                    // JSONException and after normal completion.
                    val realm = Realm.getDefaultInstance()
                    try {
                        // The Gson tree is re-serialised and parsed with org.json so that
                        // getString can be used for the required keys.
                        val jsonObjectMain = JSONObject(response.body().toString())
                        // getString throws JSONException when a key is absent. Globals assigned
                        // before the missing key keep their new values, and the ones after keep
                        // their old ones.
                        GAME_PAGE_URL = jsonObjectMain.getString("game_url")
                        GAME_PAGE_URL2 = jsonObjectMain.getString("qureka")
                        UNITY_APP_ID = jsonObjectMain.getString("unity_appid")
                        CustomUtility.CUSTOMAD_URL = jsonObjectMain.getString("custom_ads")
                        CustomUtility.DOMAIN = jsonObjectMain.getString("domain")
                        Log.e(
                            "=========",
                            "XXXXXXXXXXX== CustomUtility.CUSTOMAD_URL===> " + CustomUtility.CUSTOMAD_URL
                        )

                        // Stored flag is "true" when a custom ad URL row already exists
                        val royal = DatabaseRoyal(MyApp.myAppInstant)
                        val rowExists: Boolean =
                            royal.getResponse(CustomUtility.CustomAdurl_ID) != null
                        if (!rowExists) {
                            // The row is written in both branches with the current DOMAIN; only
                            // the flag argument differs.
                            royal.setResponse(
                                CustomUtility.CustomAdurl_ID,
                                CustomUtility.DOMAIN,
                                "false"
                            )
                        } else {
                            royal.setResponse(
                                CustomUtility.CustomAdurl_ID,
                                CustomUtility.DOMAIN,
                                "true"
                            )


                        }
                        CustomUtility.SS_Primary = CustomUtility.DOMAIN
                        val LIVE_ADS_RESPONSE_DATA =
                            jsonObjectMain.getString("ad_master")
                        // getFailedOptionAds reads ROW_ID_LIVE_ADS_RESPONSE back.
                        addRowIntoTableSetUp(realm, setUpRow(LIVE_ADS_RESPONSE_DATA, ROW_ID_LIVE_ADS_RESPONSE))
                        // All four rows are written before the callback, so by the time the
                        // callback runs every row holds the new values.
                        addRowIntoTableSetUp(realm, setUpRow(GAME_PAGE_URL, ROW_ID_GAME))
                        addRowIntoTableSetUp(realm, setUpRow(GAME_PAGE_URL2, ROW_ID_GAME_2))
                        addRowIntoTableSetUp(realm, setUpRow(UNITY_APP_ID, ROW_ID_UNITY))
                        getVersion.onResponse()

                    } catch (e: JSONException) {
                        Log.e("JSONException", "JSONException", e)
                    } finally {
                        realm.close()
                    }
                }
            }

            // The failure is only logged, and nothing in this code retries the request.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e("onFailure", "error", t)
            }
        })
    }
}

/**
 * Builds the record handed to addRowIntoTableSetUp. ID takes one of the ROW_ID_* keys, and DATA
 * holds the raw string value.
 */
private fun setUpRow(data: String, id: Int): TableAppSetUp {
    val value = TableAppSetUp()
    value.DATA = data
    value.ID = id
    return value
}
