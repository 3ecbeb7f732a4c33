package com.dordeno.login.api;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.login.net_work.LoginRetrofitService;

import java.util.HashMap;

/**
 * Sends a login-by-code request and forwards each subscriber stage to the callback.
 */
public final class LoginByCodeApi {
    public static void request(HashMap<String, String> params, ICallback<ResultObject<UserInfoEntity>> cb) {
        LoginRetrofitService service = RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(LoginRetrofitService.class);

        // Subscribes on the rx.f.a_2 scheduler and delivers on rx.android.b.a_2.
        service.loginByCode(params).b(rx.f.a_2.a()).a(rx.android.b.a_2.a())
                .b(new AppSubscriber() {
                    @Override
                    public void onMyNext(BaseResult result) {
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
                        // ICallback has no error hook, so thrown errors reach onFailure as their
                        // toString() text.
                        cb.onFailure(e.toString());
                    }

                    @Override
                    public void onNormalError(String msg) {
                        // Server-side failures share onFailure with thrown errors, so callers
                        // cannot tell them apart.
                        cb.onFailure(msg);
                    }
                });
    }
}
