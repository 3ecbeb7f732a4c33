package com.dordeno.question.request;

import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.question.entity.ExerciseReportEntity;
import com.dordeno.question.net_work.QuestionRetrofitService;

/**
 * Wrapper for loading the result report of an answered paper.
 */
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
                .b(rx.f.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new AppSubscriber<ResultObject<ExerciseReportEntity>>() {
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

                    // Left empty, so errors that reach it are not forwarded.
                    @Override
                    public void onMyError(Throwable e) {
                    }

                    @Override
                    public void onNormalError(String msg) {
                        callback.onFailure(msg);
                    }
                });

    }
}
