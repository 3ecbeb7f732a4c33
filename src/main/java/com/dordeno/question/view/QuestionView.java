/*
 * Screen contract for questions: a run's questions, a review's questions, a start error and save
 * success.
 */
package com.dordeno.question.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.question.entity.QuestionEntity;

public interface QuestionView extends IBaseView {
    void showQuestion(QuestionEntity questionEntity);

    void showQuestionError();

    void showSubmitSuccess();

    void showQuestionDetail(QuestionEntity questionEntity);
}
