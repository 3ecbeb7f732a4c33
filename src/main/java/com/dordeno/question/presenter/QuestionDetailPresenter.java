/*
 * Drives the question screen through a QuestionView: it fetches a run's questions, saves answers
 * and loads a review of a run. Every request shows loading on start and hides it on completion,
 * and each callback reaches the view only while it is attached. Question loading branches on
 * indexId, and the branches report failure differently: starting a run switches the view to
 * showQuestionError, while continuing, saving and review toast the message. Review results arrive
 * through showQuestionDetail, which keeps them apart from showQuestion.
 */
package com.dordeno.question.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.question.entity.QuestionEntity;
import com.dordeno.question.request.QuestionApi;
import com.dordeno.question.view.QuestionView;

public final class QuestionDetailPresenter extends BasePresenter<QuestionView> {
    /**
     * sid selects the section and is read only when indexId is 0; a nonzero indexId resumes that
     * run and ignores sid.
     */
    public final void loadQuestion(int sid, int indexId) {
        // No indexId yet: start a new run on the section, otherwise continue the given one
        if (indexId == 0) {
            // For example, loadQuestion(5, 0) calls startAnswer(5), while loadQuestion(5, 12)
            // calls continueAnswer(12) and never uses 5.
            QuestionApi.startAnswer(sid, new ICallback() {
                public final void onStart() {
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().showLoading();
                    }
                }

                public final void onComplete() {
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().hideLoading();
                    }
                }

                // A failed start puts the view in its question error state and drops msg, unlike
                // the other requests here, which toast it.
                public final void onFailure(String msg) {
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().showQuestionError();
                    }
                }

                public final void onSuccess(BaseResult result) {
                    // Both branches cast to a ResultObject of QuestionEntity and use the same
                    // showQuestion call, so the view cannot tell a new run from a resumed one.
                    ResultObject<QuestionEntity> response = (ResultObject<QuestionEntity>) result;
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().showQuestion(response.getData());
                    }
                }
            });
        } else {
            QuestionApi.continueAnswer(indexId, new ICallback() {
                public final void onStart() {
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().showLoading();
                    }
                }

                public final void onComplete() {
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().hideLoading();
                    }
                }

                // Continuing a run only toasts on failure; showQuestionError is not called here.
                public final void onFailure(String msg) {
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().showToast(msg);
                    }
                }

                public final void onSuccess(BaseResult result) {
                    ResultObject<QuestionEntity> response = (ResultObject<QuestionEntity>) result;
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().showQuestion(response.getData());
                    }
                }
            });
        }
    }

    /**
     * Saves the answers (JSON) for run indexId; success is reported without reading the response.
     */
    public final void submitQuestionAnswer(int indexId, String answerJson) {
        // Answers are saved through QuestionApi.saveAnswer, while ExercisePresenter posts its
        // answers through AnswerSubmitApi.
        QuestionApi.saveAnswer(indexId, answerJson, new ICallback<BaseResult>() {
            public final void onStart() {
                if (QuestionDetailPresenter.this.isViewAttached()) {
                    QuestionDetailPresenter.this.getView().showLoading();
                }
            }

            public final void onComplete() {
                if (QuestionDetailPresenter.this.isViewAttached()) {
                    QuestionDetailPresenter.this.getView().hideLoading();
                }
            }

            // A failed save only toasts; showSubmitSuccess is not called, so the view hears
            // nothing else.
            public final void onFailure(String msg) {
                if (QuestionDetailPresenter.this.isViewAttached()) {
                    QuestionDetailPresenter.this.getView().showToast(msg);
                }
            }

            public final void onSuccess(BaseResult response) {
                if (QuestionDetailPresenter.this.isViewAttached()) {
                    QuestionDetailPresenter.this.getView().showSubmitSuccess();
                }
            }
        });
    }

    /**
     * Loads the questions of run indexId picked by action (error_desc or all_desc), and delivers
     * them through showQuestionDetail, not showQuestion.
     */
    public final void loadQuestionDetail(int indexId, String action) {
        // action is passed through as given; this method does not check it against the expected
        // values.
        QuestionApi.loadDescription(indexId, action, new ICallback() {
            public final void onStart() {
                if (QuestionDetailPresenter.this.isViewAttached()) {
                    QuestionDetailPresenter.this.getView().showLoading();
                }
            }

            public final void onComplete() {
                if (QuestionDetailPresenter.this.isViewAttached()) {
                    QuestionDetailPresenter.this.getView().hideLoading();
                }
            }

            public final void onFailure(String msg) {
                if (QuestionDetailPresenter.this.isViewAttached()) {
                    QuestionDetailPresenter.this.getView().showToast(msg);
                }
            }

            public final void onSuccess(BaseResult result) {
                // The reply has the same QuestionEntity shape as a run's questions; only the view
                // method differs.
                ResultObject<QuestionEntity> response = (ResultObject<QuestionEntity>) result;
                if (QuestionDetailPresenter.this.isViewAttached()) {
                    QuestionDetailPresenter.this.getView().showQuestionDetail(response.getData());
                }
            }
        });
    }
}
