/*
 * Started service that downloads an APK from the URL in the "downLoadUrl" extra. It shows the
 * download's progress in one notification and opens the package installer when done.
 * onStartCommand sets up the channel and the notification, then hands the URL to FileDownloader.
 * The DownloadCallback methods update that same notification through the shared
 * notificationBuilder, notificationManager and progress fields. The service stops itself on a null
 * intent, a missing URL, a download error, or after launching the installer.
 */
package com.dordeno.education.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.DownloadCallback;
import com.dordeno.commitlibrary.utils.FileDownloader;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.education.IndexActivity;
import com.dordeno.education.R;

import java.io.File;

public class UpdateService extends Service {

    /**
     * Last percentage shown, so the notification is rebuilt only when the value changes.
     */
    int progress;
    NotificationManager notificationManager = null;
    NotificationCompat.Builder notificationBuilder;
    /**
     * The install steps in onComplete run only while this is null.
     */
    Intent launchIntent=null;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which a restarted service can receive, goes to the else branch and stops
        // the service.
        if (intent != null){
            String downLoadUrl = intent.getStringExtra("downLoadUrl");
            // A null or empty URL stops the service before any notification is posted.
            if (TextUtils.isEmpty(downLoadUrl)) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            // The same channel id is used to create the channel, to look it up and to build every
            // notification, so these must stay equal.
            String channelId = "update_channel";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //创建NotificationChannel，将创建的NotificationChannel放到NotificationManager中
                CharSequence channelName = "下载";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                assert notificationManager != null;
                notificationManager.createNotificationChannel(mChannel);
            }
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                assert notificationManager != null;
                // On Android O and later, notifications on a channel the user turned off are not
                // shown. In that case the channel's settings page opens with a toast asking the
                // user to enable it, while the download still goes ahead.
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                //通知渠道被关闭时，跳转到设置页请用户打开
                if (notificationChannel.getImportance() ==
                        NotificationManager.IMPORTANCE_NONE) {
                    Intent settingsIntent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    settingsIntent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.getId());
                    startActivity(settingsIntent);
                    Toast.makeText(UpdateService.this, "请手动将通知打开", Toast.LENGTH_SHORT).show();
                }
            }
            Intent notificationIntent = new Intent(UpdateService.this, IndexActivity.class);
            // Tapping the notification during the download opens IndexActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, notificationIntent, 0);
            notificationBuilder = new NotificationCompat.Builder(UpdateService.this, channelId)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo))
                    .setContentTitle("无问西东下载中...")
                    .setChannelId(channelId)
                    .setProgress(100, 0, false);

            // Notification id 0 is reused by every later notify call, so progress updates and the
            // final message replace this one instead of stacking.
            notificationManager.notify(0, notificationBuilder.build());
            FileDownloader downloader = new FileDownloader(downLoadUrl);
            downloader.download(downLoadUrl, new DownloadCallback() {
                @Override
                public void onStart() {
                    Log.e("BWQ", "updateAppStart");
                }

                @Override
                public void onProgress(int progress) {
                    Log.e("BWQ", progress + "");
                    // The maximum is 100, so progress is a percentage. Callbacks of 42, 42, 43
                    // post two updates, titled with 42% and then 43%.
                    if (UpdateService.this.progress != progress) {
                        UpdateService.this.progress = progress;
                        notificationBuilder.setProgress(100, progress, false).setContentTitle("无问西东下载中(" + progress + "%)...");
                        notificationManager.notify(0, notificationBuilder.build());
                    }

                }

                @Override
                public void onComplete(String path) {
                    Log.e("BWQ", "done");
                    File apkFile = new File(path);
                    if (launchIntent == null) {
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        // Starting an activity from a service context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // From Android N, file URIs cannot be handed to other apps, so the APK
                            // is shared through FileProvider with read permission granted. The
                            // authority built here must match the provider the app declares.
                            uri = FileProvider.getUriForFile(UpdateService.this, BaseApplication.getInstance().getPackageName() + ".fileprovider", apkFile);
                            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                        } else {
                            // Below N, a plain file URI is accepted by the installer.
                            uri = Uri.fromFile(apkFile);
                            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                        }
                        PendingIntent pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);
                        // The notification becomes a tap-to-install entry at 100%, so the
                        // installer can be reopened from it after the screen started below has
                        // been left.
                        notificationBuilder.setContentIntent(pendingIntent).setDefaults(NotificationCompat.DEFAULT_SOUND).setChannelId(channelId).setContentTitle("下载完成，点击安装").setProgress(100, 100, false);
                        notificationManager.notify(0, notificationBuilder.build());
                        UpdateService.this.startActivity(installIntent);
                        // The service ends here; the finished notification stays posted because it
                        // is not cancelled.
                        UpdateService.this.stopSelf();
                    }
                }

                @Override
                public void onError(String e) {
                    // Called from the download's worker thread; the toast is shown on the main one.
                    AppUtils.execute(() -> ToastUtil.showShort(e));
                    // On error, the notification stays at its last progress value, since nothing
                    // updates it again.
                    UpdateService.this.stopSelf();
                }
            });

        } else {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
