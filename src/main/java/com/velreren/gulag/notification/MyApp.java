/*
 * Application subclass that runs at process start. It initialises Realm and the Audience Network
 * ad SDK, publishes itself through a static field, and queues a GetVersionJob. The job manager is
 * built lazily by getMainJobManager, so onCreate triggers its creation and later callers reuse the
 * same instance.
 */
package com.velreren.gulag.notification;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.velreren.gulag.appUtilityAds.DatabaseUtility.RealmHelperKt;
import com.velreren.gulag.async.GetVersionJob;

import java.util.Arrays;

public class MyApp extends Application {

    /**
     * Set in onCreate, and null until the Application has been created.
     */
    public static MyApp myAppInstant;

    public JobManager jobManager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        RealmHelperKt.initRealm(this);

        myAppInstant = this;
        AudienceNetworkAds.initialize(this);

        AdSettings.addTestDevice("d0675f15-fa8d-40d1-a7f5-c97eec2e98cb");

        new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("9F1715F48004AE16EA6239A9B96ED846", "7F406F82F605B8ACB255ED02AE272A60"));

        getMainJobManager().addJobInBackground(new GetVersionJob());
    }

    // Lazily creates the job manager on first use
    public JobManager getMainJobManager() {
        if (jobManager == null) {
            configureJobManager();
        }

        return jobManager;
    }

    /**
     * Allows zero to one consumer thread, kept alive 120 seconds when idle. If building fails,
     * jobManager stays null, getMainJobManager returns null, and the next call tries again.
     */
    private void configureJobManager() {
        try {
            Configuration.Builder builder = new Configuration.Builder(this)
                    .consumerKeepAlive(120);
            builder.id("0");
            builder.minConsumerCount(0).maxConsumerCount(1);

            jobManager = new JobManager(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
