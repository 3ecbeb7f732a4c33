/*
 * Holds two static category calls: one loads the full category tree from query params, the other
 * saves the user's chosen categories sent as a single string. Both get the service from
 * RetrofitServiceManager and run on the io scheduler, observing results on the main thread. Each
 * subscriber hook is mapped onto the same-named ICallback method, with thrown errors reduced to
 * their text.
 */
package com.dordeno.question.request;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.question.entity.QuestionAllCategoryEntity;
import com.dordeno.question.net_work.QuestionRetrofitService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;

public final class CategoryApi {

    /**
     * Loads the whole category tree with the given query params. A thrown error reaches the
     * callback as onFailure with the error's text.
     */
    public static void loadAllCategories(HashMap<String, String> params, final ICallback<ResultObject<QuestionAllCategoryEntity>> callback) {
        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so callback methods run on the main thread.
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .getAllBankCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<QuestionAllCategoryEntity>>() {
                    @Override
                    public void onMyNext(ResultObject<QuestionAllCategoryEntity> t) {
                        callback.onSuccess(t);
                    }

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
                    public void onNormalError(String msg) {
                        callback.onFailure(msg);
                    }
                });
    }

    /**
     * 保存用户设置分类
     */
    public static void saveUserCategory(String params, final ICallback<BaseResult> callback) {
        // Unlike loadAllCategories, the argument is one string rather than a map and is passed
        // straight to saveUserSetCategory, so the caller builds the whole payload.
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .saveUserSetCategory(params)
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
                    public void onMyNext(BaseResult t) {
                        // Success carries a plain BaseResult rather than a ResultObject, so no
                        // category data comes back from a save.
                        callback.onSuccess(t);
                    }

                    @Override
                    public void onNormalError(String msg) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // A thrown error reaches onFailure as its toString text, the same path as
                        // a text error, as in loadAllCategories.
                        callback.onFailure(e.toString());
                    }
                });
    }
}
