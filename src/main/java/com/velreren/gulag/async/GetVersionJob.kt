/*
 * Job-queue job that starts the ads config download. Once the config is stored, it queues
 * GetCustomAdsData on the app's main job manager, so the two jobs run in that order. The params
 * require network and persist the job.
 */
package com.velreren.gulag.async

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.velreren.gulag.appUtilityAds.ExtraClasses.HIGH
import com.velreren.gulag.notification.MyApp

class GetVersionJob :
    Job(Params(HIGH).requireNetwork().persist()) {
    @Throws(Throwable::class)
    override fun onRun() {
        // enqueue is asynchronous, so onRun returns before any response arrives, and the job
        // finishes regardless of the request's outcome.
        getVersionCommonMethods(object : GetVersion {
            override fun onResponse() {
                MyApp.myAppInstant.mainJobManager.addJobInBackground(GetCustomAdsData())
            }

        })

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
