/*
 * Checks that the manifest starts MyApp, that MyApp publishes itself as myAppInstant, and that
 * getMainJobManager hands back one shared JobManager on repeated calls.
 */
package com.velreren.gulag;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.birbit.android.jobqueue.JobManager;
import com.velreren.gulag.notification.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestStartsMyAppWithOneJobManager() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.myAppInstant);
        JobManager jobManager = app.getMainJobManager();
        assertNotNull(jobManager);
        assertSame(jobManager, app.getMainJobManager());
        // Stops the queue's consumers so that jobs queued at start do not run on after this test.
        jobManager.stop();
    }
}
