/*
 * Fetches the report for one finished paper by its paper_eid and relays the result to the caller's
 * ICallback. The request runs on the io scheduler and its results are delivered on the Android
 * main thread, so callback methods may touch views.
 */
package com.dordeno.question.request;

import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.question.entity.ExerciseReportEntity;
import com.dordeno.question.net_work.QuestionRetrofitService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AnswerReportApi {

    /**
     * 获取考试结果信息
     *
     * @param paper_eid 答案id
     */
    public static void loadPresentation(int paper_eid, final ICallback<ResultObject<ExerciseReportEntity>> callback) {
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .answerPresentation(paper_eid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ResultObject<ExerciseReportEntity>>() {
                    @Override
                    public void onMyNext(ResultObject<ExerciseReportEntity> t) {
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
                        // A thrown error reaches the caller only as its toString text, class name
                        // and message together, through the same onFailure used for normal errors.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onNormalError(String msg) {
                        // Error messages that the base subscriber hands over as text go to
                        // onFailure unchanged.
                        callback.onFailure(msg);
                    }
                });

    }
}
