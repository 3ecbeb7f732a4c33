/*
 * Shows one question category as a list of question groups under an optional ad banner header, and
 * opens a detail screen when a group is tapped. The lifecycle hooks wire things in order:
 * initAllMembersView registers on EventBus, attaches a BankPresenter and sizes the header, and
 * loadData asks the presenter for the category's items. The presenter answers through
 * showBankItem, which either rebuilds the shared items list or only refreshes each item's continue
 * index. An EventAnswerFinish event that arrives while the page is visible sets needReload and
 * starts a refresh, so progress is updated without rebuilding the list.
 */
package com.dordeno.question.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.adapter.BannerAdapter;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.base.BaseLazyFragment;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.DensityUtil;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.question.R;
import com.dordeno.question.adapter.QuestionAdapter;
import com.dordeno.question.presenter.BankPresenter;
import com.dordeno.question.view.BankView;
import com.dordeno.question.entity.BankItemEntity;
import com.dordeno.question.entity.EventAnswerFinish;
import com.dordeno.question.entity.QuestionCategoryEntity;
import com.dordeno.question.entity.QuestionLevel1Entity;
import com.dordeno.question.entity.QuestionLevel2Entity;
import com.dordeno.question.entity.QuestionLevel3Entity;
import com.dordeno.question.entity.QuestionLevelBaseEntity;
import com.junglezhang.autobannerlibrary.ui.AutoBanner;
import com.junglezhang.autobannerlibrary.ui.AutoBannerIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionItemFragment extends BaseLazyFragment implements BankView {

    /**
     * Created on the first showBankItem call and bound to the items list, so later responses
     * change that list in place and only notify the adapter.
     */
    private QuestionAdapter adapter;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rv)
    RecyclerView rv;

    private BankPresenter presenter;
    /**
     * Supplies the three category ids and the layer for every load, and is read in loadQuestions
     * without a null check, so it must be set before the first load.
     */
    private QuestionCategoryEntity category;
    // Banner 和 Header处理
    private View headerView;
    /**
     * Full height the header takes in the list, which is the banner height plus its 15 dp top
     * margin; it is applied only while ads exist.
     */
    private int bannerHeight;
    private AutoBanner banner;
    private AutoBannerIndicator bannerIndicator;
    private BannerAdapter bannerAdapter;
    /**
     * The same list object the adapter was given, so it is cleared and refilled, never replaced.
     */
    private ArrayList<QuestionLevelBaseEntity> items = new ArrayList<>();
    /**
     * Set only by onRefreshData and cleared after every showBankItem; while it is true, the next
     * response only updates continue indexes on the existing items.
     */
    private boolean needReload;

    /**
     * Maps sid to continue index id across all three levels of the latest reload response;
     * SparseIntArray.get returns 0 for a sid it does not hold.
     */
    private SparseIntArray continueIndexes = new SparseIntArray();

    /**
     * Stores the category under "categoryData" so that initAllMembersView can read it back from
     * the arguments after the fragment is created or recreated.
     */
    public static QuestionItemFragment newInstance(QuestionCategoryEntity category) {
        Bundle args = new Bundle();
        args.putSerializable("categoryData", category);
        QuestionItemFragment fragment = new QuestionItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads only when a category is already held and at least one of cid_1, cid_2 or cid_3
     * differs. With no current category, or with identical ids, the call changes nothing. Once a
     * category is held, the argument must not be null.
     */
    public final void setCategory(QuestionCategoryEntity category) {
        if (this.category != null && (this.category.getCid_1() != category.getCid_1() || this.category.getCid_2() != category.getCid_2() || this.category.getCid_3() != category.getCid_3())) {
            this.category = category;
            loadQuestions(false);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_question_item;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        presenter = new BankPresenter();
        presenter.attachView(this);
        if (getArguments() != null) {
            category = (QuestionCategoryEntity) getArguments().getSerializable("categoryData");
        }
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_question_banner, null);
        // The banner spans the screen minus 15 dp on each side and is 40% of that width tall: on a
        // 1080 px screen where 15 dp is 45 px, the width is 990 and the height 396.
        int width = BaseApplication.screenWidth - (DensityUtil.dp2px(mContext, 15.0F)  * 2);
        double height = width * 0.4d;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) height);
        params.setMargins(DensityUtil.dp2px(mContext, 15.0F), DensityUtil.dp2px(mContext, 15.0F), DensityUtil.dp2px(mContext, 15.0F), 0);
        headerView.setLayoutParams(params);
        // Adds the top margin so that the header height later set on the adapter covers the margin
        // too: 396 + 45 = 441 in the example above.
        bannerHeight = (int) (height + DensityUtil.dp2px(mContext, 15.0F));
        banner = headerView.findViewById(R.id.ab_banner);
        bannerIndicator = headerView.findViewById(R.id.ab_banner_indicator);
    }

    @Override
    protected void loadData() {
        // The first load passes true and pull-to-refresh passes false; the refresh listener is
        // attached only after the first request has been sent.
        loadQuestions(true);
        srlRefresh.setOnRefreshListener(QuestionItemFragment.this::onPullRefresh);
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        loadQuestions(false);
    }

    private void loadQuestions(boolean isLoad) {
        // Skips the request once the presenter has been detached in onDestroyView.
        if (presenter.isViewAttached()) {
            presenter.loadBankItem(category.getCid_1(), category.getCid_2(), category.getCid_3(), category.getCategory_layer(), isLoad);
        }
    }

    /**
     * Walks the tree depth first and copies each entity's continue index from continueIndexes by
     * sid, so a sid missing from the map gets 0. Only entities already in the list are touched;
     * entries added on the server do not appear through this path.
     */
    private void bindContinueIndex(List<QuestionLevelBaseEntity> subList) {
        for (int i = 0; i < subList.size(); i++) {
            subList.get(i).setContinue_index_id(continueIndexes.get(subList.get(i).getSid()));
            List subItems = subList.get(i).getSubItems();
            if (subItems != null) {
                bindContinueIndex(subItems);
            }
        }
    }

    @Override
    public void showBankItem(BankItemEntity bankItem) {
        // The response may come from a pull or auto refresh, so the spinner is stopped here as
        // well as in hideLoading.
        if (srlRefresh.getState() == RefreshState.Refreshing) {
            srlRefresh.finishRefresh();
        }
        if (needReload) {
            // Rebuilds the sid map from all three levels of the response; if a sid repeats, the
            // last value put wins.
            continueIndexes.clear();
            for (QuestionLevel1Entity level1Entity : bankItem.getQuestions()) {
                continueIndexes.put(level1Entity.getSid(), level1Entity.getContinue_index_id());
                if (level1Entity.getChild() != null) {
                    for (QuestionLevel2Entity level2Entity : level1Entity.getChild()) {
                        continueIndexes.put(level2Entity.getSid(), level2Entity.getContinue_index_id());
                        if (level2Entity.getChild() != null) {
                            for (QuestionLevel3Entity level3Entity : level2Entity.getChild()) {
                                continueIndexes.put(level3Entity.getSid(), level3Entity.getContinue_index_id());
                            }
                        }
                    }
                }
            }
            // Applies the fresh indexes to the existing items instead of replacing them, then
            // reaches notifyDataSetChanged below.
            bindContinueIndex(items);
        } else {
            // Full rebuild: each level 1 and level 2 entity copies its children, if it has any, into
            // its sub items before the list is handed to the adapter.
            items.clear();
            for (QuestionLevel1Entity baseEntity : bankItem.getQuestions()) {
                baseEntity.addAllSubItem();
                if (baseEntity.getChild() != null) {
                    for (QuestionLevel2Entity secEntity : baseEntity.getChild()) {
                        secEntity.addAllSubItem();
                    }
                }
            }
            items.addAll(bankItem.getQuestions());
        }
        // Reset here so that only the one response after an EventAnswerFinish takes the index-only
        // path.
        needReload = false;
        if (adapter == null) {
            adapter = new QuestionAdapter(items);
            // With header-and-empty enabled, the banner header stays in the list even while the
            // empty view is shown.
            adapter.setHeaderAndEmpty(true);
            adapter.bindToRecyclerView(rv);
            adapter.addHeaderView(headerView);
            adapter.setEmptyView(R.layout.app_empty_view);
            adapter.setOnItemClickListener(QuestionItemFragment.this::onItemClick);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The banner adapter is built from the first non-empty ad list and afterwards only
        // notified. The header height is set on every response so that a hidden header takes no
        // space.
        if (bankItem.getAd_list()!= null && !bankItem.getAd_list().isEmpty(   )) {
            ViewUtils.show(headerView);
            if (bannerAdapter == null) {
                bannerAdapter = new BannerAdapter(getActivity(), bankItem.getAd_list());
                banner.setBannerAdapter(bannerAdapter);
                bannerIndicator.setupWithBanner(banner);
            } else {
                bannerAdapter.notifyDataSetChanged();
            }
            AppUtils.setHeaderHeight(adapter, bannerHeight);
        } else {
            ViewUtils.hide(headerView);
            AppUtils.setHeaderHeight(adapter, 0);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppUtils.runOnClick(() -> openQuestionDetail(position));
    }

    /**
     * Reads the sid, continue index and title from the adapter's data at the clicked position and
     * passes them to QuestionDetailListActivity as "sid", "index_id" and "title".
     */
    private void openQuestionDetail(int position) {
        Intent intent = new Intent(getContext(), QuestionDetailListActivity.class);
        intent.putExtra("sid", adapter.getData().get(position).getSid());
        intent.putExtra("index_id", adapter.getData().get(position).getContinue_index_id());
        intent.putExtra("title", adapter.getData().get(position).getTitle());
        startActivity(intent);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-refresh spinner, since a load started by a refresh ends here.
        srlRefresh.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register and attach in initAllMembersView; after this, loadQuestions no
        // longer sends requests.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(EventAnswerFinish answerFinish) {
        // Only the visible page reacts. autoRefresh fires the pull-refresh listener, whose load
        // then reaches showBankItem with needReload set.
        if (getUserVisibleHint()) {
            needReload = true;
            srlRefresh.autoRefresh();
        }
    }
}
