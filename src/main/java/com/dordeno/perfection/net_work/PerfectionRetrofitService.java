package com.dordeno.perfection.net_work;

import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.perfection.entity.TagEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 网络请求
 */
public interface PerfectionRetrofitService {

    /**
     * 获取tag
     */
    @FormUrlEncoded
    @POST("version_1_0_0/user/getTag")
    Observable<ResultObject<TagEntity>> getTag(@FieldMap Map<String, String> map);
}
