/*
 * Screen listing balance-change records page by page. initView attaches a BalanceInfoPresenter and
 * sets up a vertical RecyclerView adapter. initData starts the first load and gives the refresh
 * and load-more callbacks to LoadMoreHelper. Refresh and load-more both go through loadData, which
 * asks the presenter for page pageIndex of pageSize items. The presenter answers through
 * showBalanceList, which replaces or appends rows depending on pageIndex and tells the adapter
 * whether more pages can follow.
 */
package com.dordeno.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.dialog.TimePickerDialog;
import com.dordeno.commitlibrary.utils.LoadMoreHelper;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.wallet.R;
import com.dordeno.wallet.adapter.BalanceInfoAdapter;
import com.dordeno.wallet.presenter.BalanceInfoPresenter;
import com.dordeno.wallet.entity.BalanceInfoEntity;
import com.dordeno.wallet.view.BalanceInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额变动信息
 */

public class BalanceInfoActivity extends BaseActivity implements BalanceInfoView {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;

    private BalanceInfoPresenter presenter;

    /**
     * 1-based page number. showBalanceList also reads it to decide between replace and append, so
     * it must hold the page of the request in flight.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server; showBalanceList takes a page this long as a full one.
     */
    private int pageSize = 10;
    /**
     * The list handed to the adapter at construction; resetAndLoad clears it before a reload.
     */
    private List<BalanceInfoEntity> balanceList = new ArrayList<>();

    private BalanceInfoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_info;
    }

    @Override
    public void initView() {
        presenter = new BalanceInfoPresenter();
        presenter.attachView(this);
        tvRightText.setVisibility(View.GONE);
        ivRightImage.setImageResource(R.drawable.wallet_demand);
        tvTitle.setText(getResources().getString(R.string.wallet_change_info));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        adapter = new BalanceInfoAdapter(balanceList);
        rv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        tvShowAll.setOnClickListener(this);
        llTitleBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Only the first load sets this to true. onLoadMore leaves it unchanged, so load-more
        // requests pass true until a refresh sets it to false.
        showLoading = true;
        resetAndLoad();
        // onRefresh and onLoadMore are handed to the helper as its refresh and load-more
        // callbacks.
        new LoadMoreHelper(srl, adapter, rv).setLoadMoreListeners(BalanceInfoActivity.this::onRefresh, BalanceInfoActivity.this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        showLoading = false;
        resetAndLoad();
    }

    private void onLoadMore() {
        // Incremented before the request so showBalanceList sees a value above 1 and appends the
        // rows; for example, the second request uses pageIndex 2 and adds items 11 to 20.
        pageIndex++;
        loadData();
    }

    /**
     * 重置并加载数据
     */
    private void resetAndLoad() {
        // pageIndex must be back at 1 before loadData, so the request asks for the first page and
        // the answer replaces the adapter contents.
        balanceList.clear();
        pageIndex = 1;
        loadData();
    }

    /**
     * 加载当前页数据
     */
    private void loadData() {
        // Skips the request once detachView has run in onDestroy.
        if (presenter.isViewAttached()) {
            presenter.loadBalanceInfo(showLoading, pageIndex, pageSize);
        }
    }

    @Override
    public void showBalanceList(List<BalanceInfoEntity> balances) {
        // Only an answer that follows a pull-to-refresh finds the layout in the Refreshing state;
        // the first load and load-more answers skip this.
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
        // Page 1 comes from the initial load or a refresh, so it replaces what is shown; later
        // pages are appended.
        if (pageIndex == 1) {
            adapter.replaceData(balances);
        } else {
            adapter.addData(balances);
        }

        // A full page means more may follow; a shorter page, including an empty one, ends
        // load-more.
        if(balances != null && balances.size() == pageSize) {
            adapter.loadMoreComplete();
        }else {
            // Reached for a null list as well as for any page shorter than pageSize; for example,
            // 7 items on page 3 ends load-more, while 10 items keeps it open.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_title_back) {
            onBackPressed();
        }

        if (view.getId() == R.id.tv_show_all) {
        }

        if (view.getId() == R.id.iv_right_image) {
            new TimePickerDialog(this).setListener(new TimePickerDialog.TimePickerListener() {
                @Override
                public void onTimePickerDialogClick(String year, String month) {
                    ToastUtil.showShort(year + month);
                }
            }).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initView; after this, loadData's isViewAttached guard stops
        // further requests.
        presenter.detachView();
    }
}
