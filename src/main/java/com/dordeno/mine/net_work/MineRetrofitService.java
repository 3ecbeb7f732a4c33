package com.dordeno.mine.net_work;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.mine.entity.NoticeListEntity;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 网络请求：用户信息、头像与平台通知
 */
public interface MineRetrofitService {

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("version_1_0_0/user/getUserInfo")
    Observable<ResultObject<UserInfoEntity>> getUserInfo(@FieldMap Map<String, String> map);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("version_1_0_0/user/updateUserInfo")
    Observable<BaseResult> updateUserInfo(@FieldMap Map<String, String> map);

    /**
     * 平台通知列表
     */
    @FormUrlEncoded
    @POST("version_1_0_0/user/notifyList")
    Observable<ResultObject<NoticeListEntity>> notifyList(@FieldMap Map<String, String> map);

    /**
     * 上传头像
     */
    @POST("version_1_0_0/user/updateAvatar")
    Observable<BaseResult> updateAvatar(@Body MultipartBody body);
}
