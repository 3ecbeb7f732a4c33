/*
 * Opens named private SharedPreferences files (app, launch_ad, find, user) from the application
 * instance, and writes and reads the logged-in user's fields in the user file. The getters fall
 * back to "" or 0 when a key is absent, which is also the state after BaseApplication.onLogout
 * clears the file. Every call depends on BaseApplication.getInstance having been set in onCreate.
 */
package com.dordeno.commitlibrary.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordeno.commitlibrary.classroom.roomutil.LiveInfo;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;

/**
 * 本地存储：应用、启动广告与用户信息
 */
public final class PrefsHelper {

    private static SharedPreferences getPrefs(String name) {
        return BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getAppPrefs() {
        return getPrefs("app");
    }

    public static SharedPreferences getLaunchAdPrefs() {
        return getPrefs("launch_ad");
    }

    public static SharedPreferences getFindPrefs() {
        return getPrefs("find");
    }

    public static SharedPreferences getUserPrefs() {
        return getPrefs("user");
    }

    public static void saveUser(UserInfoEntity userInfo) {
        // A single editor writes all seven user fields in one apply, so the in-memory values
        // change together.
        getUserPrefs().edit()
                .putString("token", userInfo.getToken())
                .putInt("uid", userInfo.getUid())
                .putString("mobile", userInfo.getMobile())
                .putString("nickname", userInfo.getNickname())
                .putString("headimgurl", userInfo.getHeadimgurl())
                .putString("user_sig", userInfo.getUser_sig())
                .putInt("is_teacher", userInfo.getIs_teacher())
                .apply();
    }

    public static String getToken() {
        return getUserPrefs().getString("token", "");
    }

    public static int getUid() {
        return getUserPrefs().getInt("uid", 0);
    }

    public static String getNickName() {
        return getUserPrefs().getString("nickname", "");
    }

    public static String getHeadPic() {
        return getUserPrefs().getString("headimgurl", "");
    }

    public static int getIsTeacher() {
        return getUserPrefs().getInt("is_teacher", 0);
    }

    public static LiveInfo getLiveInfo() {
        // The stored user_sig is wrapped as LiveInfo for LiveRoom.login; without a saved signature
        // it carries the empty default.
        return new LiveInfo(getUserPrefs().getString("user_sig", ""));
    }
}
