package com.velreren.gulag.appUtilityAds.AdsManagment.AdsPojo

import java.io.Serializable

/**
 * One change to an HTML ad: data goes into the elements that the CSS selector id picks, as their
 * innerHTML or as the attribute attr.
 */
data class Value(val id: String, val attr: String, val data: String) : Serializable

/**
 * One entry of the stored ad_master list.
 */
data class LiveVersionData(val admName: String, val ad_chield: List<AdChield>)

data class AdChield(val adKeyword: String, val adToken: String)
