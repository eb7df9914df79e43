/*
 * Defines shared string keys, ad network and placement labels, job priorities, setup-table row
 * keys and a few mutable globals, plus one lookup over stored ad data. getFailedOptionAds reads
 * the Realm setup row ROW_ID_LIVE_ADS_RESPONSE, which getVersionCommonMethods writes after a
 * successful config download. Until that row holds a parseable list, the lookup answers
 * NO_DATA_FOUND. The vars are process-wide and are changed by any code that assigns them.
 */
package com.velreren.gulag.appUtilityAds.ExtraClasses

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.velreren.gulag.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.velreren.gulag.appUtilityAds.DBControllers.getTableSetUp
import com.velreren.gulag.appUtilityAds.DatabaseUtility.TableTags
import io.realm.Realm

const val NO_DATA_FOUND = "NO_DATA_FOUND"
const val ADS_DATA_EXTRA = "adsData"
const val ADS_URL_EXTRA = "adsUrl"
const val ADS_GOOGLE_NATIVE_TAMPLATE = "Google_Native_Tamplate"
const val ADS_FACEBOOK_NATIVE_TAMPLATE = "Facebook_Native_Tamplate"
const val DEFAULT_FALLBACK_USER_ID = "userId"
const val CUSTOM_ADS = "CUSTOM"
const val ALTERNATIVE = "ALTERNATIVE"
const val DEFAULT = "DEFAULT"
const val REALM_DATABASE_NAME = "mpl_3_guide_five.realm"
const val ASSERT_LOCATION = "custom_ads"
const val HTML_BACKGROUNDS_COLORS =
    "background-color:#272727;border-radius: 0px;text-decoration: none;"
const val SHARED_PERF = "videoCallAdsLoading"


const val ADS_UNITY = "Unity"
const val ADS_GOOGLE = "Google"
const val ADS_FACEBOOK = "Facebook"
const val ADS_IRON_SOURCE = "Ironsrc"
const val ADS_ADEPTIVE_BANNER = "Adeptive_Banner"
const val BOTTOM_BANNER = "Bottom_Banner"
const val LARGE_BANNER = "Large_Banner"
const val LARGE_NATIVE = "Large_Native"

const val ACTIVITY_FULL_SCREEN = "Full_Screen"
const val ACTIVITY_SPLSH_AD = "Splsh_ad"
const val ExitScreen="ExitScreen"


const val BRODCASTRECIVER_NAME = "name_filter"
const val CID = "cid"


/**
 * Row keys in the setup table; getVersionCommonMethods writes rows 3 to 6.
 */
const val ROW_ID_CONNECTION = 1
const val ROW_ID_INSTALL_TACK_VERSION = 2
const val ROW_ID_LIVE_ADS_RESPONSE = 3
const val ROW_ID_GAME = 4
const val ROW_ID_GAME_2 = 5
const val ROW_ID_UNITY = 6


/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var tags: ArrayList<TableTags>
var APP_ASSET_LOCATION: String = ""
var APP_DATABASE_STRING: String = "b"
var IsFacebook: Boolean = false
var ADS_ID: String = ""
var DEFAULT_IRON_SOURCE_KEY: String = ""
var count: Int = 1

/**
 * Parses the stored row as a JSON list of LiveVersionData. It returns the adToken of the first
 * child whose adKeyword is ADS_GOOGLE, taken from the first entry whose admName equals AdName. For
 * example, with entries [A, B] and AdName "B", it scans only B's children. A JsonSyntaxException
 * or NullPointerException is swallowed, and the result falls through to NO_DATA_FOUND, as it does
 * when nothing matches.
 */
fun getFailedOptionAds(AdName: String): String {
    // The instance is opened on every call and closed in finally, which also runs on the early
    // return inside the loop.
    val realm = Realm.getDefaultInstance()
    try {
        val data = getTableSetUp(realm, ROW_ID_LIVE_ADS_RESPONSE)
        // The stored text "null" is skipped in the same way as NO_DATA_FOUND.
        if (data != "null" && data != NO_DATA_FOUND) {
            val myList: ArrayList<LiveVersionData> = Gson().fromJson(
                data,
                object : TypeToken<ArrayList<LiveVersionData?>?>() {
                }.type
            )
            for (i in myList) {
                if (i.admName == AdName) {
                    for (k in i.ad_chield) {
                        if (k.adKeyword == ADS_GOOGLE) {
                            return k.adToken
                        }
                    }
                }
            }

        }

    } catch (e: JsonSyntaxException) {
    } catch (e: NullPointerException) {

    } finally {
        realm.close()
    }
    return NO_DATA_FOUND

}

const val MID: Int = 500
/**
 * GetVersionJob uses this value as its job priority.
 */
const val HIGH: Int = 100
