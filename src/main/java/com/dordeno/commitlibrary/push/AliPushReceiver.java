/*
 * Handles callbacks from the Alibaba push SDK's MessageReceiver. Most callbacks only build a text
 * and pass it to log, whose body is empty. Opening a notification is the callback that acts: if no
 * process of the app runs, it starts the package's launch activity in a new task. If the app runs
 * but is not in the foreground, bringAppToFront moves an existing task of the package to the
 * front, or routes to /app/SplashActivity through ARouter when none is found. The helpers keep no
 * state and query ActivityManager anew on each call.
 */
package com.dordeno.commitlibrary.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.List;
import java.util.Map;

public class AliPushReceiver extends MessageReceiver {

    /**
     * 推送通知的回调方法
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        log("Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }

    /**
     * 应用处于前台时通知到达回调。
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        log("onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    /**
     * 推送消息的回调方法
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        log("onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    /**
     * 从通知栏打开通知的扩展处理
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        log("onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // A process counts as alive only if its name equals the package name, which Android gives
        // the app's main process by default, so other processes of the app with their own names
        // don't match.
        boolean appAlive = isAppAlive(context, context.getPackageName());
        if (!appAlive) {
            // The launch intent is the package's launcher entry point; starting it from a
            // receiver's context needs FLAG_ACTIVITY_NEW_TASK, because there is no calling
            // activity whose task it could join.
            Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        } else {
            // When the app is already in the foreground nothing happens, so the tapped
            // notification leaves the current screen as it is.
            boolean appForeground = isAppForeground(context);
            if (!appForeground) {
                bringAppToFront(context);
            }
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        log("onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }
    /**
     * 删除通知的回调方法
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
    }

    // 日志内容只拼接，不输出
    private static void log(String message) {
    }

    // 判断app是否在前台
    private static boolean isAppForeground(Context context) {
        // Returns true only for a running process that has IMPORTANCE_FOREGROUND and the same
        // process name as this application; a foreground process with another name doesn't count.
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAppAlive(Context context, String packageName) {
        // Walks every running process the system reports and logs the result under the
        // NotificationLaunch tag both when a match is found and when none is.
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos
            = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(packageName)) {
                Log.i("NotificationLaunch",
                    String.format("the %s is running, isAppAlive return true", packageName));
                return true;
            }
        }
        Log.i("NotificationLaunch",
            String.format("the %s is not running, isAppAlive return false", packageName));
        return false;
    }

    private static void bringAppToFront(Context context) {
        // Checks the foreground state again before acting, so a call when the app is already in
        // front does nothing.
        boolean appForeground = isAppForeground(context);
        if (!appForeground) {
            ActivityManager activityManager
                = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // Without an ActivityManager the method returns quietly, with neither a task switch
            // nor the splash route.
            if (activityManager == null) {
                return;
            }
            List<ActivityManager.RunningTaskInfo> appTaskList
                = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo appTask : appTaskList) {
                if (appTask.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(appTask.id, 0);
                    return;
                }
            }
            // Used when no task of the package is found: the splash screen is opened through
            // ARouter, with NEW_TASK so a non-activity context can start it and SINGLE_TOP so an
            // instance already on top is reused.
            ARouter.getInstance().build("/app/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }

}
