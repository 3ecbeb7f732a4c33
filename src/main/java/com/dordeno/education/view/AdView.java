/*
 * Screen contract for AdPresenter: one announcement to show, or none at all.
 */
package com.dordeno.education.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.AdAnnouncementEntity;

public interface AdView extends IBaseView {
   void showAd(AdAnnouncementEntity entity);

   void showNoAd();
}
