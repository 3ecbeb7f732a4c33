/*
 * Sends the code-login form to the login Retrofit service and relays the outcome to a plain
 * ICallback. Start, result and completion map straight across; because ICallback has no error
 * method, both failure paths end in onFailure.
 */
package com.dordeno.login.api;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.login.net_work.LoginRetrofitService;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class LoginByCodeApi {
    public static void request(HashMap<String, String> params, ICallback<ResultObject<UserInfoEntity>> cb) {
        LoginRetrofitService service = RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LoginRetrofitService.class);

        // Subscribes on the io scheduler and delivers on the main thread.
        service.loginByCode(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber() {
                    @Override
                    public void onMyNext(BaseResult result) {
                        // Same unchecked cast as in BindMobileApi: only ResultObject is checked at
                        // runtime, not its type argument.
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
                        // A Throwable becomes its toString text, the class name plus message, such
                        // as java.net.SocketTimeoutException: timeout.
                        cb.onFailure(e.toString());
                    }

                    @Override
                    public void onNormalError(String msg) {
                        cb.onFailure(msg);
                    }
                });
    }
}
