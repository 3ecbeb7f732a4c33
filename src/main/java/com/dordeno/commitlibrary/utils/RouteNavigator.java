/*
 * Thin wrappers over ARouter: one opens a page by path, the other returns the Fragment instance
 * built for a path.
 */
package com.dordeno.commitlibrary.utils;

import com.alibaba.android.arouter.launcher.ARouter;

public final class RouteNavigator {

    /**
     * 页面导航
     * @param path ARouter路径
     */
    public static void navigate(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * 根据路径获取页面对象
     * @param path ARouter路径
     */
    public static androidx.fragment.app.Fragment getFragment(String path) {
        // ARouter returns the object created for the path; a path whose target is not an androidx
        // Fragment makes this cast throw ClassCastException.
        return (androidx.fragment.app.Fragment) ARouter.getInstance().build(path).navigation();
    }
}
