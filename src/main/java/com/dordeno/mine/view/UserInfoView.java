/*
 * Lets a presenter fill the profile, offer the area list for picking, and report a successful
 * save.
 */
package com.dordeno.mine.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.common_entity.AreaEntity;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;

import java.util.List;

/**
 * 个人资料页：资料回显、地区列表与保存结果
 */
public interface UserInfoView extends IBaseView {

    void showUserInfo(UserInfoEntity userInfo);

    void showAreaDialog(List<AreaEntity> areaEntities);

    void onSaveSuccess();
}
