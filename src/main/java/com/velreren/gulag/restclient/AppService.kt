/*
 * Builds a Retrofit client for the ads API from the mutable ADS_API_BASE_URL, or returns null
 * while that is empty; rawBody fetches any URL given to it as a Gson JsonObject.
 */
package com.velreren.gulag.restclient

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Base URL of the ads API, ending in "/". Empty means no service.
 */
var ADS_API_BASE_URL: String = ""

interface AppService {
    @GET
    fun rawBody(@Url url: String): Call<JsonObject>
}

/**
 * A new client is built on each call, so a changed base URL counts from the next call; Retrofit
 * rejects a base URL that does not end in "/".
 */
fun getAdsApiService(): AppService? =
    if (ADS_API_BASE_URL.isEmpty()) null
    else Retrofit.Builder()
        .baseUrl(ADS_API_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AppService::class.java)
