/*
 * Loads a bank category list using the caller's query params as a HashMap. The request runs on the
 * io scheduler and the result is relayed on the Android main thread.
 */
package com.dordeno.question.request;

import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.question.entity.QuestionCategoryListEntity;
import com.dordeno.question.net_work.QuestionRetrofitService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Wrapper for loading bank categories. Unlike the other request classes, it hands a thrown error on
 * as it is, through onError.
 */
public final class BankCategoryApi {

    /**
     * 获取题库分类列表
     */
    public static void loadBankCategories(HashMap<String, String> params, final ICallbackWithError<ResultObject<QuestionCategoryListEntity>> callback) {
        // The callback must implement ICallbackWithError, which adds onError beside onFailure, so
        // thrown errors can be handled apart from text errors.
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .getBankCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<QuestionCategoryListEntity>>() {
                    @Override
                    public void onMyNext(ResultObject<QuestionCategoryListEntity> t) {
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

                    // Passes the raw Throwable on; the other request classes pass its text to
                    // onFailure.
                    @Override
                    public void onMyError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onNormalError(String msg) {
                        // Error messages given as text still go to onFailure, so the caller has
                        // two error paths to handle.
                        callback.onFailure(msg);
                    }
                });
    }
}
