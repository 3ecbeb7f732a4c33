/*
 * Base screen for the app's activities. onCreate sets the layout from getLayoutId, applies the
 * status bar style from initStateBar and binds ButterKnife views. It then calls initView,
 * initListener and initData in that order, so subclasses can use bound views in all three.
 * onDestroy releases the binding, and onResume and onPause report the page to StatService. Loading
 * and toast calls from IBaseView go to the shared LoadingDialog and ToastUtil; fragments reach
 * them through this class too.
 */
package com.dordeno.commitlibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.dialog.LoadingDialog;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView, View.OnClickListener {

    private Unbinder unbinder;


    protected boolean showLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        //加入有效的状态栏
        ImmersionBar immersionBar = initStateBar();
        // A subclass can override initStateBar to return null, which skips status bar styling.
        if (immersionBar != null)
            immersionBar.init();
        // Binding comes after setContentView because ButterKnife looks views up in the inflated
        // layout, and initView needs the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean must) {
        if (must) {
            LoadingDialog.getInstance().showLoading(this);
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().hideLoading();
    }

    protected ImmersionBar initStateBar() {
        return ImmersionBar.with(this)
                .statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f);
    }


    @Override
    public void showToast(String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * 创建文件夹
     */
    public File makeDir(String dirName) {
        // Uses the external cache dir when storage is mounted or not removable, else the internal
        // cache dir. The folder is created if missing and returned either way; for example
        // makeDir("img") gives "<cache dir>/img".
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            cachePath = getExternalCacheDir().getPath();
        } else {
            cachePath = getCacheDir().getPath();
        }
        final File dear = new File(cachePath + "/" + dirName);
        if (!dear.exists())
            dear.mkdirs();
        return dear;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is assigned in onCreate, so this relies on onCreate having run to that point.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

}
