/*
 * Declares the HTTP endpoints as a Retrofit interface whose methods return RxJava Observables,
 * except downloadFile, which returns a Call. Paths that start with a slash resolve against the
 * host root of the base URL. The version_1_0_0 paths are relative, so they are appended to the
 * base URL's path.
 */
package com.dordeno.commitlibrary.net_work;

import okhttp3.ResponseBody;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.AdAnnouncementEntity;
import com.dordeno.commitlibrary.common_entity.AreaEntity;
import com.dordeno.commitlibrary.common_entity.UpdateEntity;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.common_entity.WxTokenEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface RetrofitService {

    /**
     * QueryMap entries become query parameters; a GET has no body, so CommonInterceptor adds
     * nothing to it.
     */
    @GET("/sns/oauth2/access_token")
    Observable<WxTokenEntity> getWxOpenId(@QueryMap Map<String, String> map);

    @GET("/sns/userinfo")
    Observable<ResponseBody> getWxInfo(@Query("access_token") String token, @Query("openid") String openid);
    


    /**
     * FormUrlEncoded methods send their FieldMap or Field values as a form body, which
     * CommonInterceptor extends with the common parameters and sign when it is on the client.
     */
    @FormUrlEncoded
    @POST("/publics/Version/checkNewVersion")
    Observable<ResultObject<UpdateEntity>> checkNewVersion(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("version_1_0_0/user/sendCode")
    Observable<BaseResult> getSmsCode(@FieldMap Map<String, String> params);

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("version_1_0_0/user/checkCode")
    Observable<BaseResult> validatePhone(@FieldMap Map<String, String> params);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("version_1_0_0/user/wechatLogin")
    Observable<ResultObject<UserInfoEntity>> wechatLogin(@Field("userinfo") String userinfo);

    /**
     * 公告
     */
    @FormUrlEncoded
    @POST("version_1_0_0/ad/lists")
    Observable<ResultArray<AdAnnouncementEntity>> getAdAnnouncementList(@FieldMap Map<String, String> params);


    /**
     * 获取区域列表
     */
    @FormUrlEncoded
    @POST("version_1_0_0/area/getList")
    Observable<ResultArray<AreaEntity>> getAreaList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("version_1_0_0/course/collectLittleCourse")
    Observable<BaseResult> orderThisLive(@Field("did") String did);


    /**
     * Streaming stops Retrofit from buffering the whole body in memory, so the caller must read
     * and close the ResponseBody. Url lets the full download address override the base URL.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

}
