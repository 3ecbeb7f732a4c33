/*
 * Static helpers shared by screens. They cover login gating based on whether the stored token is
 * empty, reading the app version, paging data into a BaseQuickAdapter, adjusting its empty view
 * and header, a global click debounce, and posting work to the main thread. Login checks and
 * redirects go through PrefsHelper.getToken and RouteNavigator to /login/LoginActivity. runOnClick
 * keeps the only mutable state, the time of the last click it ran, which every caller shares.
 */
package com.dordeno.commitlibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.dialog.CommonDialog;

import java.util.List;

/**
 * Helper class for app utilities and checks
 */
public final class AppUtils {

    /**
     * 在必须要求登录的操作中使用此方法，在回调中，已判断当前已登录，可以直接执行需要登录的操作。
     * @param loginCallback 登录后的回调
     */
    public static void requireLogin(AppLoginCallback loginCallback) {
        // With no token the callback is dropped rather than kept, so the action does not run again
        // on its own after the user logs in.
        if (PrefsHelper.getToken().isEmpty()) {
            // 没有登录
            RouteNavigator.navigate("/login/LoginActivity");//启动登录主页
        } else {
            // 已登录，直接回调需要的操作
            loginCallback.hasLogin();
        }
    }

    /**
     * 校验是否已登录
     * @param context 上下文
     * @param hasHint 未登录是否提示
     * @return 当前是否已登录
     */
    public static boolean checkLogin(Context context, Boolean hasHint) {
        // Counts the user as logged in unless the token is empty; the dialog only shows the hint,
        // and the method returns false at once without waiting for the user's choice.
        boolean hasLogin = true;
        if (PrefsHelper.getToken().isEmpty()) {
            hasLogin = false;
            if (hasHint) {
                // Confirming the dialog opens the login screen through gotoLogin; cancelling only
                // closes it.
                CommonDialog commonDialog = new CommonDialog.Builder(context,
                        context.getResources().getString(R.string.common_no_login))
                        .setPositiveText("登录")
                        .setNegativeText("取消")
                        .setConfirmListener(() -> gotoLogin())
                        .build();
                commonDialog.show();
            }
        }
        return hasLogin;
    }

    /**
     * 跳转到登录页面
     */
    private static void gotoLogin(){
        RouteNavigator.navigate("/login/LoginActivity");//启动登录主页
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    public static String getVersionName(Context context) {
        // manager可以获得所有的apk相关信息
        PackageManager manager = context.getPackageManager();
        // Stays null when the package lookup throws NameNotFoundException, so callers can receive
        // null.
        String version = null;
        // getPackageInfo的第二个参数代表额外的信息，传0就可以
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            // 当前应用的版本名称
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 目前屏幕是否横屏
     * @param context 上下文
     * @return 当前横屏结果
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 更新加载适配器：可以用在上拉加载，局部刷新
     * @param adapter 老的适配器
     * @param pageNum 页码
     * @param dataList 数据集
     * @param adapterInitializer 适配器初始化
     */
    public static <T> void  updateAdapterData(
            BaseQuickAdapter<T, BaseViewHolder> adapter,
            int pageNum,
            List<T> dataList,
            AdapterInitializer<T> adapterInitializer) {

        // A newly created adapter lives only in this local variable and does not get dataList
        // here, so the initializer itself must attach the adapter and give it the first page.
        if (adapter == null) {
            // 初始化adapter
            adapter = adapterInitializer.onInitAdapter();
        } else {
            // Page 1 replaces all rows, as on a refresh; any other page number appends rows, as on
            // load-more.
            if (pageNum == 1) {
                adapter.setNewData(dataList);
            } else{
                adapter.addData(dataList);
            }
        }

        // The page size is assumed to be 10. An empty list or one whose size is not a multiple of
        // 10 ends loading, e.g. 0 or 7 items end it and 20 allow more.
        if (dataList == null || dataList.isEmpty() || dataList.size() % 10 != 0) {
            adapter.loadMoreEnd();
        } else{
            adapter.loadMoreComplete();
        }
    }

    /**
     * Sets the bottom margin of iv_normal in the adapter's empty view to px and the other three
     * margins to 0. This happens only when its LayoutParams are linear, relative or frame layout
     * params; with any other type the view is left as it is.
     */
    public static void setEmptyViewBottomMargin(BaseQuickAdapter adapter, int px) {
        ImageView iv_normal = adapter.getEmptyView().findViewById(R.id.iv_normal);
        ViewGroup.LayoutParams layoutParams = iv_normal.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, px);
            iv_normal.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, px);
            iv_normal.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, px);
            iv_normal.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置列表头部（addHeaderView 加入的那一行）的高度，0 时头部不占位置
     */
    public static void setHeaderHeight(BaseQuickAdapter adapter, int height) {
        LinearLayout headerLayout = adapter.getHeaderLayout();
        ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
        // Writing the layout params back is what makes the header lay out again at the new height.
        layoutParams.height = height;
        headerLayout.setLayoutParams(layoutParams);
    }

    private static final long CLICK_INTERVAL = 500;
    /**
     * Starting 500 ms in the past lets the first click through: a first click at elapsed time 200
     * gives a gap of 700, which is at least 500.
     */
    private static long lastClickTime = -CLICK_INTERVAL;

    /**
     * 防止快速重复点击：距上一次执行不足 500 毫秒的点击不执行
     */
    public static void runOnClick(Runnable action) {
        long now = SystemClock.elapsedRealtime();
        long sinceLast = now - lastClickTime;
        // A click that comes too soon is skipped without updating lastClickTime, so the 500 ms
        // window counts from the last click that ran. With the last run at 1000, a click at 1300
        // is skipped and a click at 1500 runs. A negative gap is not treated as too soon.
        if (sinceLast >= 0 && sinceLast < CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        action.run();
    }

    /**
     * 交给主线程执行
     */
    public static void execute(Runnable action) {
        // The action is posted to the main thread's queue, so even a call made on the main thread
        // runs it later, not at once.
        new Handler(Looper.getMainLooper()).post(action);
    }

    /**
     * 初始化适配器的实现
     * @param <T> 列表的数据类型
     */
    public interface AdapterInitializer<T> {
        BaseQuickAdapter<T, BaseViewHolder> onInitAdapter();
    }

    /**
     * 登录后回调
     */
    public interface AppLoginCallback {
        void hasLogin();
    }

}
