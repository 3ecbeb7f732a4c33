/*
 * Drives a profile-editing UserInfoView through four independent requests: loading the profile,
 * saving edited fields, fetching the region list for an area picker, and uploading a new avatar.
 * Each request shows the loading indicator on start, hides it on complete, and shows any failure
 * text as a toast. Every view call is guarded by isViewAttached, so a response after detach does
 * nothing. No state is kept between calls, so they may be issued in any order.
 */
package com.dordeno.mine.presenter;

import com.dordeno.commitlibrary.api.CommonApi;
import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.mine.api.MineApi;
import com.dordeno.mine.view.UserInfoView;

import java.io.File;
import java.util.HashMap;

public final class ProfilePresenter extends BasePresenter<UserInfoView> {

    public void loadUserInfo() {
        MineApi.getUserInfo(new ICallback<ResultObject<UserInfoEntity>>() {
            @Override
            public void onSuccess(ResultObject<UserInfoEntity> entity) {
                if (isViewAttached()) {
                    // Only the unwrapped UserInfoEntity from the ResultObject reaches the view.
                    getView().showUserInfo(entity.getData());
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

    /**
     * Builds the update map from the form values, renaming gender to "sex" and region to "area";
     * the other keys match the argument names.
     */
    public void updateUserInfo(String nickname, String gender, String introduction, String province, String city, String region) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the nickname is trimmed, so "  abc " is sent as "abc". A null nickname throws here
        // before any request starts, while other null arguments go into the map as they are.
        params.put("nickname", nickname.trim());
        params.put("sex", gender);
        params.put("introduction", introduction);
        params.put("province", province);
        params.put("city", city);
        params.put("area", region);
        MineApi.updateUserInfo(params, new ICallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult entity) {
                if (isViewAttached()) {
                    getView().onSaveSuccess();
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

    public void loadRegions() {
        CommonApi.getAreaList(new ICallback() {
            @Override
            public void onSuccess(BaseResult result) {
                // The raw ICallback hands over a BaseResult; the cast assumes
                // CommonApi.getAreaList answers with a ResultArray, whose data becomes the
                // dialog's choices.
                ResultArray resultArray = (ResultArray) result;
                if (isViewAttached()) {
                    getView().showAreaDialog(resultArray.getData());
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

    public void uploadAvatar(File file) {
        MineApi.uploadAvatar(file, new ICallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult entity) {
                if (isViewAttached()) {
                    // Avatar upload success reports through the same onSaveSuccess as a profile
                    // save, so the view can't tell which of the two finished.
                    getView().onSaveSuccess();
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
