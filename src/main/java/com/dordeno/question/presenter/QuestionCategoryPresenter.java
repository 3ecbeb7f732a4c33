/*
 * Loads the question-bank category list through BankCategoryApi and feeds it to a
 * CategoryListView. It uses ICallbackWithError, which splits failure into two paths: onFailure
 * passes a message that becomes a toast, while onError passes a Throwable and puts the view into
 * its list-error state. Each callback checks that a view is attached first.
 */
package com.dordeno.question.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.question.entity.QuestionCategoryListEntity;
import com.dordeno.question.request.BankCategoryApi;
import com.dordeno.question.view.CategoryListView;

import java.util.HashMap;

public final class QuestionCategoryPresenter extends BasePresenter<CategoryListView> {
    public final void loadCategoryList() {
        // No parameters are sent; the map is empty.
        BankCategoryApi.loadBankCategories(new HashMap(), new ICallbackWithError() {
            public final void onStart() {
                if (QuestionCategoryPresenter.this.isViewAttached()) {
                    QuestionCategoryPresenter.this.getView().showLoading();
                }
            }

            public final void onComplete() {
                if (QuestionCategoryPresenter.this.isViewAttached()) {
                    QuestionCategoryPresenter.this.getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (QuestionCategoryPresenter.this.isViewAttached()) {
                    QuestionCategoryPresenter.this.getView().showToast(msg);
                }
            }

            public final void onSuccess(BaseResult result) {
                // The cast expects a ResultObject of QuestionCategoryListEntity from
                // BankCategoryApi.
                ResultObject<QuestionCategoryListEntity> response = (ResultObject<QuestionCategoryListEntity>) result;
                if (QuestionCategoryPresenter.this.isViewAttached()) {
                    QuestionCategoryPresenter.this.getView().showCategoryList(response.getData());
                }
            }

            // The Throwable itself is not forwarded; the view learns only that loading failed.
            public final void onError(Throwable e) {
                if (QuestionCategoryPresenter.this.isViewAttached()) {
                    QuestionCategoryPresenter.this.getView().showCategoryListError();
                }
            }
        });
    }
}
