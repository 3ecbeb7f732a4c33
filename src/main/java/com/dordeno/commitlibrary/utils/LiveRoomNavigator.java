/*
 * Opens a live-room screen by ARouter path, passing the room id as the int extra "did". It first
 * requires an app login token, then makes sure LiveRoom's IM session is logged in before
 * navigating.
 */
package com.dordeno.commitlibrary.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.classroom.LiveRoom;

/**
 * 房间跳转导航
 */
public final class LiveRoomNavigator {

    /**
     * When no token is stored, requireLogin opens the login screen and drops this request, so the
     * room is not opened after the user logs in.
     */
    public static void navigateWhenLoggedIn(String path, int did) {
        // 判断是否需要登录
        AppUtils.requireLogin(() -> {
            openRoom(path, did);
        });
    }

    private static void openRoom(String path, int did) {
        // 判断云IM是否已经登录
        if (LiveRoom.getInstance().checkIsLogin()) {
            ARouter.getInstance()
                    .build(path)
                    .withInt("did", did)
                    .navigation();
        } else {
            String roomServiceUrl = BaseApplication.getInstance().getString(R.string.room_service_url);

            LiveRoom.getInstance().login(roomServiceUrl, PrefsHelper.getLiveInfo(), new LiveRoom.LoginCallback() {
                @Override
                public void onSuccess(String userID) {
                    ARouter.getInstance()
                            .build(path)
                            .withInt("did", did)
                            .navigation();
                }

                @Override
                public void onError(int errCode, String errInfo) {
                    // On IM login failure the user gets a short toast with the error code and no
                    // navigation happens.
                    ToastUtil.showShort("im登录失败，请稍候重试，errCode = " + errCode);
                }
            });
        }
    }
}
