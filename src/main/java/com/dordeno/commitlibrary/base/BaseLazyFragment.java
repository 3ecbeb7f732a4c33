/*
 * Fragment base that calls loadData once the view exists and the page is visible, whichever of the
 * two happens second. setUserVisibleHint and onViewCreated each set their flag and call lazyLoad.
 * lazyLoad loads only when both flags are set and then clears both. onCreateView inflates, binds
 * and runs initAllMembersView. Loading and toast calls go to the host BaseActivity. onDestroy
 * unbinds and ends the StatService page.
 */
package com.dordeno.commitlibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;

public abstract class BaseLazyFragment extends Fragment implements IBaseView {

    protected View mRootView;
    protected Context mContext;
    private Unbinder unbinder;
    /**
     * 是否对用户可见
     */
    private boolean isUIVisible;
    /**
     * 视图是否已创建
     */
    private boolean isViewCreated;

    protected boolean showLoading = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Set before lazyLoad runs so it sees the new visibility.
        isUIVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(getContentViewId(), container, false);
        mRootView = mView;
        unbinder = ButterKnife.bind(this, mView);
        mContext = getActivity();
        StatService.onPageStart(getContext(), getClass().getName());
        // Unlike BaseFragment, member views are set up here, before onViewCreated, so they are
        // ready when loadData runs.
        initAllMembersView(savedInstanceState);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    protected abstract void loadData();

    public void lazyLoad() {
        // Example: a true hint before the view exists does nothing, and onViewCreated later loads.
        // If the view exists first, the later true hint loads.
        if (isViewCreated && isUIVisible) {
            loadData();
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean must) {
        // Throws ActivityNotAttachedException when detached, before the BaseActivity cast.
        checkActivityAttached();
        ((BaseActivity) mContext).showLoading(must);
    }

    @Override
    public void hideLoading() {
        checkActivityAttached();
        ((BaseActivity) mContext).hideLoading();
    }

    @Override
    public void showToast(String msg) {
        checkActivityAttached();
        ((BaseActivity) mContext).showToast(msg);
    }


    /**
     * 用来判断fragment 是是否attach 到 activity, 避免IllegalStateException
     */
    protected boolean isAttachedContext() {
        return getActivity() != null;
    }


    public void checkActivityAttached() {
        if (getActivity() == null) {
            throw new ActivityNotAttachedException();
        }

    }

    /**
     * 获取视图Layout资源Id
     */
    public abstract int getContentViewId();

    /**
     * 初始化视图View
     */
    protected abstract void initAllMembersView(Bundle savedInstanceState);


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is released with the fragment itself, not when its view is destroyed.
        unbinder.unbind();
        StatService.onPageEnd(getContext(), getClass().getName());
    }

    public static class ActivityNotAttachedException extends RuntimeException {
        public ActivityNotAttachedException() {
            super("Fragment has disconnected from Activity ! - -.");
        }


    }
}
