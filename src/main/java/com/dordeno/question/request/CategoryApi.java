package com.dordeno.question.request;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.question.entity.QuestionAllCategoryEntity;
import com.dordeno.question.net_work.QuestionRetrofitService;

import java.util.HashMap;

/**
 * Thin wrapper over QuestionRetrofitService for category requests; every call runs asynchronously
 * and reports back only through the given callback.
 */
public final class CategoryApi {

    /**
     * Loads the whole category tree with the given query params. A Throwable-level error reaches
     * onMyError, which does nothing, so the callback gets neither onFailure nor onComplete in that
     * case.
     */
    public static void loadAllCategories(HashMap<String, String> params, final ICallback<ResultObject<QuestionAllCategoryEntity>> callback) {
        // The request is subscribed on the scheduler from rx.f.a_2 and observed on the one from
        // rx.android.b.a_2, so callback methods run where that second scheduler delivers them.
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .getAllBankCategory(params)
                .b(rx.f.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new AppSubscriber<ResultObject<QuestionAllCategoryEntity>>() {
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

                    // Left empty, so errors that reach onMyError are not forwarded to the
                    // callback.
                    @Override
                    public void onMyError(Throwable e) {
                    }

                    // Only messages routed through onNormalError reach the caller as onFailure.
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
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .saveUserSetCategory(params)
                .b(rx.f.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new AppSubscriber<BaseResult>() {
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
                        callback.onSuccess(t);
                    }

                    @Override
                    public void onNormalError(String msg) {
                        callback.onFailure(msg);
                    }

                    // Left empty, so errors that reach onMyError give no callback at all.
                    @Override
                    public void onMyError(Throwable e) {
                    }
                });
    }
}
