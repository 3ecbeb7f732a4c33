/*
 * Wraps the server calls shared by the app and routes their results to caller callbacks. Each
 * network method gets a header-adding RetrofitService from RetrofitServiceManager and builds or
 * receives a string parameter map. It runs the request on the RxJava io scheduler and delivers
 * events on the Android main thread through an AppSubscriber. That subscriber forwards start,
 * next, completion and both error kinds to the caller's ICallback or ICallbackWithError, so
 * callers may touch views from every callback. The one ShareSDK method starts a WeChat user lookup
 * and reports nothing back to its caller.
 */
package com.dordeno.commitlibrary.api;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.AdAnnouncementEntity;
import com.dordeno.commitlibrary.common_entity.AreaEntity;
import com.dordeno.commitlibrary.common_entity.UpdateEntity;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitService;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.commitlibrary.utils.Md5Util;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Only static helpers; each call builds its own service proxy and subscription, and no state is
 * kept between calls.
 */
public final class CommonApi {
    /**
     * The caller's callback sees onStart, then onSuccess or onFailure, then onComplete, in
     * whatever order AppSubscriber dispatches its own hooks.
     */
    public static void sendSmsCode(String mobile, ICallback<BaseResult> callback) {
        RetrofitService mApiRxInterface = RetrofitServiceManager.getInstance().apiRetrofitServiceWithHeader(RetrofitService.class);
        HashMap<String, String> mObjParam = new HashMap<>();
        mObjParam.put("mobile", mobile);
        // Appends the last four characters of the number to the number itself: "13800001234"
        // becomes "138000012341234". A null mobile throws NullPointerException, and one shorter
        // than four characters gives a negative start index, so the substring call throws.
        String random_string = mobile + TextUtils.substring(mobile, mobile.length() - 4, mobile.length());
        // Sends only the first 16 characters of the value Md5Util.md5 returns for that string.
        mObjParam.put("rand_str", TextUtils.substring(Md5Util.md5(random_string), 0, 16));
        mApiRxInterface.getSmsCode(mObjParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseResult>() {
                    @Override
                    public void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // Both error paths end in onFailure, so callers cannot tell a thrown
                        // exception from a server-side error message; Throwable.toString() puts
                        // the exception class name before its message.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onMyNext(BaseResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Requests the whole area list with an empty parameter map and hands the result back typed as
     * a list of AreaEntity.
     */
    public static void getAreaList(final ICallback<ResultArray<AreaEntity>> callback) {
        RetrofitService mApiRxInterface = RetrofitServiceManager.getInstance().apiRetrofitServiceWithHeader(RetrofitService.class);
        HashMap<String, String> mObjParam = new HashMap<>();
        // The subscriber is raw, so onMyNext receives a plain BaseResult and must be cast.
        mApiRxInterface.getAreaList(mObjParam).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber() {
            @Override
            public void onMyStart() {
                callback.onStart();
            }

            @Override
            public void onMyCompleted() {
                callback.onComplete();
            }

            @Override
            public void onMyError(Throwable e) {
                callback.onFailure(e.toString());
            }

            @Override
            public void onMyNext(BaseResult result) {
                // Type erasure means this cast checks only for ResultArray at run time; the
                // AreaEntity element type is never verified here.
                ResultArray<AreaEntity> mResultArray = (ResultArray<AreaEntity>) result;
                callback.onSuccess(mResultArray);
            }

            @Override
            public void onNormalError(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * The caller builds the query map; it is passed to the service unchanged, and the result is
     * cast to an announcement list in the same way as getAreaList.
     */
    public static void getAdAnnouncementList(HashMap<String, String> mObjParam, final ICallbackWithError<ResultArray<AdAnnouncementEntity>> callback) {
        RetrofitService mApiRxInterface = RetrofitServiceManager.getInstance().apiRetrofitServiceWithHeader(RetrofitService.class);
        mApiRxInterface.getAdAnnouncementList(mObjParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber() {
                    @Override
                    public void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onMyNext(BaseResult result) {
                        ResultArray<AdAnnouncementEntity> mResultArray = (ResultArray<AdAnnouncementEntity>) result;
                        callback.onSuccess(mResultArray);
                    }

                    @Override
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Asks the server about a newer app version using caller-built parameters and returns the
     * response as a single UpdateEntity wrapper.
     */
    public static void checkNewVersion(HashMap<String, String> mObjParam, final ICallbackWithError<ResultObject<UpdateEntity>> callback) {
        RetrofitService mApiRxInterface = RetrofitServiceManager.getInstance().apiRetrofitServiceWithHeader(RetrofitService.class);
        mApiRxInterface.checkNewVersion(mObjParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber() {
                    @Override
                    public void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onMyNext(BaseResult result) {
                        // Although the variable is named as an array, this is a ResultObject cast,
                        // again checked only at the raw-type level.
                        ResultObject<UpdateEntity> mResultArray = (ResultObject<UpdateEntity>) result;
                        callback.onSuccess(mResultArray);
                    }

                    @Override
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * 微信登陆
     */
    public static void loginWithWechat() {
        // Gets the WeChat platform object from ShareSDK by its platform name.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // All three listener callbacks have empty bodies, so neither success, error nor cancel
        // reaches the caller or any other state.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // showUser with null asks ShareSDK for the user's own profile; its outcome goes only to
        // the listener set above.
        wechat.showUser(null);
    }

    /**
     * Reserves a live session by id; unlike the other calls, the id goes straight to the service
     * method rather than inside a parameter map.
     */
    public static void orderLive(String liveId, ICallback<BaseResult> callback) {
        RetrofitService mApiRxInterface = RetrofitServiceManager.getInstance().apiRetrofitServiceWithHeader(RetrofitService.class);
        mApiRxInterface.orderThisLive(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseResult>() {

                    @Override
                    public void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onMyNext(BaseResult baseResult) {
                        callback.onSuccess(baseResult);
                    }

                    @Override
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }
}
