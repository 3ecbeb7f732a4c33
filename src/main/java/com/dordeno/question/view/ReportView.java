/*
 * Screen contract that receives the exercise report from ReportPresenter.
 */
package com.dordeno.question.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.question.entity.ExerciseReportEntity;

public interface ReportView extends IBaseView {
    void showReport(ExerciseReportEntity reportEntity);

}
