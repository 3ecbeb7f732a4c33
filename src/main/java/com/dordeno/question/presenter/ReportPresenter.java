/*
 * Fetches the exercise report for a run through AnswerReportApi and passes it to a ReportView.
 * Loading is shown on start and hidden on completion, and failures become toasts. Every callback
 * checks that the view is attached before calling it.
 */
package com.dordeno.question.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.question.entity.ExerciseReportEntity;
import com.dordeno.question.request.AnswerReportApi;
import com.dordeno.question.view.ReportView;

public final class ReportPresenter extends BasePresenter<ReportView> {
    /**
     * Loads the report for run indexId and hands its data to the view.
     */
    public final void loadReport(int indexId) {
        // The API call is loadPresentation, and it takes only the run's indexId.
        AnswerReportApi.loadPresentation(indexId, new ICallback() {
            public final void onStart() {
                if (ReportPresenter.this.isViewAttached()) {
                    ReportPresenter.this.getView().showLoading();
                }
            }

            public final void onComplete() {
                if (ReportPresenter.this.isViewAttached()) {
                    ReportPresenter.this.getView().hideLoading();
                }
            }

            public final void onFailure(String msg) {
                if (ReportPresenter.this.isViewAttached()) {
                    // On failure showReport is never called, so the view gets only the toast.
                    ReportPresenter.this.getView().showToast(msg);
                }
            }

            public final void onSuccess(BaseResult result) {
                // The cast expects a ResultObject of ExerciseReportEntity, whose data goes to
                // showReport unchanged.
                ResultObject<ExerciseReportEntity> response = (ResultObject<ExerciseReportEntity>) result;
                if (ReportPresenter.this.isViewAttached()) {
                    ReportPresenter.this.getView().showReport(response.getData());
                }
            }
        });
    }
}
