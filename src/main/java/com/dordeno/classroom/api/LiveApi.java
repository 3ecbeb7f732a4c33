/*
 * Starts one network request per call against the classroom service that RetrofitServiceManager
 * builds, and reports the outcome through an ICallback instead of returning a value. Each method
 * builds the service, picks one endpoint, runs the request off the main thread and switches back
 * to the main thread before any callback fires. No state is kept between calls and no subscription
 * is handed back, so callers cannot cancel a request, and its callbacks can arrive after the
 * caller's screen is gone. The six methods differ only in endpoint, argument and result type.
 */
package com.dordeno.classroom.api;

import com.dordeno.classroom.entity.LiveDetailEntity;
import com.dordeno.classroom.entity.TeacherLiveEntity;
import com.dordeno.classroom.entity.TeacherLiveListEntity;
import com.dordeno.classroom.net_work.ClassroomRetrofitManager;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static wrappers over the live endpoints. Each one routes subscriber events to the ICallback:
 * start, next as success, completed as complete, and normal errors as failure (getLiveDetail also
 * passes thrown errors on as failure).
 */
public final class LiveApi {

    /**
     * 获取直播详情
     */
    public static void getLiveDetail(String liveId, final ICallback<ResultObject<LiveDetailEntity>> callback) {
        // The service proxy is built from the ClassroomRetrofitManager interface on every call.
        // With RxJava the request is not sent until subscribe runs at the end of the chain.
        RetrofitServiceManager.getInstance()
            .apiRetrofitServiceWithHeader(ClassroomRetrofitManager.class)
            .getLiveDetail(liveId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AppSubscriber<ResultObject<LiveDetailEntity>>() {
                @Override
                public void onMyStart() {
                    // onStart fires as the subscriber starts, before any result arrives, so
                    // callers can show progress here.
                    callback.onStart();
                }

                @Override
                public void onMyNext(ResultObject<LiveDetailEntity> result) {
                    // The whole ResultObject is passed on, not only its data, so callers unwrap it
                    // themselves, as the presenter does with getData().
                    callback.onSuccess(result);
                }

                @Override
                public void onMyCompleted() {
                    callback.onComplete();
                }

                // A throwable reaches the caller's onFailure as its toString() text.
                @Override
                public void onMyError(Throwable e) {
                    callback.onFailure(e.toString());
                }

                // The server's error text is passed through to callback.onFailure.
                @Override
                public void onNormalError(String errInfo) {
                    callback.onFailure(errInfo);
                }
            });
    }

    /**
     * 开始直播
     */
    public static void startLive(String liveId, final ICallback<BaseResult> callback) {
        // Unlike getLiveDetail and endLive, the result here is a plain BaseResult, not a
        // ResultObject that wraps an entity.
        RetrofitServiceManager.getInstance()
            .apiRetrofitServiceWithHeader(ClassroomRetrofitManager.class)
            .teacherStartLive(liveId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AppSubscriber<BaseResult>() {
                @Override
                public void onMyStart() {
                    callback.onStart();
                }

                @Override
                public void onMyNext(BaseResult result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onMyCompleted() {
                    callback.onComplete();
                }

                @Override
                public void onMyError(Throwable e) {

                }

                @Override
                public void onNormalError(String errInfo) {
                    callback.onFailure(errInfo);
                }
            });
    }

    /**
     * 结束直播
     */
    public static void endLive(String liveId, final ICallback<ResultObject<TeacherLiveEntity>> callback) {
        // Ends the live for this id. Unlike startLive, success carries a ResultObject that wraps a
        // TeacherLiveEntity for the caller to read.
        RetrofitServiceManager.getInstance()
            .apiRetrofitServiceWithHeader(ClassroomRetrofitManager.class)
            .teacherEndLive(liveId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AppSubscriber<ResultObject<TeacherLiveEntity>>() {
                @Override
                public void onMyStart() {
                    callback.onStart();
                }

                @Override
                public void onMyNext(ResultObject<TeacherLiveEntity> result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onMyCompleted() {
                    callback.onComplete();
                }

                @Override
                public void onMyError(Throwable e) {

                }

                @Override
                public void onNormalError(String errInfo) {
                    callback.onFailure(errInfo);
                }
            });
    }

    /**
     * 用户进入直播
     */
    public static void enterLive(String liveId, final ICallback<BaseResult> callback) {
        // The presenter calls this with the live detail's did, converted to a string, once the
        // player has entered the room. It reacts to none of the callbacks.
        RetrofitServiceManager.getInstance()
            .apiRetrofitServiceWithHeader(ClassroomRetrofitManager.class)
            .userEnterLive(liveId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AppSubscriber<BaseResult>() {
                @Override
                public void onMyStart() {
                    callback.onStart();
                }

                @Override
                public void onMyNext(BaseResult result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onMyCompleted() {
                    callback.onComplete();
                }

                @Override
                public void onMyError(Throwable e) {

                }

                @Override
                public void onNormalError(String errInfo) {
                    callback.onFailure(errInfo);
                }
            });
    }

    /**
     * 退出直播间
     */
    public static void exitLive(String liveId, final ICallback<BaseResult> callback) {
        // The presenter calls this while leaving. It reacts only to onComplete, where it shows the
        // empty state.
        RetrofitServiceManager.getInstance()
            .apiRetrofitServiceWithHeader(ClassroomRetrofitManager.class)
            .userExitLive(liveId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AppSubscriber<BaseResult>() {
                @Override
                public void onMyStart() {
                    callback.onStart();
                }

                @Override
                public void onMyNext(BaseResult result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onMyCompleted() {
                    callback.onComplete();
                }

                @Override
                public void onMyError(Throwable e) {

                }

                @Override
                public void onNormalError(String errInfo) {
                    callback.onFailure(errInfo);
                }
            });
    }

    /**
     * 获取老师直播列表
     */
    public static void getTeacherLiveList(HashMap<String, String> map, final ICallback<ResultObject<TeacherLiveListEntity>> callback) {
        // The map is passed unchanged to the service method and is not read here, so its keys must
        // be the ones that endpoint expects.
        RetrofitServiceManager.getInstance()
            .apiRetrofitServiceWithHeader(ClassroomRetrofitManager.class)
            .getTeacherLiveList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AppSubscriber<ResultObject<TeacherLiveListEntity>>() {
                @Override
                public void onMyStart() {
                    callback.onStart();
                }

                @Override
                public void onMyNext(ResultObject<TeacherLiveListEntity> result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onMyCompleted() {
                    callback.onComplete();
                }

                @Override
                public void onMyError(Throwable e) {

                }

                @Override
                public void onNormalError(String errInfo) {
                    callback.onFailure(errInfo);
                }
            });
    }
}
