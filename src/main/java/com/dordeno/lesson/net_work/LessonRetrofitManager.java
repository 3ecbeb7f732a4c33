/*
 * Retrofit service interface for the lesson module, covering course lists, owned courses, course
 * and section details, live lists, play progress reporting and course purchase. Every method is a
 * form-encoded POST that sends its arguments as form fields. Each returns an RxJava 1 Observable
 * of the parsed response wrapper: ResultObject for a single entity, ResultArray for the live list,
 * or BaseResult when only the outcome matters. As usual for Retrofit Observables, a request is
 * sent only when the Observable is subscribed.
 */
package com.dordeno.lesson.net_work;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.lesson.entity.CourseDetailEntity;
import com.dordeno.lesson.entity.CourseOrderListEntity;
import com.dordeno.lesson.entity.LiveListEntity;
import com.dordeno.lesson.entity.PayInfoEntity;
import com.dordeno.lesson.entity.SectionDetailEntity;
import com.dordeno.lesson.entity.VideoLessonEntity;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getBuyLessonInfo and buyLesson post to the same course/buy path and differ only in their second
 * field, action versus pay_password; the first expects a PayInfoEntity back, the second only a
 * BaseResult. getMyCourse and getLiveList take a free field map, so the caller chooses their keys.
 */
public interface LessonRetrofitManager {

    /**
     * 获取课程列表详情
     */
    @FormUrlEncoded
    @POST("version_1_0_0/course/lists")
    Observable<ResultObject<VideoLessonEntity>> getVideoLessonList(@Field("cat_id") int catId,
                                                                   @Field("page") int page);

    /**
     * 获取我的课程
     */
    @FormUrlEncoded
    @POST("version_1_0_0/course/getMyCourse")
    Observable<ResultObject<CourseOrderListEntity>> getMyCourse(@FieldMap Map<String, String> maps);


    /**
     * 获取课程详情
     */
    @FormUrlEncoded
    @POST("version_1_0_0/course/detail")
    Observable<ResultObject<CourseDetailEntity>> getCourseDetail(@Field("course_id") int courseId);

    /**
     * 获取小节课程详情
     */
    @FormUrlEncoded
    @POST("version_1_0_0/course/littleCourseDetail")
    Observable<ResultObject<SectionDetailEntity>> getSectionDetail(@Field("did") int did);


    /**
     * 获取直播列表
     */
    @FormUrlEncoded
    @POST("version_1_0_0/live/getLiveLists")
    Observable<ResultArray<LiveListEntity>> getLiveList(@FieldMap Map<String, String> maps);

    /**
     * 记录播放时间
     */
    @FormUrlEncoded
    @POST("version_1_0_0/course/userOutRoom")
    Observable<BaseResult> setLatelyPlay(@Field("course_id") int courseId,
                                         @Field("did") int detailId,
                                         @Field("last_play_time") long lastPlayTime,
                                         @Field("learn_times") long learnTimes);


    /**
     * 获取课程支付信息
     */
    @FormUrlEncoded
    @POST("version_1_0_0/course/buy")
    Observable<ResultObject<PayInfoEntity>> getBuyLessonInfo(@Field("course_id") int courseId, @Field("action") String action);

    /**
     * 购买课程
     */
    @FormUrlEncoded
    @POST("version_1_0_0/course/buy")
    Observable<BaseResult> buyLesson(@Field("course_id") int courseId, @Field("pay_password") String payPassword);
}
