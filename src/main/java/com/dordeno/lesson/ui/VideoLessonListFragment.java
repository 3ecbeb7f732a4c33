/*
 * Lists video lessons page by page in a RecyclerView whose header holds an ad banner and a
 * category bar, plus a floating copy of that bar above the list. Any autoRefresh call runs
 * refreshData, which resets pageNo to 1 and asks the presenter for lessons in categoryId. These
 * calls come from setup, category taps and the error view. Load-more raises pageNo instead.
 * showVideoLesson passes each page to AppUtils.updateAdapterData, and for page 1 it also rebuilds
 * the banner and both category bars. The scroll listener reads hasBanner and scrollThreshold to
 * decide when the floating bar shows. The two horizontal bars copy each other's scroll x.
 */
package com.dordeno.lesson.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.adapter.BannerAdapter;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.common_entity.BannerEntity;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.DensityUtil;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.commitlibrary.widget.ObservableHorScrollView;
import com.dordeno.commitlibrary.widget.RecyclerScrollListener;
import com.dordeno.lesson.R;
import com.dordeno.lesson.R2;
import com.dordeno.lesson.adapter.VideoLessonListAdatper;
import com.dordeno.lesson.entity.CourseInfoEntity;
import com.dordeno.lesson.entity.VideoLessonEntity;
import com.dordeno.lesson.presenter.VideoLessonPresenter;
import com.dordeno.lesson.view.VideoLessonView;
import com.junglezhang.autobannerlibrary.ui.AutoBanner;
import com.junglezhang.autobannerlibrary.ui.AutoBannerIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoLessonListFragment extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, VideoLessonView {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.ll_catgory_container)
    LinearLayout ll_catgory_container;
    /**
     * The header's category bar, found in headerView, unlike ll_catgory_container, which is the
     * floating bar bound from the fragment layout.
     */
    private LinearLayout categoryContainer;

    @BindView(R2.id.ll_error)
    LinearLayout ll_error;

    @BindView(R2.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    @BindView(R2.id.hsv_title)
    ObservableHorScrollView hsv_title;

    private AutoBanner banner;

    private AutoBannerIndicator bannerIndicator;

    private CardView bannerCard;
    /**
     * 0 means not computed yet. computeScrollThreshold sets it once, and the scroll listener
     * compares against it.
     */
    int scrollThreshold = 0;

    /**
     * Starts at 0 and goes with every load request; only the category click handlers change it.
     */
    private int categoryId;

    /**
     * Starts at 1. refreshData resets it to 1 and loadNextPage raises it. showVideoLesson reads it
     * to tell a first page from a later one.
     */
    private int pageNo = 1;

    private VideoLessonPresenter presenter;

    private VideoLessonListAdatper lessonAdapter;

    GridLayoutManager layoutManager;

    private View headerView;
    /**
     * The banner height plus 65dp, passed to AppUtils.setEmptyViewBottomMargin when the adapter is
     * built.
     */
    private int headerHeight = 0;

    ObservableHorScrollView headerScrollView;

    /**
     * Set to false when the latest first page had no ads; the scroll listener then always shows
     * the floating bar.
     */
    boolean hasBanner = true;

    private BannerAdapter bannerAdapter;

    private final List<BannerEntity> bannerList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_lesson;
    }

    private void computeScrollThreshold(){
        // Only the first nonzero result is kept, since later layout passes find the field already
        // set. For example, a 396 px banner and 15dp = 45 px give 441.
        if(scrollThreshold == 0){
            scrollThreshold = bannerCard.getHeight() + DensityUtil.dp2px(getActivity(), 15);
        }
    }

    /**
     * Only x is copied, so the floating bar follows the header bar horizontally.
     */
    private void scrollTitleX(int x, int y, int oldx, int oldy){
        hsv_title.setScrollX(x);
    }

    private void scrollHeaderX(int x, int y, int oldx, int oldy){
        headerScrollView.setScrollX(x);
    }

    /**
     * Builds a one-column grid, binds a fresh adapter to the list, adds the shared header, wires
     * load-more and item clicks, and returns the adapter. Called through the callback passed to
     * updateAdapterData.
     */
    private BaseQuickAdapter setupAdapter(VideoLessonEntity data) {
        List<CourseInfoEntity> list = data.getList();
        layoutManager = new GridLayoutManager(getActivity(), 1);
        lessonAdapter = new VideoLessonListAdatper(getActivity(), list);
        recyclerView.setLayoutManager(layoutManager);
        lessonAdapter.bindToRecyclerView(recyclerView);
        lessonAdapter.addHeaderView(headerView);
        lessonAdapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        lessonAdapter.setOnItemClickListener(this);
        AppUtils.setEmptyViewBottomMargin(lessonAdapter, headerHeight);
        return lessonAdapter;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        presenter = new VideoLessonPresenter();
        presenter.attachView(this);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_video_lesson_list, null, false);
        bannerCard = headerView.findViewById(R.id.cv_banner);
        // The banner is the screen width less 15dp on each side (the shift doubles it), with its
        // height 40% of that width. For example, 1080 px with 15dp = 45 px gives a width of 990
        // and a height of 396.
        int bannerWidth = BaseApplication.screenWidth - (DensityUtil.dp2px(mContext, 15) << 1);
        ViewGroup.LayoutParams bannerLayoutParams = bannerCard.getLayoutParams();
        bannerLayoutParams.width = bannerWidth;
        bannerLayoutParams.height = (int) (bannerWidth * 0.4);
        bannerCard.setLayoutParams(bannerLayoutParams);
        // Following the example, 396 + 65dp; at 3x density that is 396 + 195 = 591.
        headerHeight = bannerLayoutParams.height + DensityUtil.dp2px(getActivity(),65);

        categoryContainer = headerView.findViewById(R.id.ll_catgory_container_header);

        banner = headerView.findViewById(R.id.ab_banner);
        bannerIndicator = headerView.findViewById(R.id.ab_banner_indicator);

        headerScrollView = headerView.findViewById(R.id.hsv_header);

        // The listener runs on every layout pass and is never removed; the guard inside
        // computeScrollThreshold keeps the first value.
        bannerCard.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            computeScrollThreshold();
        });

        ll_error.setOnClickListener(this);

        // keep the header category bar and the floating title bar scrolled in sync
        headerScrollView.setScrollListener((x, y, oldx, oldy) -> scrollTitleX(x, y, oldx, oldy));

        hsv_title.setScrollListener((x, y, oldx, oldy) -> scrollHeaderX(x, y, oldx, oldy));

        srl_refresh.setOnRefreshListener(refreshlayout -> refreshData(refreshlayout));

        // the floating category bar is shown once the header has scrolled past the banner
        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollYChanged(int dy) {
                if(!hasBanner){
                    ViewUtils.visible(hsv_title);
                    return;
                }
                // The floating bar hides only while the value passed as dy is within the threshold
                // and the first visible position is the header (0) or none (-1). With a threshold
                // of 441, dy 200 hides it and dy 500 shows it.
                if (dy <= scrollThreshold && layoutManager.findFirstVisibleItemPosition() <= 0) {
                    ViewUtils.gone(hsv_title);
                } else {
                    ViewUtils.visible(hsv_title);
                }
            }
        });

        // autoRefresh makes SmartRefreshLayout run the refresh listener, which starts the first
        // load.
        srl_refresh.autoRefresh();
    }

    private void refreshData(RefreshLayout refreshlayout){
        // Resetting before the request makes showVideoLesson treat the response as a first page
        // and rebuild the banner and categories.
        pageNo = 1;
        ViewUtils.gone(ll_error);
        presenter.loadVideoLessons(categoryId, pageNo);
    }

    @Override
    public final void showVideoLesson(VideoLessonEntity data) {
        // Gets the page number and the new list, plus setupAdapter as the way to build the adapter
        // while lessonAdapter is null, as on first load or after onDestroyView.
        AppUtils.updateAdapterData(lessonAdapter, pageNo, data.getList(), () -> this.setupAdapter(data));
        // Later pages only add lessons; the banner and category bars stay as the first page left
        // them.
        if (pageNo == 1) {
            List<BannerEntity> banners = data.getAd_list();
            // A null or empty ad list hides the banner card and clears hasBanner.
            if (banners != null && banners.size() > 0) {
                hasBanner = true;
                ViewUtils.visible(bannerCard);
                // The adapter shows bannerList, refilled here, so notifyDataSetChanged brings in the
                // ads of each refresh or category.
                bannerList.clear();
                bannerList.addAll(banners);
                // One adapter is kept per view on the same bannerList, so later first pages only
                // need a notify. onDestroyView nulls it so a new view sets up its banner again.
                if (bannerAdapter == null) {
                    bannerAdapter = new BannerAdapter(mContext, bannerList);
                    banner.setBannerAdapter(bannerAdapter);
                    bannerIndicator.setupWithBanner(banner);
                } else {
                    bannerAdapter.notifyDataSetChanged();
                }
            } else {
                hasBanner = false;
                ViewUtils.gone(bannerCard);
            }

            List<VideoLessonEntity.VideoLessonCategoryEntity> categoryList = data.getCategory();
            // Both bars are emptied first so that a refresh does not stack a second set of chips.
            ll_catgory_container.removeAllViews();
            categoryContainer.removeAllViews();
            // Each category gives two chips, one for the floating bar and one for the header,
            // styled and wired the same way.
            for (VideoLessonEntity.VideoLessonCategoryEntity category : categoryList) {
                TextView tv_category = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_category,
                        ll_catgory_container, false);
                tv_category.setText(category.getTitle());
                // The chip matching the current categoryId gets the highlighted style. At first
                // categoryId is 0, so a category whose cat_id is 0 is the one highlighted.
                if (category.getCat_id() == categoryId) {
                    tv_category.setTextColor(getResources().getColor(R.color.colorWhite));
                    tv_category.setBackgroundResource(R.drawable.circle_button_answer_right);
                } else {
                    tv_category.setTextColor(getResources().getColor(R.color.colorMain));
                    tv_category.setBackgroundResource(R.drawable.circle_button_gray);
                }
                // A tap changes categoryId and refreshes, which reloads page 1 and rebuilds both
                // bars with the new highlight.
                tv_category.setOnClickListener((v) -> this.onCategoryClicked(category, v));
                ll_catgory_container.addView(tv_category);

                //HEADER
                tv_category = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_category,
                        ll_catgory_container, false);
                tv_category.setText(category.getTitle());
                if (category.getCat_id() == categoryId) {
                    tv_category.setTextColor(getResources().getColor(R.color.colorWhite));
                    tv_category.setBackgroundResource(R.drawable.circle_button_answer_right);
                } else {
                    tv_category.setTextColor(getResources().getColor(R.color.colorMain));
                    tv_category.setBackgroundResource(R.drawable.circle_button_gray);
                }
                tv_category.setOnClickListener((v) -> this.onHeaderCategoryClicked(category, v));
                categoryContainer.addView(tv_category);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh indicator whenever the base class hides loading.
        srl_refresh.finishRefresh();
    }

    @Override
    public final void showEmpty() {
        // The error view stays visible until onClick or refreshData hides it.
        ViewUtils.visible(ll_error);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent it = new Intent(mContext, CourseDetailActivity.class);
        it.putExtra("course_id", lessonAdapter.getData().get(position).getCourse_id());
        startActivity(it);
    }

    private void loadNextPage() {
        // Raising the page before the request makes the response count as that page rather than a
        // first page.
        pageNo += 1;
        presenter.loadVideoLessons(categoryId, pageNo);
    }

    private void onCategoryClicked(VideoLessonEntity.VideoLessonCategoryEntity category, View v) {
        this.categoryId = category.getCat_id();
        srl_refresh.autoRefresh();
    }

    /**
     * Same effect as onCategoryClicked; the two handlers only differ in which bar's chip calls
     * them.
     */
    private void onHeaderCategoryClicked(VideoLessonEntity.VideoLessonCategoryEntity category, View v) {
        this.categoryId = category.getCat_id();
        srl_refresh.autoRefresh();
    }

    /**
     * The presenter stops calling back once the view is gone, e.g. when the pager takes this page
     * away; the adapters go with the view, so a new view gets its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        lessonAdapter = null;
        bannerAdapter = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // ll_error is the only view that registers this listener.
        if (id == R.id.ll_error) {
            ViewUtils.gone(ll_error);
            srl_refresh.autoRefresh();
        }
    }
}
