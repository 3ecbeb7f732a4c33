/*
 * Hosts the four main tabs as fragments in one container and switches between them by showing and
 * hiding, never replacing. It attaches an IndexPresenter and asks it to check for an update and to
 * call loginLiveRoom. Update data arrives through showUpdate, the UpdateView callback, which first
 * asks for storage write permission and then shows UpdateDialog. Denying the permission or
 * cancelling the dialog closes the activity. Installing starts UpdateService with the download
 * URL. permissionHelper links the permission request with the system result callbacks.
 */
package com.dordeno.education;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.common_entity.UpdateEntity;
import com.dordeno.commitlibrary.dialog.UpdateDialog;
import com.dordeno.commitlibrary.model.FindTabSelectedEvent;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.PermissionHelper;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.education.presenter.IndexPresenter;
import com.dordeno.education.view.UpdateView;
import com.dordeno.education.customview.LottieIndexTab;
import com.dordeno.education.service.UpdateService;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
@Route(path = "/app/IndexActivity")
public class IndexActivity extends BaseActivity implements UpdateDialog.UpdateListener, UpdateView {

    @BindView(R.id.content)
    FrameLayout content;

    @BindView(R.id.lit_index_tab)
    LottieIndexTab llIndexTab;

    /**
     * Null until showUpdate runs; both result-forwarding methods check for that.
     */
    private PermissionHelper permissionHelper;
    private IndexPresenter presenter;

    private Fragment questionFragment;
    private Fragment lessonFragment;
    private Fragment findFragment;
    private Fragment mineFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
        // All four fragments are added in a single transaction, so each is created once and kept
        // for the life of the activity; a recreated activity (rotation, process restore) takes
        // back the ones the fragment manager restored.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        presenter = new IndexPresenter();
        presenter.attachView(this);
        // Only the first tag is tested. When it is found, the other three fragments are assumed
        // present under their tags too.
        questionFragment = getSupportFragmentManager().findFragmentByTag("mainFragment");
        if (questionFragment != null) {
            lessonFragment = getSupportFragmentManager().findFragmentByTag("lessonFragment");
            findFragment = getSupportFragmentManager().findFragmentByTag("findFragment");
            mineFragment = getSupportFragmentManager().findFragmentByTag("mineFragment");
        } else {
            questionFragment = RouteNavigator.getFragment("/question/QuestionFragment");
            lessonFragment = RouteNavigator.getFragment("/lesson/LessonFragment");
            findFragment = RouteNavigator.getFragment("/find/FindFragment");
            mineFragment = RouteNavigator.getFragment("/mine/MineFragment");

            // These tags must match the lookups above, or a restored activity would add a second
            // set of fragments.
            ft.add(R.id.content, questionFragment, "mainFragment");
            ft.add(R.id.content, lessonFragment, "lessonFragment");
            ft.add(R.id.content, findFragment, "findFragment");
            ft.add(R.id.content, mineFragment, "mineFragment");
            ft.commit();
        }

        // Commits after the add transaction, and commits run in order, so the fragments exist
        // before they are shown or hidden.
        switchTab(0);

        //add listener
        llIndexTab.setOnTabSelectListener(index -> switchTab(index));
        // Keeps the tab bar's selected tab in step with the fragment shown by switchTab(0).
        llIndexTab.setCurrentTab(0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The presenter is only called while isViewAttached reports true.
        if (presenter.isViewAttached()) {
            presenter.checkUpdate(AppUtils.getVersionName(this));
            presenter.loginLiveRoom();
        }
    }

    /**
     * 系统权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper is created only in showUpdate; results that come before it (from a
        // child screen's request) are not its own.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 用于处理系统权限
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionHelper != null) {
            // Only the request code is passed on; the result code and data are not used.
            permissionHelper.onActivityResult(requestCode);
        }
    }

    /**
     * 切换主菜单
     *
     * @param id
     */
    private void switchTab(int id) {
        // Each case shows one fragment and hides the other three in a single transaction. An id
        // outside 0–3 commits nothing. commitAllowingStateLoss lets a tap that arrives after state
        // is saved still switch tabs instead of throwing.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (id) {
            case 0:
                ft.show(questionFragment);
                ft.hide(lessonFragment);
                ft.hide(findFragment);
                ft.hide(mineFragment);
                ft.commitAllowingStateLoss();
                break;
            case 1:
                ft.hide(questionFragment);
                ft.show(lessonFragment);
                ft.hide(findFragment);
                ft.hide(mineFragment);
                ft.commitAllowingStateLoss();
                break;
            case 2:
                ft.hide(questionFragment);
                ft.hide(lessonFragment);
                ft.show(findFragment);
                ft.hide(mineFragment);
                ft.commitAllowingStateLoss();
                // Only the find tab posts an event. It carries the tab bar's current height in
                // pixels, which is 0 if the bar has not been laid out yet.
                EventBus.getDefault().post(new FindTabSelectedEvent(llIndexTab.getHeight()));
                break;
            case 3:
                ft.hide(questionFragment);
                ft.hide(lessonFragment);
                ft.hide(findFragment);
                ft.show(mineFragment);
                ft.commitAllowingStateLoss();
                break;
        }
    }

    private long lastBackPressTime;

    /**
     * 退出程序
     */
    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same double-press rule as the statement screen: presses at 5000 and 6800 exit, presses
        // at 5000 and 7500 show the toast twice.
        if (currentTimeMillis - lastBackPressTime > 2000) {
            ToastUtil.showShort("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initView.
        presenter.detachView();
    }

    @Override
    public final void showUpdate(UpdateEntity updateEntity) {
        // A new helper replaces any earlier one on each call, so forwarded results go to the
        // latest request.
        permissionHelper = new PermissionHelper(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionHelper.requestPermission(new PermissionHelper.PermissionListener() {
            @Override
            public final void onGranted() {
                showUpdateDialog(updateEntity);
            }

            @Override
            public final void onDenied() {
                // Refusing storage permission closes the main screen.
                finish();
            }
        });
    }

    public final void showUpdateDialog(UpdateEntity updateEntity) {
        // Only a have_new_version value of 1 shows a dialog; any other value ends here, with the
        // permission already granted.
        if (updateEntity.getHave_new_version() == 1) {
            // The same permissionHelper acts as the dialog's downloader, so the permission and
            // activity results forwarded above reach the helper the dialog uses.
            new UpdateDialog(updateEntity.getIs_force(), updateEntity.getContent(), this, this)
                    .setDownloadUrl(updateEntity.getApp_url())
                    .setListener(this)
                    .disableCancel()
                    .setDownloader(permissionHelper)
                    .show();
        }
    }

    @Override
    public final void onCancel() {
        finish();
    }


    @Override
    public final void onInstall(String uri) {
        // The extra key must match the one UpdateService reads, or the service gets no URL.
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("downLoadUrl", uri);
        startService(intent);
    }

}
