/*
 * Sends the push SDK's notification-opened broadcast to the app's own package and checks which
 * activity, if any, the receiver starts. The outcome depends on how the app's process looks to the
 * ActivityManager. Before each broadcast, runAs replaces the shadow's process list with a single
 * entry, so the receiver sees only that process name and importance. openNotification then drains
 * the main looper so the receiver has run before the test reads the started activities.
 */
package com.dordeno.commitlibrary.push;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.dordeno.education.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AliPushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void openNotification() {
        // setPackage makes the broadcast explicit, so only this app's receivers get it.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "开课提醒")
                .putExtra(MessageReceiver.EXTRA_SUMMARY, "直播课即将开始")
                .putExtra(MessageReceiver.EXTRA_EXTRA_MAP, "{}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void runAs(String processName, int importance) {
        // Only the process name and importance change between tests. The pid of 1 and the null
        // package list just fill the constructor.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(processName, 1, null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void anOpenedNotificationStartsTheAppWhenItIsNotRunning() {
        // Only the push service's own process is running.
        runAs(app.getPackageName() + ":channel", ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE);
        openNotification();

        Intent launch = nextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Starting an activity from a receiver's non-activity context requires
        // FLAG_ACTIVITY_NEW_TASK, so the cold-start launch must carry it.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void anOpenedNotificationBringsABackgroundAppToTheFrontThroughTheSplashRoute() {
        runAs(app.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
        openNotification();

        Intent route = nextStartedActivity();
        assertEquals(SplashActivity.class.getName(), route.getComponent().getClassName());
        assertTrue((route.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }

    @Test
    public void anOpenedNotificationLeavesAnAppInFrontAlone() {
        runAs(app.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        openNotification();

        // Null means the receiver started nothing while the app was in front.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
