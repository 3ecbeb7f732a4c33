/*
 * Screen contract for the bank category list, with a separate error state for thrown errors.
 */
package com.dordeno.question.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.question.entity.QuestionCategoryListEntity;

public interface CategoryListView extends IBaseView {
    void showCategoryListError();

    void showCategoryList(QuestionCategoryListEntity entity);
}
