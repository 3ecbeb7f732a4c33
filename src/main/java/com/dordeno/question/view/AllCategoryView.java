/*
 * Screen contract for the category picker: it receives the full category set, and showEmpty after
 * a save.
 */
package com.dordeno.question.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.question.entity.QuestionAllCategoryEntity;

public interface AllCategoryView extends IBaseView{
    void showAllCategories(QuestionAllCategoryEntity entity);

    void showEmpty();
}
