/*
 * Lets a presenter deliver the current user's info.
 */
package com.dordeno.mine.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;

/**
 * “我的”页：显示当前用户信息
 */
public interface MineView extends IBaseView {

    void showUserInfo(UserInfoEntity userInfoEntity);
}
