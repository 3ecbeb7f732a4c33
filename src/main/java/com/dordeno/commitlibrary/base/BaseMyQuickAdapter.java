/*
 * RecyclerView adapter base over BaseQuickAdapter that sets a fade-in load animation and shows the
 * empty view together with headers. Unless disabled through the constructor, init installs the
 * app_empty_view layout as the empty view. setCustomEmptyView installs the same layout with the
 * default image hidden and a given drawable shown.
 */
package com.dordeno.commitlibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.R;

import java.util.List;

public abstract class BaseMyQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private Context context;
    //  是否显示加载状态页
    private boolean showEmptyView;

    public BaseMyQuickAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        // context must be set before init, because initEmptyView inflates with it.
        this.context = context;
        showEmptyView = true;
        init();
    }


    public BaseMyQuickAdapter(Context context, int layoutResId, List<T> data, boolean showEmptyView) {
        super(layoutResId, data);
        this.context = context;
        this.showEmptyView = showEmptyView;
        init();
    }

    protected void init() {
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        setHeaderAndEmpty(true);
        if (showEmptyView) {
            initEmptyView();
        }
    }

    private void initEmptyView() {
        // Inflated with no parent view.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.app_empty_view, null);
        setEmptyView(emptyView);
    }

    /**
     * 自定义加载默认状态
     */
    public void setCustomEmptyView(int imgId) {
        // Uses the adapter's RecyclerView as the parent for layout params, without attaching to
        // it.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.app_empty_view, getRecyclerView(), false);
        ImageView ivNormal = emptyView.findViewById(R.id.iv_normal);
        ImageView ivCustom = emptyView.findViewById(R.id.iv_custom);

        ivNormal.setVisibility(View.GONE);
        ivCustom.setVisibility(View.VISIBLE);
        ivCustom.setImageResource(imgId);

        setEmptyView(emptyView);
    }

}
