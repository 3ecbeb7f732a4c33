/*
 * Shows a paged list of coin records with pull-to-refresh, load-more and an optional year/month
 * filter. Requests go through CoinInfoPresenter with the current page, a page size of 10 and the
 * filter. The presenter answers through showCoinInfoList, which replaces or appends rows depending
 * on whether page is 1. reload resets to the first page, loadNextPage advances it, and picking a
 * time in the dialog sets the filter and reloads. The presenter is attached in initView and
 * detached in onDestroy, and each request first checks that it is still attached.
 */
package com.dordeno.wallet.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.dordeno.wallet.R;
import com.dordeno.wallet.adapter.CoinInfoAdapter;
import com.dordeno.wallet.entity.CoinInfoEntity;
import com.dordeno.wallet.presenter.CoinInfoPresenter;
import com.dordeno.wallet.view.CoinInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class CoinInfoActivity extends BaseActivity implements CoinInfoView {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private CoinInfoPresenter presenter;
    private CoinInfoAdapter adapter;
    /**
     * Page number of the latest request; it starts at 1, and showCoinInfoList reads it to choose
     * between replacing and appending rows.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Backing list handed to the adapter in initView; reload clears it before asking for page 1.
     */
    private List<CoinInfoEntity> coinInfoList = new ArrayList<>();
    /**
     * Empty strings mean no filter; applyTimeFilter fills them with the picked year and month,
     * each without its last character.
     */
    private String year;
    private String month;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_info;
    }

    @Override
    public void initView() {
        tvRightText.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.wallet_coin_info));
        presenter = new CoinInfoPresenter();
        presenter.attachView(this);
        year = "";
        month = "";
        ivRightImage.setImageResource(R.drawable.wallet_demand);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        adapter = new CoinInfoAdapter(coinInfoList);
        View emptyView = LayoutInflater.from(CoinInfoActivity.this).inflate(R.layout.common_adapter_empty_layout, null);
        View imageView = emptyView.findViewById(R.id.common_empty_img);
        imageView.setBackgroundResource(R.drawable.no_gold_info);
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        tvShowAll.setOnClickListener(this);
        ivRightImage.setOnClickListener(this);
        llTitleBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // showLoading is inherited; it is true here for the first request, while onRefresh turns
        // it off for pull-to-refresh requests.
        showLoading = true;

        reload();
        new LoadMoreHelper(srl, adapter, rv)
                .setLoadMoreListeners(this::onRefresh, this::loadNextPage);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        showLoading = false;
        reload();
    }

    private void loadNextPage() {
        page++;
        requestData();
    }

    private void reload() {
        coinInfoList.clear();
        page = 1;
        requestData();
    }

    private void requestData() {
        if (presenter.isViewAttached()) {
            presenter.loadCoinInfo(showLoading, page, pageSize, year, month);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
        int i = v.getId();
        if (i == R.id.tv_show_all) {

        } else if (i == R.id.iv_right_image) {
            new TimePickerDialog(this).setListener(this::applyTimeFilter).show();
        }
    }

    private void applyTimeFilter(String yearText, String monthText) {
        // drop the trailing 年 and 月 of the picked year and month
        year = TextUtils.substring(yearText, 0, yearText.length() - 1);
        month = TextUtils.substring(monthText, 0, monthText.length() - 1);
        // A new filter restarts from page 1 with the loading indicator on.
        showLoading = true;
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showCoinInfoList(List<CoinInfoEntity> coinInfoList) {
        // The refresh animation is ended only when this response answers a pull-to-refresh; first
        // loads and load-more responses leave the layout state alone.
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
        if (page == 1) {
            adapter.replaceData(coinInfoList);
        } else {
            adapter.addData(coinInfoList);
        }
        // A full page means more rows may exist, so load-more stays enabled, while a short or null
        // page ends it. With pageSize 10, a response of 10 rows keeps loading and a response of 7
        // rows marks the end.
        if (coinInfoList != null && coinInfoList.size() == pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
