package com.dordeno.classroom.net_work;

import com.dordeno.classroom.entity.LiveDetailEntity;
import com.dordeno.classroom.entity.TeacherLiveEntity;
import com.dordeno.classroom.entity.TeacherLiveListEntity;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ResultObject;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 直播课堂接口，均为表单POST
 */
public interface ClassroomRetrofitManager {

    /**
     * 直播详情
     */
    @FormUrlEncoded
    @POST("version_1_0_0/live/getLiveDetail")
    Observable<ResultObject<LiveDetailEntity>> getLiveDetail(@Field("did") String did);

    /**
     * 老师开始直播
     */
    @FormUrlEncoded
    @POST("version_1_0_0/live/teacherStartLive")
    Observable<BaseResult> teacherStartLive(@Field("did") String did);

    /**
     * 老师结束直播，返回本场统计
     */
    @FormUrlEncoded
    @POST("version_1_0_0/live/teacherEndLive")
    Observable<ResultObject<TeacherLiveEntity>> teacherEndLive(@Field("did") String did);

    /**
     * 用户进入直播间
     */
    @FormUrlEncoded
    @POST("version_1_0_0/live/userEnterLive")
    Observable<BaseResult> userEnterLive(@Field("did") String did);

    /**
     * 用户退出直播间
     */
    @FormUrlEncoded
    @POST("version_1_0_0/live/userExitLive")
    Observable<BaseResult> userExitLive(@Field("did") String did);

    /**
     * 老师的直播列表：page，type（状态，逗号分隔）
     */
    @FormUrlEncoded
    @POST("version_1_0_0/live/getTeacherLiveList")
    Observable<ResultObject<TeacherLiveListEntity>> getTeacherLiveList(@FieldMap HashMap<String, String> map);
}
