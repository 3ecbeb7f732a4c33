/*
 * Base fragment whose onCreateView inflates getContentViewId, binds views, stores the host
 * activity as mContext and starts the StatService page. onViewCreated then hands off to
 * initAllMembersView. Loading and toast calls are forwarded to the host, which must be a
 * BaseActivity, after checking that the fragment is still attached. isCreateComplete and
 * isVisibleToUser are only recorded here for subclasses to read. onDestroyView unbinds and ends
 * the page.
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

public abstract class BaseFragment extends Fragment implements IBaseView {


    protected Context mContext;
    protected View mRootView;
    /**
     * Not read in this class; subclasses decide how to use it.
     */
    protected boolean showLoading = true;
    /**
     * false-----当前页面视图未初始化完成
     * true-----当前页面视图初始化完成
     */
    protected boolean isCreateComplete = false;
    /**
     * false-----当前页面对用户不可见
     * true-----当前页面对用户可见
     */
    protected boolean isVisibleToUser = false;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(getContentViewId(), container, false);
        mRootView = mView;
        unbinder = ButterKnife.bind(this, mView);
        // Holds the activity seen at view creation; the casts in the forwarding methods need it to
        // be a BaseActivity.
        mContext = getActivity();
        StatService.onPageStart(getContext(), getClass().getName());
        isCreateComplete = true;
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAllMembersView(savedInstanceState);
    }


    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean must) {
        // Throws ActivityNotAttachedException when detached, before the BaseActivity cast is
        // attempted.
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


    /**
     * Unlike isAttachedContext, this throws instead of returning false.
     */
    public void checkActivityAttached() {
        if (getActivity() == null) {
            throw new ActivityNotAttachedException();
        }

    }

    public abstract int getContentViewId();

    protected abstract void initAllMembersView(Bundle savedInstanceState);


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, so each view creation is matched by one unbind
        // here.
        unbinder.unbind();
        StatService.onPageEnd(getContext(), getClass().getName());
    }

    public static class ActivityNotAttachedException extends RuntimeException {
        public ActivityNotAttachedException() {
            super("Fragment has disconnected from Activity ! - -.");
        }


    }
}
