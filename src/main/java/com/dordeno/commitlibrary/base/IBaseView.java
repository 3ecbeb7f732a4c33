/*
 * Contract for pages that can show or hide a loading indicator, show a toast and supply a Context.
 */
package com.dordeno.commitlibrary.base;

import android.content.Context;

public interface IBaseView {
    //展示菊花
    void showLoading();

    void showLoading(boolean loading);

    //隐藏菊花
    void hideLoading();

    void showToast(String msg);

    Context getContext();
}
