/*
 * Wraps the calls of the answering flow: starting a paper for a subject, continuing a saved one,
 * saving answers part way and loading question descriptions. Start, continue and description calls
 * all return a QuestionEntity inside a ResultObject, while saving returns only a BaseResult. Each
 * call gets the service through RetrofitServiceManager and runs on the io scheduler, delivering
 * results on the Android main thread. Subscriber hooks map one to one onto an ICallback, and
 * thrown errors are turned into their toString text.
 */
package com.dordeno.question.request;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.question.entity.QuestionEntity;
import com.dordeno.question.net_work.QuestionRetrofitService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class QuestionApi {

    /**
     * 获取开始答案
     *
     * @param subject_id 分类id
     */
    public static void startAnswer(int subject_id, final ICallback<ResultObject<QuestionEntity>> callback) {
        // subject_id goes to startAnswer unchanged, and the resulting QuestionEntity arrives in
        // onSuccess wrapped in a ResultObject.
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .startAnswer(subject_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<QuestionEntity>>() {
                    @Override
                    public void onMyNext(ResultObject<QuestionEntity> t) {
                        callback.onSuccess(t);
                    }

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
                        // A thrown error reaches onFailure as class name and message text, the
                        // same method that receives normal error messages.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onNormalError(String msg) {
                        callback.onFailure(msg);
                    }
                });

    }

    /**
     * 获取继续答案
     *
     * @param answer_id 答案id
     */
    public static void continueAnswer(int answer_id, final ICallback<ResultObject<QuestionEntity>> callback) {
        // Same pipeline as startAnswer, keyed by an answer id instead of a subject id and
        // returning the same QuestionEntity shape, so one handler can serve both calls.
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .continueAnswer(answer_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<QuestionEntity>>() {
                    @Override
                    public void onMyNext(ResultObject<QuestionEntity> t) {
                        callback.onSuccess(t);
                    }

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
                    public void onNormalError(String msg) {
                        callback.onFailure(msg);
                    }
                });

    }

    /**
     * 保存用户答案
     *
     * @param paper_eid 获取上面开始，继续答案时候获取到的paper_eid
     * @param answer    用户答案
     */
    public static void saveAnswer(int paper_eid, String answer, final ICallback<BaseResult> callback) {
        // The answer string is sent as given; this call returns only a BaseResult, so the caller
        // learns of success or failure, not of updated question data.
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .saveAnswer(paper_eid, answer)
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
                    public void onMyNext(BaseResult t) {
                        callback.onSuccess(t);
                    }

                    @Override
                    public void onNormalError(String msg) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // As in the other calls here, a thrown error is flattened to its toString
                        // text before reaching onFailure.
                        callback.onFailure(e.toString());
                    }
                });
    }

    /**
     * 获取题目描述
     *
     * @param paper_eid 答案id
     * @param action    error_desc 或 all_desc
     */
    public static void loadDescription(int paper_eid, String action, final ICallback<ResultObject<QuestionEntity>> callback) {
        // The action string is passed through untouched, so the two values named above select what
        // comes back, and any other value is sent to the server as it is.
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .questionDesc(paper_eid, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<QuestionEntity>>() {
                    @Override
                    public void onMyNext(ResultObject<QuestionEntity> t) {
                        // The description result has the same QuestionEntity shape as start and
                        // continue, so the same parsing code can read it.
                        callback.onSuccess(t);
                    }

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
                    public void onNormalError(String msg) {
                        // Text errors and thrown errors end at the same onFailure, so the caller
                        // cannot tell them apart by method.
                        callback.onFailure(msg);
                    }
                });

    }
}
