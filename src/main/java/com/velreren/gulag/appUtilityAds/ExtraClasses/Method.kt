/*
 * Small stand-alone helpers: a runtime-permission check and formatters for the current local date
 * and date-time.
 */
package com.velreren.gulag.appUtilityAds.ExtraClasses

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Returns true without checking below API 23 or when context is null. Otherwise every permission
 * must be granted, so an empty list gives true. A null entry throws through !!.
 */
fun hasPermissions(context: Context?, vararg permissions: String?): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
        permissions.all {
            ActivityCompat.checkSelfPermission(context, it!!) == PackageManager.PERMISSION_GRANTED
        }
    } else {
        true
    }

@SuppressLint("SimpleDateFormat")
fun getCurrentDateTime(): String {
    val c = Calendar.getInstance()
    // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. HH is a 24-hour clock
    // in the default time zone.
    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    return df.format(c.time)
}

@SuppressLint("SimpleDateFormat")
fun getCurrentDate(): String {
    val c = Calendar.getInstance()
    val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    return df.format(c.time)
}
