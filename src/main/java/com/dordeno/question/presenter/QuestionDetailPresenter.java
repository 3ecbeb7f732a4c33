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
     * bid selects the bank and is read only when pid is 0; a nonzero pid resumes that run and
     * ignores bid.
     */
    public final void loadQuestion(int bid, int pid) {
        // No pid yet: start a new run on the bank, otherwise continue the given one
        if (pid == 0) {
            QuestionApi.startAnswer2(bid, new ICallback() {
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

                // A failed start shows a dedicated error state instead of a toast, unlike the
                // continue branch below.
                public final void onFailure(String msg) {
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().showQuestionError();
                    }
                }

                public final void onSuccess(BaseResult result) {
                    // Both branches deliver a QuestionEntity through the same showQuestion call,
                    // so the view cannot tell a new run from a resumed one.
                    ResultObject<QuestionEntity> response = (ResultObject<QuestionEntity>) result;
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().showQuestion((QuestionEntity) response.getData());
                    }
                }
            });
        } else {
            QuestionApi.continueAnswer2(pid, new ICallback() {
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

                // A failed resume only shows the message as a toast, so the view stays as it was.
                public final void onFailure(String msg) {
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().showToast(msg);
                    }
                }

                public final void onSuccess(BaseResult result) {
                    ResultObject<QuestionEntity> response = (ResultObject<QuestionEntity>) result;
                    if (QuestionDetailPresenter.this.isViewAttached()) {
                        QuestionDetailPresenter.this.getView().showQuestion((QuestionEntity) response.getData());
                    }
                }
            });
        }
    }

    /**
     * Saves the answer order for run pid; success is reported without reading the response.
     */
    public final void submitQuestionAnswer(int pid, String optOrder) {
        QuestionApi.saveAnswer2(pid, optOrder, new ICallback<BaseResult>() {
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

            public final void onSuccess(BaseResult response) {
                if (QuestionDetailPresenter.this.isViewAttached()) {
                    QuestionDetailPresenter.this.getView().showSubmitSuccess();
                }
            }
        });
    }

    /**
     * Loads the description of a single question, identified by id and questionOrder, and delivers
     * it through showQuestionDetail, not showQuestion.
     */
    public final void loadQuestionDetail(int id, String questionOrder) {
        QuestionApi.loadDescription(id, questionOrder, new ICallback() {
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
                ResultObject<QuestionEntity> response = (ResultObject<QuestionEntity>) result;
                if (QuestionDetailPresenter.this.isViewAttached()) {
                    QuestionDetailPresenter.this.getView().showQuestionDetail((QuestionEntity) response.getData());
                }
            }
        });
    }
}
