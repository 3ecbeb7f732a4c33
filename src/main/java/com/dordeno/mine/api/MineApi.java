/*
 * Static entry points for this module's network calls. Each one gets the header-carrying
 * MineRetrofitService from the RetrofitServiceManager singleton, runs the request on the RxJava io
 * scheduler and delivers results on the Android main thread. Every call funnels AppSubscriber's
 * five hooks into the caller's ICallback, so presenters only see start, success, failure and
 * complete. A thrown Throwable and a server-reported message both arrive through onFailure as a
 * plain string, so callers can't tell them apart.
 */
package com.dordeno.mine.api;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.mine.entity.NoticeListEntity;
import com.dordeno.mine.net_work.MineRetrofitService;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class MineApi {

    /**
     * Fetches the current user's profile; the map is empty, so the request sends no parameters of
     * its own beyond what the header service adds.
     */
    public static void getUserInfo(final ICallback<ResultObject<UserInfoEntity>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(MineRetrofitService.class)
                .getUserInfo(new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<UserInfoEntity>>() {
                    @Override
                    public void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // Throwables are reduced to their toString, class name plus message,
                        // before reaching the callback.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onMyNext(ResultObject<UserInfoEntity> resultObjectResult) {
                        callback.onSuccess(resultObjectResult);
                    }

                    @Override
                    public void onNormalError(String message) {
                        // Server-reported errors use the same onFailure as thrown errors, with the
                        // message passed on as is.
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Sends the given map unchanged as the profile update, so the key names are the caller's
     * choice (see ProfilePresenter.updateUserInfo). The result is typed as a plain BaseResult, so
     * success carries no returned data.
     */
    public static void updateUserInfo(HashMap<String, String> params, final ICallback<BaseResult> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(MineRetrofitService.class)
                .updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseResult>() {
                    @Override
                    public void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onMyNext(BaseResult resultObjectResult) {
                        callback.onSuccess(resultObjectResult);
                    }

                    @Override
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Requests one page of notices through the service's notifyList call; the map carries the
     * paging keys built by NoticePresenter.
     */
    public static void getNoticeList(HashMap<String, String> params,
                                     final ICallback<ResultObject<NoticeListEntity>> callback) {
        RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(MineRetrofitService.class)
                .notifyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<NoticeListEntity>>() {
                    @Override
                    public void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onMyNext(ResultObject<NoticeListEntity> resultObjectResult) {
                        callback.onSuccess(resultObjectResult);
                    }

                    @Override
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Uploads an image file as a multipart form and reports the plain BaseResult back through the
     * same callback mapping as the other calls.
     */
    public static void uploadAvatar(File imageFile, final ICallback<BaseResult> callback) {
        // The service is held in a local so the multipart body can be built before the request is
        // made.
        MineRetrofitService service = RetrofitServiceManager.getInstance()
                .apiRetrofitServiceWithHeader(MineRetrofitService.class);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The form part is named "avatar" and always carries the filename "avatar.jpg" whatever
        // the file's real name. OkHttp reads the file's bytes when it writes the body, on the io
        // thread, not here.
        builder.addFormDataPart("avatar", "avatar.jpg", RequestBody.create(MediaType.parse("image/png/jpg; charset=utf-8"), imageFile));
        service.updateAvatar(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseResult>() {
                    @Override
                    public void onMyStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onMyCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onMyNext(BaseResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onNormalError(String message) {
                        callback.onFailure(message);
                    }
                });
    }

}
