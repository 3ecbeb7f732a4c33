/*
 * Asks BankListApi for the bank item that matches a three-level category selection and passes it
 * to a BankView. Every callback first checks that a view is still attached, so a reply arriving
 * after detach is dropped instead of reaching a detached view.
 */
package com.dordeno.question.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.question.entity.BankItemEntity;
import com.dordeno.question.request.BankListApi;
import com.dordeno.question.view.BankView;

import java.util.HashMap;

public final class BankPresenter extends BasePresenter<BankView> {
    public final void loadBankItem(int categoryId1, int categoryId2, int categoryId3, int categoryLayer, final boolean withLoading) {
        // All four ids go out as decimal strings; for example, a categoryId1 of 7 is sent as cid_1
        // "7".
        HashMap<String, String> params = new HashMap();
        params.put("cid_1", String.valueOf(categoryId1));
        params.put("cid_2", String.valueOf(categoryId2));
        params.put("cid_3", String.valueOf(categoryId3));
        params.put("cid_layer", String.valueOf(categoryLayer));
        BankListApi.loadBanks(params, new ICallback() {
            public final void onStart() {
                // With withLoading false no spinner is shown, yet onComplete still calls
                // hideLoading.
                if (BankPresenter.this.isViewAttached() && withLoading) {
                    BankPresenter.this.getView().showLoading();
                }
            }

            public final void onComplete() {
                if (BankPresenter.this.isViewAttached()) {
                    BankPresenter.this.getView().hideLoading();
                }
            }

            public final void onFailure(String msg) {
                if (BankPresenter.this.isViewAttached()) {
                    BankPresenter.this.getView().showToast(msg);
                }
            }

            public final void onSuccess(BaseResult result) {
                // The unchecked cast expects BankListApi to deliver a ResultObject of
                // BankItemEntity here.
                ResultObject<BankItemEntity> response = (ResultObject<BankItemEntity>) result;
                if (BankPresenter.this.isViewAttached()) {
                    BankPresenter.this.getView().showBankItem(response.getData());
                }
            }
        });
    }

}
