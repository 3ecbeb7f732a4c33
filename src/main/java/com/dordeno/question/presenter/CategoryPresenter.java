/*
 * Drives a category picker through an AllCategoryView: one call fetches the whole category set and
 * the other saves the user's choice. Both requests show loading on start, hide it on completion
 * and toast the failure message. Each callback first checks that the view is still attached, so
 * late replies are dropped.
 */
package com.dordeno.question.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.question.entity.QuestionAllCategoryEntity;
import com.dordeno.question.request.CategoryApi;
import com.dordeno.question.view.AllCategoryView;

import java.util.HashMap;

public final class CategoryPresenter extends BasePresenter<AllCategoryView> {
    public final void loadAllCategories() {
        // An empty map is passed, so the request carries no extra parameters.
        CategoryApi.loadAllCategories(new HashMap(), new ICallback() {
            public final void onStart() {
                if (CategoryPresenter.this.isViewAttached()) {
                    CategoryPresenter.this.getView().showLoading();
                }
            }

            public final void onComplete() {
                if (CategoryPresenter.this.isViewAttached()) {
                    CategoryPresenter.this.getView().hideLoading();
                }
            }

            public final void onFailure(String msg) {
                if (CategoryPresenter.this.isViewAttached()) {
                    CategoryPresenter.this.getView().showToast(msg);
                }
            }

            public final void onSuccess(BaseResult result) {
                // The cast expects CategoryApi to deliver a ResultObject of
                // QuestionAllCategoryEntity.
                ResultObject<QuestionAllCategoryEntity> response = (ResultObject<QuestionAllCategoryEntity>) result;
                if (CategoryPresenter.this.isViewAttached()) {
                    CategoryPresenter.this.getView().showAllCategories(response.getData());
                }
            }
        });
    }

    /**
     * data is forwarded unchanged; its format is set by the caller and CategoryApi, not checked
     * here.
     */
    public final void submitData(String data) {
        CategoryApi.saveUserCategory(data, new ICallback<BaseResult>() {
            public final void onStart() {
                if (CategoryPresenter.this.isViewAttached()) {
                    CategoryPresenter.this.getView().showLoading();
                }
            }

            public final void onComplete() {
                if (CategoryPresenter.this.isViewAttached()) {
                    CategoryPresenter.this.getView().hideLoading();
                }
            }

            public final void onFailure(String msg) {
                if (CategoryPresenter.this.isViewAttached()) {
                    CategoryPresenter.this.getView().showToast(msg);
                }
            }

            // The response body is not read; the only sign of a successful save the view gets is
            // showEmpty.
            public final void onSuccess(BaseResult result) {
                if (CategoryPresenter.this.isViewAttached()) {
                    CategoryPresenter.this.getView().showEmpty();
                }
            }
        });
    }
}
