/*
 * Retrofit endpoints for the login module; each posts its map as URL-encoded form fields and
 * returns a lazy RxJava Observable. Nothing is sent until a caller subscribes. The reply arrives
 * wrapped in ResultObject carrying a UserInfoEntity.
 */
package com.dordeno.login.net_work;

import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginRetrofitService {

    /**
     * 手机登录
     *
     * @param map 参数
     */
    @FormUrlEncoded
    @POST("version_1_0_0/user/loginByCode")
    Observable<ResultObject<UserInfoEntity>> loginByCode(@FieldMap Map<String, String> map);

    /**
     * 绑定手机号
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("version_1_0_0/user/bindMobile")
    Observable<ResultObject<UserInfoEntity>> bindMobile(@FieldMap Map<String, String> params);
}
