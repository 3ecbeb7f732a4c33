/*
 * Declares the news endpoints as a Retrofit interface: each method posts its map as form-encoded
 * fields to a path under version_1_0_0/news, resolved against the Retrofit instance's base URL.
 * Retrofit builds and sends the request only when the returned RxJava Observable is subscribed to.
 * Deleting, liking and reporting return a bare BaseResult, while the detail, list, reply-detail
 * and addReply calls return a ResultObject wrapping a typed payload.
 */
package com.dordeno.find.net_work;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.find.entity.CommentEntity;
import com.dordeno.find.entity.NewsInfoComEntity;
import com.dordeno.find.entity.NewsListComEntity;
import com.dordeno.find.entity.ReplyEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FindRetrofitService {
    @FormUrlEncoded
    @POST("version_1_0_0/news/deleteReply")
    Observable<BaseResult> delReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("version_1_0_0/news/diggNews")
    Observable<BaseResult> diggNews(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("version_1_0_0/news/diggReply")
    Observable<BaseResult> diggReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("version_1_0_0/news/detail")
    Observable<ResultObject<NewsInfoComEntity>> getNewsInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("version_1_0_0/news/lists")
    Observable<ResultObject<NewsListComEntity>> getNewsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("version_1_0_0/news/replyDetail")
    Observable<ResultObject<CommentEntity>> getReplyDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("version_1_0_0/news/reportReply")
    Observable<BaseResult> reportReply(@FieldMap Map<String, String> params);

    /**
     * The created reply comes back wrapped in a ReplyEntity rather than as a bare CommentEntity.
     */
    @FormUrlEncoded
    @POST("version_1_0_0/news/addReply")
    Observable<ResultObject<ReplyEntity>> sendComment(@FieldMap Map<String, String> params);
}
