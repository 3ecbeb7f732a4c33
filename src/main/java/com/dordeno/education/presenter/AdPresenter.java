/*
 * Fetches the announcement list with ad_cid set to "5", then tells the AdView to show the first
 * entry. It shows no ad when the list is empty or the request fails. Each view call is guarded by
 * isViewAttached, because the response can arrive after the view has gone.
 */
package com.dordeno.education.presenter;

import com.dordeno.commitlibrary.api.CommonApi;
import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallbackWithError;
import com.dordeno.commitlibrary.base.ResultArray;
import com.dordeno.commitlibrary.common_entity.AdAnnouncementEntity;
import com.dordeno.education.view.AdView;

import java.util.HashMap;

public final class AdPresenter extends BasePresenter<AdView> {
   public final void loadAnnouncement() {
      HashMap<String, String> params = new HashMap<>();
      params.put("ad_cid", "5");
      CommonApi.getAdAnnouncementList(params, new ICallbackWithError() {
         @Override
         public void onStart() {
         }

         @Override
         public void onFailure(String msg) {
            if (AdPresenter.this.isViewAttached()) {
               AdPresenter.this.getView().showNoAd();
            }

         }

         @Override
         public void onError(Throwable error) {
         }

         @Override
         public void onComplete() {
         }

         @Override
         public void onSuccess(BaseResult result) {
            // The result is read as an array and only its first element is shown, so with three
            // announcements the other two are dropped.
            ResultArray resultArray = (ResultArray) result;
            if (resultArray.getData().size() > 0) {
               if (AdPresenter.this.isViewAttached()) {
                  AdPresenter.this.getView().showAd((AdAnnouncementEntity) resultArray.getData().get(0));
               }
            } else if (AdPresenter.this.isViewAttached()) {
               AdPresenter.this.getView().showNoAd();
            }

         }
      });
   }
}
