/*
 * Screen contract that receives IndexPresenter's update check result.
 */
package com.dordeno.education.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.UpdateEntity;

public interface UpdateView extends IBaseView {
   void showUpdate(UpdateEntity entity);
}
