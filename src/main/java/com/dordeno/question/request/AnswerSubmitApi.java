/*
 * Sends the user's answers for a paper to the server and relays the outcome to an ICallback. The
 * answer goes out as one string whose format is set by the caller. The request runs on the io
 * scheduler and the callbacks run on the main thread.
 */
package com.dordeno.question.request;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.net_work.AppSubscriber;
import com.dordeno.commitlibrary.net_work.RetrofitServiceManager;
import com.dordeno.question.net_work.QuestionRetrofitService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AnswerSubmitApi {

    /**
     * 提交答案
     *
     * @param paper_eid 提交答案后台获取的paper_eid
     */
    public static void submit(int paper_eid, String answer, final ICallback<BaseResult> callback) {
        RetrofitServiceManager
                .getInstance()
                .apiRetrofitServiceWithHeader(QuestionRetrofitService.class)
                .submitAnswer(paper_eid, answer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseResult>() {
                    // Each subscriber hook maps one to one onto the callback, so the caller sees
                    // the same start, success, failure and completion signals.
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
                        // Thrown errors are reduced to their toString text, so the caller cannot
                        // tell them from normal error messages by type.
                        callback.onFailure(e.toString());
                    }
                });
    }
}
