/*
 * Loads the list of question banks for the given query params and relays the result to an
 * ICallback. The request runs on the io scheduler and the callbacks on the Android main thread.
 */
package com.dordeno.question.request;

import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.question.entity.BankItemEntity;
import com.dordeno.question.net_work.QuestionRetrofitService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;

public final class BankListApi {

    /**
     * 获取题库列表
     */
    public static void loadBanks(HashMap<String, String> params, final ICallback<ResultObject<BankItemEntity>> callback) {
        // The params map is passed straight to getBankList without checks or copies made here.
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .getBankList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<BankItemEntity>>() {
                    @Override
                    public void onMyNext(ResultObject<BankItemEntity> t) {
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
                        // Thrown errors and text errors both arrive at onFailure; a thrown error
                        // arrives as its toString text.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onNormalError(String msg) {
                        callback.onFailure(msg);
                    }
                });
    }
}
