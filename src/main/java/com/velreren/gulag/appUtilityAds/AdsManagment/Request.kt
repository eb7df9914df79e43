package com.velreren.gulag.appUtilityAds.AdsManagment

import android.content.Context
import android.content.Intent
import com.velreren.gulag.BuildConfig
import com.velreren.gulag.appUtilityAds.DBControllers.mRetriveData
import com.velreren.gulag.appUtilityAds.DBControllers.mRetriveDataTags
import com.velreren.gulag.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.velreren.gulag.appUtilityAds.ExtraClasses.tags
import io.realm.Realm
import java.util.Collections

private lateinit var customDataResult: ArrayList<TableAdvertisement>
var getApkCount: Int = 0
var mAdsMax: Int = 0
lateinit var indices: ArrayList<Int>

const val FILES = ".json"
const val SEPARATOR = "/"
const val LinkCompact = "_noheader/"
const val petch = "Node_Api"
const val THIRD = ".com"

/*
 return custom ads from database as random
 */
fun mLoadingData(context: Context, realm: Realm) : TableAdvertisement? {
    if (!::customDataResult.isInitialized) {
        customDataResult = mRetriveData(realm)
    }else{
        if (customDataResult.size == 0){
            customDataResult = mRetriveData(realm)
        }
    }
    tags = mRetriveDataTags(realm)
    if (customDataResult.size != 0 && !::indices.isInitialized) {
        indices = ArrayList(customDataResult.size)
        for (i in customDataResult.indices)
            indices.add(i)
        Collections.shuffle(indices)
    }

    val pos = mGetApk(context)
    return if (pos== -1) null
        else customDataResult[indices[pos]]
}

fun import_s2() : String{
    return "cust_ads"
}

fun adsConfigName() : String{
    return "fan_eight"
}

private fun mGetApk(context: Context) : Int {
    if (!::customDataResult.isInitialized || !::indices.isInitialized) return -1
    if (customDataResult.size == 0 ) return -1
    if (mAdsMax == customDataResult.size )
        mAdsMax = 0

    val index = mAdsMax++
    val link = customDataResult[indices[index]].install
    val appName = link.substring(link.indexOf("=")+1, link.length)

    // skips this app itself and apps that are already installed
    return if (appName != BuildConfig.APPLICATION_ID && getLaunchIntent(context, appName) == null) {
        getApkCount = 0
        index
    } else if (++getApkCount == customDataResult.size) {
        getApkCount = 0
        -1
    } else mGetApk(context)
}

private fun getLaunchIntent(context: Context, packageName: String): Intent? {
    return context.packageManager.getLaunchIntentForPackage(packageName)
}
