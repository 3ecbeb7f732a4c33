/*
 * Wraps each lesson endpoint in a static method that gets a service from the shared
 * RetrofitServiceManager, runs the request on the RxJava io scheduler and delivers its results on
 * the Android main thread. Each method subscribes an AppSubscriber and maps its hooks onto the
 * caller's callback: start to onStart, completion to onComplete, a result to onSuccess after a
 * cast to the expected wrapper type, and errors to onFailure as either the server's message or the
 * throwable's toString. The class holds no fields. Every method returns as soon as the request is
 * subscribed, and the outcome arrives later through the callback.
 */
package com.dordeno.lesson.api;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.lesson.entity.CourseDetailEntity;
import com.dordeno.lesson.entity.CourseOrderListEntity;
import com.dordeno.lesson.entity.LiveListEntity;
import com.dordeno.lesson.entity.PayInfoEntity;
import com.dordeno.lesson.entity.SectionDetailEntity;
import com.dordeno.lesson.entity.VideoLessonEntity;
import com.dordeno.lesson.net_work.LessonRetrofitManager;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Only static methods are declared here, so callers use LessonApi.method(...) directly and no
 * shared state sits between two requests.
 */
public final class LessonApi {
    /**
     * Sends the live-list request with an empty parameter map, so the endpoint receives no extra
     * fields. The result arrives as a ResultArray, the only list-shaped wrapper among these
     * methods.
     */
    public static void getLiveList(final ICallback<ResultArray<LiveListEntity>> callback) {
        HashMap<String, String> params = new HashMap<>();

        // subscribeOn moves the network call off the calling thread. observeOn brings completion,
        // errors and results back to the main thread, which is why presenters can touch views
        // inside the callbacks. Without observeOn, onSuccess would run on an io thread.
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LessonRetrofitManager.class)
                .getLiveList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber() {
                    // Forwarded when the subscription starts, before any response arrives. Callers
                    // use this hook to show a loader.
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
                        // A thrown error, such as a transport or parsing problem, is reduced to
                        // its toString. The caller gets it through the same onFailure as a server
                        // message and cannot tell the two apart.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onNormalError(String message) {
                        // A failure that the server reports arrives as a plain message and is
                        // passed through unchanged.
                        callback.onFailure(message);
                    }

                    @Override
                    public void onMyNext(BaseResult baseResult) {
                        // The subscriber is raw, so the result is typed only as BaseResult and
                        // must be cast. If the endpoint produced anything other than a
                        // ResultArray, the cast would throw ClassCastException here, on the main
                        // thread.
                        ResultArray<LiveListEntity> responseObject = (ResultArray<LiveListEntity>) baseResult;
                        callback.onSuccess(responseObject);
                    }
                });
    }

    /**
     * Fetches one course by id and hands the whole ResultObject to the caller, which reads the
     * entity with getData. CourseDetailPresenter and LessonDetailPresenter both use this method.
     */
    public static void getCourseDetail(int id, final ICallback<ResultObject<CourseDetailEntity>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LessonRetrofitManager.class)
                .getCourseDetail(id)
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
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onMyNext(BaseResult baseResult) {
                        // The cast checks only the raw ResultObject type; the CourseDetailEntity
                        // type argument is unchecked and is trusted to match the endpoint's
                        // declaration.
                        ResultObject<CourseDetailEntity> responseObject = (ResultObject<CourseDetailEntity>) baseResult;
                        callback.onSuccess(responseObject);
                    }
                });

    }

    /**
     * Fetches one section by id, with the same threading and the same cast pattern as
     * getCourseDetail, but the result is a SectionDetailEntity wrapper.
     */
    public static void getSectionDetail(int id, final ICallback<ResultObject<SectionDetailEntity>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LessonRetrofitManager.class)
                .getSectionDetail(id)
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

                    }

                    @Override
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onMyNext(BaseResult baseResult) {
                        ResultObject<SectionDetailEntity> responseObject = (ResultObject<SectionDetailEntity>) baseResult;
                        callback.onSuccess(responseObject);
                    }
                });

    }

    /**
     * Submits a purchase for the lesson id together with the password string. In this module the
     * detail presenters pass an empty string and PayPresenter passes the user's input. The raw
     * BaseResult is handed on without a cast, so the caller reads its code and message itself.
     */
    public static void buyLesson2(int id, String password, final ICallback<BaseResult> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LessonRetrofitManager.class)
                .buyLesson(id, password)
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
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onMyNext(BaseResult baseResult) {
                        callback.onSuccess(baseResult);
                    }
                });
    }

    /**
     * Loads the payment details for a lesson id. The second argument to getBuyLessonInfo is the
     * fixed literal below, so callers choose only the id.
     */
    public static void getBuyLessonInfo2(int id, final ICallback<ResultObject<PayInfoEntity>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LessonRetrofitManager.class)
                .getBuyLessonInfo(id, "setup1")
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
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onMyNext(BaseResult baseResult) {
                        ResultObject<PayInfoEntity> responseObject = (ResultObject<PayInfoEntity>) baseResult;
                        callback.onSuccess(responseObject);
                    }
                });
    }

    /**
     * Fetches one page of video lessons for an id. This is the only method here that takes
     * ICallbackWithError.
     */
    public static void getVideoLessonList(int id, int page, final ICallbackWithError<ResultObject<VideoLessonEntity>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LessonRetrofitManager.class)
                .getVideoLessonList(id, page)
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
                        // The Throwable goes to onError unchanged instead of being turned into a
                        // string. This lets the caller treat a thrown error differently from the
                        // server-reported failure at onNormalError, which still goes to onFailure.
                        callback.onError(e);
                    }

                    @Override
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onMyNext(BaseResult baseResult) {
                        ResultObject<VideoLessonEntity> responseObject = (ResultObject<VideoLessonEntity>) baseResult;
                        callback.onSuccess(responseObject);
                    }
                });
    }

    /**
     * Passes the caller's map straight to the endpoint, so the caller decides every query field.
     * CourseOrderPresenter, for example, fills only page.
     */
    public static void getMyCourse(HashMap<String, String> params, final ICallback<ResultObject<CourseOrderListEntity>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LessonRetrofitManager.class)
                .getMyCourse(params)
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
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onMyNext(BaseResult baseResult) {
                        ResultObject<CourseOrderListEntity> responseObject = (ResultObject<CourseOrderListEntity>) baseResult;
                        callback.onSuccess(responseObject);
                    }
                });
    }

    /**
     * The sectionId parameter is passed straight through as the section id argument.
     */
    public static void setLatelyPlay(int courseId, int sectionId, long playVideoTime, long totalVideoTime, final ICallback<BaseResult> callback) {
        // Sends courseId, sectionId, playVideoTime and totalVideoTime unchanged, with no unit
        // conversion or range check here. The BaseResult reaches onSuccess without a cast.
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LessonRetrofitManager.class)
                .setLatelyPlay(courseId, sectionId, playVideoTime, totalVideoTime)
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
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onMyNext(BaseResult responseObject) {
                        callback.onSuccess(responseObject);
                    }
                });
    }
}
