/*
 * Application subclass that initializes Realm and the Audience Network SDK when the process
 * starts, and publishes itself in a static field. It also holds one JobManager, created on first
 * request.
 */
package com.ralviro.kadias.notification;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.velreren.gulag.appUtilityAds.DatabaseUtility.RealmHelperKt;

import java.util.Arrays;

public class MyApp extends Application {

    public JobManager jobManager = null;
    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    public static MyApp myAppInstant;

    @Override
    public void onCreate() {
        super.onCreate();
        RealmHelperKt.initRealm(this);

        myAppInstant = this;
        //FaceBook test
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("d0675f15-fa8d-40d1-a7f5-c97eec2e98cb");

        //Admob Test

        new RequestConfiguration.Builder().setTestDeviceIds(
                Arrays.asList(
                        "9F80321AB906FF93F9B586E364C00255",
                        "7F406F82F605B8ACB255ED02AE272A60"));

    }

    /**
     * Creates the manager lazily. If configuration threw, this returns null, and the next call
     * tries again.
     */
    public JobManager getMainJobManager() {
        if (this.jobManager == null) {
            configureJobManager();
        }
        return jobManager;
    }

    private void configureJobManager() {
        try {
            // consumerKeepAlive(120) keeps idle consumer threads alive for 120 seconds before they
            // exit.
            Configuration.Builder builder = new Configuration.Builder(this)
                    .consumerKeepAlive(120);
            builder.id("0");

            // Allowing zero to one consumer means jobs run one at a time, and no thread stays
            // alive when the queue is idle.
            builder.minConsumerCount(0)
                    .maxConsumerCount(1);

            jobManager = new JobManager(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
