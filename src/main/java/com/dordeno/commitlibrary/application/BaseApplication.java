/*
 * At startup, stores itself as the static instance and records the screen size in pixels. It also
 * sets Constants.DOWNLOAD_DIR to the app's external downloads folder, initialises ARouter and
 * registers the WeChat API. Login state lives in PrefsHelper's user file, and changes are
 * broadcast as a Toggle on the default EventBus: true after login, false after logout. kickOut
 * chains logout, a toast and navigation to the login route. checkVersionUpgrade compares the
 * stored version name with the running one.
 */
package com.dordeno.commitlibrary.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.config.Constants;
import com.dordeno.commitlibrary.model.Toggle;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用入口：屏幕尺寸、路由、微信与登录状态
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static int screenWidth;
    public static int screenHeight;

    public static IWXAPI wxApi;

    /**
     * True on the first launch of this version; set by checkVersionUpgrade.
     */
    public boolean isFirstLaunch;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything uses PrefsHelper, which obtains every SharedPreferences
        // through getInstance.
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read once at creation, so the values reflect the orientation at that moment; nothing in
        // this class updates them afterwards.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Constants.DOWNLOAD_DIR = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        ARouter.init(this);
        String wxAppId = getString(R.string.wx_app_id);
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * 版本检查：本版本第一次启动时显示引导页
     */
    public void checkVersionUpgrade() {
        SharedPreferences prefs = PrefsHelper.getAppPrefs();
        String versionName = AppUtils.getVersionName(this);
        // With nothing stored, the saved name is null, so TextUtils.equals gives false and this is
        // a first launch. If the stored name is A and the running one is B, the flag is also true;
        // after B is saved, the next launch sees B equal B and gives false.
        isFirstLaunch = !TextUtils.equals(prefs.getString("versionName", null), versionName);
        if (isFirstLaunch) {
            // The name is written only when it changed; apply updates memory at once and saves to
            // disk in the background.
            prefs.edit().putString("versionName", versionName).apply();
        }
    }

    public void onLogin(UserInfoEntity userInfo) {
        PrefsHelper.saveUser(userInfo);
        EventBus.getDefault().post(new Toggle(true));
    }

    /**
     * 退出登录：清除用户信息，通知各页面回到未登录状态
     */
    public void onLogout() {
        // Clears the whole user file, including token, uid and user_sig, so getToken returns ""
        // and getUid returns 0 afterwards.
        PrefsHelper.getUserPrefs().edit().clear().apply();
        EventBus.getDefault().post(new Toggle(false));
    }

    /**
     * 账号在别处登录：退出登录并去登录页
     */
    public void kickOut() {
        // Logout runs first, so listeners receive Toggle(false) before the login page opens.
        onLogout();
        ToastUtil.showShort("您的账号已在其他设备登录，请重新登录");
        RouteNavigator.navigate("/login/LoginActivity");
    }
}
