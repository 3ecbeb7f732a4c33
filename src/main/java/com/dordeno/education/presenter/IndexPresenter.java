/*
 * Presenter for the index screen: it checks the server for a newer app version and signs in to the
 * live room service. checkUpdate posts the current version and hands the returned UpdateEntity to
 * the view. loginLiveRoom logs in only when a token is stored. Failures and errors from both calls
 * are ignored, so the screen hears nothing unless an update check succeeds.
 */
package com.dordeno.education.presenter;

import android.text.TextUtils;

import com.dordeno.commitlibrary.api.CommonApi;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.classroom.LiveRoom;
import com.dordeno.commitlibrary.common_entity.UpdateEntity;
import com.dordeno.education.R;
import com.dordeno.education.view.UpdateView;

import java.util.HashMap;

public final class IndexPresenter extends BasePresenter<UpdateView> {
   public final void checkUpdate(String version) {
      HashMap<String, String> params = new HashMap<>();
      params.put("version", version);
      CommonApi.checkNewVersion(params, new ICallbackWithError() {
         @Override
         public void onStart() {
         }

         @Override
         public void onFailure(String msg) {
         }

         @Override
         public void onError(Throwable error) {
         }

         @Override
         public void onComplete() {
         }

         @Override
         public void onSuccess(BaseResult result) {
            // The response is read as a single object and its data is passed on as is, so the view
            // gets whatever entity the server returned and must judge whether it means a newer
            // version.
            ResultObject resultObject = (ResultObject) result;
            if (IndexPresenter.this.isViewAttached()) {
               IndexPresenter.this.getView().showUpdate((UpdateEntity) resultObject.getData());
            }

         }
      });
   }

   public final void loginLiveRoom() {
      // A null or empty token skips the live room login entirely.
      if (!TextUtils.isEmpty(PrefsHelper.getToken())) {
         // The room service address comes from a string resource and the credentials from stored
         // live info; both outcomes of the login are ignored.
         LiveRoom.getInstance().login(BaseApplication.getInstance().getString(R.string.room_service_url), PrefsHelper.getLiveInfo(), new LiveRoom.LoginCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(String nickName) {
            }
         });
      }

   }
}
