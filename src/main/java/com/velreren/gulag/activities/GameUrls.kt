package com.velreren.gulag.activities

/**
 * Set from the remote ad config by getVersionCommonMethods.
 */
var GAME_PAGE_URL: String = ""
var GAME_PAGE_URL2: String = ""
var UNITY_APP_ID: String = ""
