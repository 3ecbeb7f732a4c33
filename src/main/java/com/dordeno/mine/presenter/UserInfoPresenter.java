/*
 * Fetches the current user's profile on each loadUserInfo call and shows it on a MineView, with a
 * loading indicator around the request and failure text shown as a toast. It mirrors
 * ProfilePresenter.loadUserInfo but targets a different view type. Each view call is skipped once
 * the view is no longer attached.
 */
package com.dordeno.mine.presenter;

import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.mine.api.MineApi;
import com.dordeno.mine.view.MineView;

public final class UserInfoPresenter extends BasePresenter<MineView> {

    public void loadUserInfo() {
        MineApi.getUserInfo(new ICallback<ResultObject<UserInfoEntity>>() {
            @Override
            public void onSuccess(ResultObject<UserInfoEntity> resultObjectResult) {
                if (isViewAttached()) {
                    // getData unwraps the ResultObject, so only the UserInfoEntity reaches the
                    // view.
                    getView().showUserInfo(resultObjectResult.getData());
                }
            }

            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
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
