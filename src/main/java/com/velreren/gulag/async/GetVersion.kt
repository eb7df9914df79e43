/*
 * Callback invoked after the downloaded ads config has been stored.
 */
package com.velreren.gulag.async

interface GetVersion {
    fun onResponse()
}
