/*
 * Loads a lesson's payment details and submits the purchase with the user's password, reporting to
 * a PayInfoView. Unlike the other presenters, it reads the code of a successful BaseResult and
 * uses it to split the success path into an error screen and a completed payment.
 */
package com.dordeno.lesson.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.lesson.api.LessonApi;
import com.dordeno.lesson.entity.PayInfoEntity;
import com.dordeno.lesson.view.PayInfoView;

public final class PayPresenter extends BasePresenter<PayInfoView> {
    public void loadPayInfo(int id) {
        LessonApi.getBuyLessonInfo2(id, new ICallback<ResultObject<PayInfoEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResultObject<PayInfoEntity> resultObject) {
                if (isViewAttached()) {
                    getView().showPayInfo(resultObject.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * password is passed to buyLesson2 unchanged. The loader is shown on start and hidden on
     * completion in every case.
     */
    public void payLesson(int id, String password) {
        LessonApi.buyLesson2(id, password, new ICallback<BaseResult>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                if (isViewAttached()) {
                    // Only a code of exactly 302 is routed to showPayError. Any other code, for
                    // example 200 or 500, takes the else branch.
                    if (baseResult.getCode() == 302) {
                        getView().showPayError();
                    } else {
                        getView().showToast(baseResult.getMsg());
                        // For any other code the server message is shown as a toast before
                        // onPaySuccess runs.
                        getView().onPaySuccess();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }
}
