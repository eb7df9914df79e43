/*
 * Sets up Realm for the app, so each later Realm.getDefaultInstance call opens the database named
 * REALM_DATABASE_NAME.
 */
package com.velreren.gulag.appUtilityAds.DatabaseUtility

import android.content.Context
import com.velreren.gulag.appUtilityAds.ExtraClasses.REALM_DATABASE_NAME
import io.realm.Realm
import io.realm.RealmConfiguration

fun initRealm(context: Context) {
    // Realm.init must run before any configuration is built.
    Realm.init(context)
    Realm.setDefaultConfiguration(RealmConfiguration.Builder().name(REALM_DATABASE_NAME).build())
}
