/*
 * Defines a persistent job that needs the network and whose run only starts CustomAdsSync on the
 * app-wide instance with CUSTOMAD_URL. The fetch finishes after onRun returns, so callers that
 * need the cached list must poll for it.
 */
package com.velreren.gulag.async

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.velreren.gulag.Common.CustomUtility
import com.velreren.gulag.appUtilityAds.ExtraClasses.HIGH
import com.velreren.gulag.notification.MyApp

/**
 * Fetches the custom ads list from CustomUtility.CUSTOMAD_URL into DatabaseRoyal, with the same
 * Params as GetVersionJob.
 */
class GetCustomAdsData :
    Job(Params(HIGH).requireNetwork().persist()) {
    @Throws(Throwable::class)
    override fun onRun() {
        // CUSTOMAD_URL is read when the job runs, so it must already hold the value from the
        // remote config, or one set by hand.
        CustomAdsSync(MyApp.myAppInstant, null).execute(CustomUtility.CUSTOMAD_URL)
    }

    override fun onAdded() {}
    override fun onCancel(cancelReason: Int, throwable: Throwable?) {}
    override fun shouldReRunOnThrowable(
        throwable: Throwable,
        runCount: Int,
        maxRunCount: Int
    ): RetryConstraint? {
        return null
    }
}
