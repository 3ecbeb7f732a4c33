/*
 * Submits an exercise's answers through AnswerSubmitApi and reports the outcome to an ActionView.
 * Loading is shown for the duration of the request and any failure message is toasted. Callbacks
 * reach the view only while it is attached.
 */
package com.dordeno.question.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.question.request.AnswerSubmitApi;
import com.dordeno.question.view.ActionView;

public final class ExercisePresenter extends BasePresenter<ActionView> {
    /**
     * Submits the answers (JSON) for run indexId; only success or failure is reported, and the
     * response body is ignored.
     */
    public final void submitAnswer(int indexId, String answerJson) {
        // indexId and answerJson go out unchanged.
        AnswerSubmitApi.submit(indexId, answerJson, new ICallback<BaseResult>() {
            public final void onStart() {
                if (ExercisePresenter.this.isViewAttached()) {
                    ExercisePresenter.this.getView().showLoading();
                }
            }

            public final void onComplete() {
                if (ExercisePresenter.this.isViewAttached()) {
                    ExercisePresenter.this.getView().hideLoading();
                }
            }

            public final void onFailure(String msg) {
                if (ExercisePresenter.this.isViewAttached()) {
                    ExercisePresenter.this.getView().showToast(msg);
                }
            }

            // Success carries no data to the view and onActionSuccess is its only signal, so after
            // a failed submit the view has just the toast.
            public final void onSuccess(BaseResult response) {
                if (ExercisePresenter.this.isViewAttached()) {
                    ExercisePresenter.this.getView().onActionSuccess();
                }
            }
        });
    }
}
