/*
 * Sends the bind-mobile form to the login Retrofit service and relays the outcome to an
 * ICallbackWithError. Each AppSubscriber hook forwards to one callback method: start and
 * completion map across, the Throwable from onMyError goes to onError, and the message from
 * onNormalError goes to onFailure.
 */
package com.dordeno.login.api;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.login.net_work.LoginRetrofitService;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class BindMobileApi {
    public static void request(HashMap<String, String> params, ICallbackWithError<ResultObject<UserInfoEntity>> cb) {
        LoginRetrofitService service = RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LoginRetrofitService.class);

        // Work runs on the io scheduler and results are delivered on the main thread.
        service.bindMobile(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber() {
                    @Override
                    public void onMyNext(BaseResult result) {
                        // Unchecked cast: at runtime only ResultObject is checked, not the
                        // UserInfoEntity type argument, so a payload of another type fails later,
                        // where getData() is used.
                        cb.onSuccess((ResultObject<UserInfoEntity>) result);
                    }

                    @Override
                    public void onMyStart() {
                        cb.onStart();
                    }

                    @Override
                    public void onMyCompleted() {
                        cb.onComplete();
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        cb.onError(e);
                    }

                    @Override
                    public void onNormalError(String msg) {
                        cb.onFailure(msg);
                    }
                });
    }
}
