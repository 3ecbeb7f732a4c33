/*
 * Static calls for news lists, news details, comments, likes, reply details, reports and deleting
 * replies. Each public method takes one Observable from the service and passes it to request.
 * request runs the call on an IO thread and maps the AppSubscriber hooks onto the callback on the
 * main thread. The class keeps no state between calls.
 */
package com.dordeno.find.community;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.find.entity.CommentEntity;
import com.dordeno.find.entity.NewsInfoComEntity;
import com.dordeno.find.entity.NewsListComEntity;
import com.dordeno.find.entity.ReplyEntity;
import com.dordeno.find.net_work.FindRetrofitService;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static entry points for the news calls. Each sends the given form fields and forwards the
 * subscriber's events to the callback; a thrown error goes to onError when the callback has it,
 * else to onFailure.
 */
public final class NewsCommentApi {

    /**
     * The service is fetched anew from the shared manager on every call, using its variant that
     * adds headers.
     */
    private static FindRetrofitService service() {
        return RetrofitServiceManager.getInstance().apiRetrofitServiceWithHeader(FindRetrofitService.class);
    }

    public static void loadNewsList(HashMap<String, String> params, ICallback<ResultObject<NewsListComEntity>> callback) {
        request(service().getNewsList(params), callback);
    }

    public static void loadNewsInfo(HashMap<String, String> params, ICallbackWithError<ResultObject<NewsInfoComEntity>> callback) {
        request(service().getNewsInfo(params), callback);
    }

    public static void sendComment(HashMap<String, String> params, ICallback<ResultObject<ReplyEntity>> callback) {
        request(service().sendComment(params), callback);
    }

    public static void likeReply(HashMap<String, String> params, ICallback<BaseResult> callback) {
        request(service().diggReply(params), callback);
    }

    public static void likeNews(HashMap<String, String> params, ICallback<BaseResult> callback) {
        request(service().diggNews(params), callback);
    }

    public static void loadReplyDetail(HashMap<String, String> params, ICallback<ResultObject<CommentEntity>> callback) {
        request(service().getReplyDetail(params), callback);
    }

    public static void reportReply(HashMap<String, String> params, ICallback<BaseResult> callback) {
        request(service().reportReply(params), callback);
    }

    public static void deleteReply(HashMap<String, String> params, ICallback<BaseResult> callback) {
        request(service().delReply(params), callback);
    }

    /**
     * T is bounded by BaseResult, so any call returning a result type can share this one
     * subscriber.
     */
    private static <T extends BaseResult> void request(Observable<T> call, final ICallback<T> callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<T>() {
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
                        // loadNewsInfo passes an ICallbackWithError, so its thrown errors arrive
                        // as the Throwable. The other callbacks get the error's toString through
                        // onFailure.
                        if (callback instanceof ICallbackWithError) {
                            ((ICallbackWithError<T>) callback).onError(e);
                        } else {
                            callback.onFailure(e.toString());
                        }
                    }

                    @Override
                    public void onMyNext(T result) {
                        callback.onSuccess(result);
                    }

                    // Errors that AppSubscriber reports as plain messages go to onFailure for both
                    // callback kinds.
                    @Override
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }
}
