package com.dordeno.commitlibrary.utils;

import android.content.Context;
import android.widget.TextView;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.application.BaseApplication;

/**
 * 类ToastUtil的使用说明：封装吐司的使用
 */

public final class ToastUtil {

    /**
     * One toast instance is reused, so a new message replaces the text of the current one.
     */
    private static com.dovar.dtoast.a.d currentToast;

    private static com.dovar.dtoast.a.d showToast(CharSequence text, int duration) {
        if(currentToast == null) {
            Context context = BaseApplication.getInstance().getAppContext();
            com.dovar.dtoast.a.d toast;
            // If the context is null, toast stays null and the following dereference throws.
            if (context == null) {
                toast = null;
            } else if (!androidx.core.app.h.a(context).a() && !com.dovar.dtoast.a.h.a()) {
                toast = new com.dovar.dtoast.a.c_2(context);
            } else {
                toast = new com.dovar.dtoast.a.g(context);
            }
            currentToast = toast;
            currentToast.b(duration);
            TextView tv_content = (TextView) currentToast.d().findViewById(R.id.tv_content);
            if (tv_content != null) {
                tv_content.setText(text);
            }
        }else {
            // Reuses the existing view, setting the text before the duration.
            TextView tv_content = (TextView) currentToast.d().findViewById(R.id.tv_content);
            if (tv_content != null) {
                tv_content.setText(text);
            }
            currentToast.b(duration);
        }
        currentToast.l().c();
        return currentToast;
    }

    public static void showShort(CharSequence text) {
        // The durations are in milliseconds: 2000 for short and 3500 for long.
        showToast(text, 2000).c();
    }

    public static void showLong(CharSequence text) {
        showToast(text, 3500).c();
    }

}
