package com.dordeno.commitlibrary.utils;

import android.view.View;

/**
 * 控件显示与隐藏
 */
public final class ViewUtils {

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
