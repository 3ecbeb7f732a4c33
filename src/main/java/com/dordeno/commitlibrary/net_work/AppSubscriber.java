/*
 * Base RxJava subscriber for API calls that turns network failures into short toast messages and
 * routes each result by its code field to abstract hooks that subclasses implement. onStart and
 * onCompleted forward to onMyStart and onMyCompleted. onError shows the message if enabled, then
 * calls onMyError and onMyCompleted, so subclasses get the completion hook after an error as well.
 */
package com.dordeno.commitlibrary.net_work;

import android.text.TextUtils;

import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * @describe BaseSubscriber订阅者
 *
 */
public abstract class AppSubscriber<T extends BaseResult> extends Subscriber<T> {

    public static final int FAILER = 0;
    public static final int SUCCESS = 1;
    public static final int NOT_LOGIN = -2;
    public static final int KICK = -3;
    public static final int PAY_PASSWORD_ERROR = 302;
    /**
     * Set false through the one-argument constructor to hide error toasts; the error hooks still
     * run.
     */
    private boolean showError = true;

    public AppSubscriber() {

    }

    public AppSubscriber(boolean showError) {
        this.showError = showError;
    }

    @Override
    public void onStart() {
        onMyStart();
    }

    @Override
    public void onCompleted() {
        onMyCompleted();
    }

    @Override
    public void onError(Throwable throwable) {
        String toastMsg = "";
        // Exceptions of any other type leave the message empty, so no toast is shown, but
        // onMyError still runs.
        if (ConnectException.class.isInstance(throwable)) {
            // 将错误友好地显示给用户
            toastMsg = "无网络，请检查您的网络设置！";
        } else if (SocketTimeoutException.class.isInstance(throwable)) {
            toastMsg = "网络访问超时了，请您稍后再试！";
        } else if (JsonParseException.class.isInstance(throwable)) {
            toastMsg = "数据异常，请您稍后再试！";
        } else if (IllegalStateException.class.isInstance(throwable)) {
            toastMsg = "数据异常，请您稍后再试！";
        } else if (UnknownHostException.class.isInstance(throwable)) {
            toastMsg = "无网络，请检查您的网络设置！";
        }
        if (showError && !TextUtils.isEmpty(toastMsg)) {
            ToastUtil.showShort(toastMsg);
        }
        onMyError(throwable);
        onMyCompleted();
        throwable.printStackTrace();
    }

    @Override
    public void onNext(T entity) {
        // Codes 1 and 302 both go to onMyNext, and 0 passes the server message to onNormalError.
        // -3 asks the application to kick the user out, while -2 and any unlisted code end here
        // with no callback.
        switch (entity.getCode()) {
            case SUCCESS:
                onMyNext(entity);
                break;
            case PAY_PASSWORD_ERROR:
                onMyNext(entity);
                break;
            case FAILER:
                onNormalError(entity.getMsg());
                break;
            case NOT_LOGIN:
                break;
            case KICK:
                BaseApplication.getInstance().kickOut();
                break;
        }
    }

    public abstract void onMyStart();

    public abstract void onMyCompleted();

    public abstract void onMyError(Throwable e);

    public abstract void onNormalError(String msg);

    public abstract void onMyNext(T entity);
}
