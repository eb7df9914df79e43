package com.velreren.gulag.appUtilityAds.DBControllers

import com.velreren.gulag.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.velreren.gulag.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.velreren.gulag.appUtilityAds.DatabaseUtility.TableTags
import com.velreren.gulag.appUtilityAds.ExtraClasses.NO_DATA_FOUND
import io.realm.Realm

fun mRetriveData(realm: Realm): ArrayList<TableAdvertisement> =
    ArrayList(realm.where(TableAdvertisement::class.java).findAll())

fun mRetriveDataTags(realm: Realm): ArrayList<TableTags> =
    ArrayList(realm.where(TableTags::class.java).findAll())

/**
 * DATA of the set-up row with this id, or NO_DATA_FOUND.
 */
fun getTableSetUp(realm: Realm, id: Int): String =
    realm.where(TableAppSetUp::class.java).equalTo("ID", id).findFirst()?.DATA ?: NO_DATA_FOUND

/**
 * Writes the row, replacing the one with the same ID.
 */
fun addRowIntoTableSetUp(realm: Realm, row: TableAppSetUp) {
    realm.executeTransaction { it.insertOrUpdate(row) }
}
