/*
 * Shows short and long toasts through a single IToast created once with the application context
 * and reused.
 */
package com.dordeno.commitlibrary.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dovar.dtoast.inner.DovaToast;
import com.dovar.dtoast.inner.IToast;
import com.dovar.dtoast.inner.SystemToast;

/**
 * 类ToastUtil的使用说明：封装吐司的使用
 */

public final class ToastUtil {

    /**
     * The shared toast; later calls only change its text and duration.
     */
    private static IToast currentToast;

    private static IToast showToast(CharSequence text, int duration) {
        if(currentToast == null) {
            Context context = BaseApplication.getInstance().getAppContext();
            IToast toast;
            if (context == null) {
                toast = null;
            } else if (!NotificationManagerCompat.from(context).areNotificationsEnabled() && !DovaToast.isBadChoice()) {
                toast = new DovaToast(context);
            } else {
                toast = new SystemToast(context);
            }
            currentToast = toast;
            currentToast.setDuration(duration);
            // Text goes into the view's R.id.tv_content; if the layout lacks that id, the text is
            // not shown.
            TextView tv_content = currentToast.getView().findViewById(R.id.tv_content);
            if (tv_content != null) {
                tv_content.setText(text);
            }
        }else {
            TextView tv_content = currentToast.getView().findViewById(R.id.tv_content);
            if (tv_content != null) {
                tv_content.setText(text);
            }
            currentToast.setDuration(duration);
        }
        // Cancelling hides any toast still showing, so the caller's show() restarts it with the
        // new text.
        currentToast.cancel();
        return currentToast;
    }

    public static void showShort(CharSequence text) {
        // Durations are in milliseconds.
        showToast(text, 2000).show();
    }

    public static void showLong(CharSequence text) {
        showToast(text, 3500).show();
    }

}
