/*
 * Sets a view's visibility. Several alias names map onto show (VISIBLE) and hide (GONE), while
 * invisible hides the view but keeps its space.
 */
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
        // GONE also removes the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    public static void visible(View view) {
        show(view);
    }

    public static void gone(View view) {
        hide(view);
    }

    /**
     * 隐藏但保留位置
     */
    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void setVisible(View view) {
        show(view);
    }

    public static void setGone(View view) {
        hide(view);
    }

    public static void showView(View view) {
        show(view);
    }

    public static void hideView(View view) {
        hide(view);
    }
}
