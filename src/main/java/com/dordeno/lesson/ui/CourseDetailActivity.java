/*
 * Shows one course, opened by router path with a course_id intent extra. initData reads that id
 * and asks CourseDetailPresenter to load the course. showCourseDetail, the CourseDetailView
 * callback, keeps the result, fills the pager, price, counts and characteristics, and picks a buy
 * layout or an owned-course layout from is_my. Only the owned layout enables the collapsing-header
 * styling in updateHeaderStyle. The buy button leads through AppUtils.requireLogin to a free join
 * via the presenter or to VideoLessonBuyActivity, and EventBus purchase and Toggle events reload
 * the course.
 */
package com.dordeno.lesson.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.model.Toggle;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.dialog.ShareWayDialog;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.CustomerServiceHelper;
import com.dordeno.commitlibrary.utils.DensityUtil;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.lesson.R;
import com.dordeno.lesson.R2;
import com.dordeno.lesson.adapter.CourseDetailPagerAdapter;
import com.dordeno.lesson.dialog.LessonCharacteristicDialog;
import com.dordeno.lesson.entity.CourseDetailEntity;
import com.dordeno.lesson.entity.LessonPayDetailEntity;
import com.dordeno.lesson.event.BuyLessonCompleteEvent;
import com.dordeno.lesson.presenter.CourseDetailPresenter;
import com.dordeno.lesson.view.CourseDetailView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/lesson/CourseDetailActivity")
public class CourseDetailActivity extends BaseActivity implements CourseDetailView {

    @BindView(R2.id.mCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R2.id.tab_title)
    SlidingTabLayout tab_title;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    @BindView(R2.id.ll_buy_lesson)
    LinearLayout ll_buy_lesson;
    @BindView(R2.id.tv_lesson_price)
    TextView tv_lesson_price;
    @BindView(R2.id.tv_lesson_subscribe)
    TextView tv_lesson_subscribe;
    @BindView(R2.id.tv_buy_lesson)
    TextView tv_buy_lesson;

    @BindView(R2.id.llBack)
    LinearLayout llBack;
    @BindView(R2.id.ivBack)
    ImageView ivBack;
    @BindView(R2.id.llService)
    LinearLayout llService;
    @BindView(R2.id.ivService)
    ImageView ivService;
    @BindView(R2.id.llShare)
    LinearLayout llShare;
    @BindView(R2.id.ivShare)
    ImageView ivShare;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvLessonTitle)
    TextView tvLessonTitle;
    @BindView(R2.id.tvPlanned)
    TextView tvPlanned;
    @BindView(R2.id.tvStudyCount)
    TextView tvStudyCount;
    @BindView(R2.id.ivLessonCover)
    ImageView ivLessonCover;
    @BindView(R2.id.llLatelyStudy)
    LinearLayout llLatelyStudy;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.vBackground)
    View vBackground;
    @BindView(R2.id.vHeadDivide)
    View vHeadDivide;
    @BindView(R2.id.tvLatelyStudyName)
    TextView tvLatelyStudyName;
    @BindView(R2.id.tvLatelyStudy)
    TextView tvLatelyStudy;
    @BindView(R2.id.vTopLine)
    View vTopLine;
    @BindView(R2.id.ll_characteristic)
    LinearLayout ll_characteristic;
    @BindView(R2.id.ll_characteristic_container)
    LinearLayout ll_characteristic_container;

    /**
     * Attached in initView and detached in onDestroy; loading and the free join both go through
     * it.
     */
    private CourseDetailPresenter presenter;
    private CourseDetailPagerAdapter pagerAdapter;
    /**
     * Latest course from showCourseDetail; it is null until the first load arrives, and the share
     * click does nothing while it is null.
     */
    private CourseDetailEntity courseDetail;
    /**
     * Records which status bar font was last applied, so updateHeaderStyle reapplies ImmersionBar
     * and swaps icons only when progress moves to the other side of one half.
     */
    private boolean statusBarDark = true;
    /**
     * Copied from is_my by showCourseDetail; while it is false, updateHeaderStyle returns at once.
     */
    private boolean isMyLesson = false;
    private int courseId;
    /**
     * Fraction of the collapsible range scrolled away: 0 when fully expanded, 1 when fully
     * collapsed.
     */
    private float scrollProgress = 0f;
    private float scrollRange;
    /**
     * Last studied section of an owned course, sent as did on the tvLatelyStudy click; stays -1
     * until an owned course is shown.
     */
    private int lastDetailId = -1;

    @Override
    protected ImmersionBar initStateBar() {
        return ImmersionBar.with(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_lesson_intro;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy, so the two subscriber methods get events only while
        // the activity exists.
        EventBus.getDefault().register(this);

        presenter = new CourseDetailPresenter();
        presenter.attachView(this);

    }

    @Override
    public void initData() {
        // A missing extra yields 0. Both event handlers call initData again to reload the same
        // course.
        courseId = getIntent().getIntExtra("course_id", 0);
        presenter.loadCourseDetail(courseId);
    }

    @Override
    public void initListener() {
        llBack.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llService.setOnClickListener(this);
        ll_characteristic.setOnClickListener(this);
        tv_buy_lesson.setOnClickListener(this);
        tvLatelyStudy.setOnClickListener(this);

        appBarLayout.addOnOffsetChangedListener((layout, offset) -> updateHeaderStyle(layout, offset));

    }

    /**
     * Fades the header in as the app bar collapses and flips the status bar font, icons and title
     * at the halfway point.
     */
    private void updateHeaderStyle(AppBarLayout layout, int offset) {
        if (!isMyLesson) return;

        //根据上下滑动，状态栏文字明暗自动发生变化，背景色渐变变化
        scrollRange = layout.getHeight() - DensityUtil.dp2px(getContext(), 43.0F) - 1;
        // The offset is 0 when expanded and negative while collapsing, so negating it gives a
        // positive fraction. For example, with height 500 px and 43 dp = 129 px at density 3, the
        // range is 500 - 129 - 1 = 370; an offset of -185 gives 0.5 and -370 gives 1.0.
        scrollProgress = -offset / scrollRange;

        // Only progress strictly above one half counts as collapsed, so the 0.5 from the example
        // still keeps the white icons and the hidden title.
        if (scrollProgress > 0.5) {
            if (!statusBarDark) {
                statusBarDark = true;
                ImmersionBar.with(this).statusBarDarkFont(statusBarDark).init();

                ivBack.setImageResource(R.drawable.app_back_black);
                ivService.setImageResource(R.drawable.service_black);
                ivShare.setImageResource(R.drawable.common_share_small);

                ViewUtils.show(tvTitle);
            }
        } else {
            if (statusBarDark) {
                statusBarDark = false;
                ImmersionBar.with(this).statusBarDarkFont(statusBarDark).init();

                ivBack.setImageResource(R.drawable.app_back_white);
                ivService.setImageResource(R.drawable.service_white);
                ivShare.setImageResource(R.drawable.common_share_white_small);

                ViewUtils.hide(tvTitle);
            }
        }
        // Alpha follows progress continuously, separate from the halfway switch, so the background
        // and divider fade in smoothly.
        vBackground.setAlpha(scrollProgress);
        vHeadDivide.setAlpha(scrollProgress);

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llBack) {
            this.finish();
        } else if (view.getId() == R.id.llShare) {
            if (courseDetail != null) {
                new ShareWayDialog(this).setShareData(courseDetail.getShare_data()).show();
            }
        } else if (view.getId() == R.id.tv_buy_lesson) {
            // The dialog is built only inside the callback given to AppUtils.requireLogin.
            AppUtils.requireLogin(() -> showBuyDialog());
        } else if (view.getId() == R.id.ll_characteristic) {
            // Precondition: a course must already be shown, because courseDetail is read here.
            new LessonCharacteristicDialog(this, courseDetail.getCharacteristic()).show();
        } else if (view.getId() == R.id.llService) {
            CustomerServiceHelper.startChat(this);
        } else if (view.getId() == R.id.tvLatelyStudy) {
            ARouter.getInstance()
                    .build("/lesson/SectionDetailActivity")
                    .withInt("did", lastDetailId)
                    .navigation();
        }
    }

    /**
     * A price of 0 means free, and confirming calls purchaseLesson. Any other price adds a cancel
     * option, and confirming calls goToBuyLesson.
     */
    private void showBuyDialog() {
        if (courseDetail.getFictitious_amount_price() == 0) {
            new CommonDialog.Builder(this, getResources().getString(R.string.lesson_free_msg))
                    .setPositiveText("确定加入")
                    .setConfirmListener(
                            () -> purchaseLesson())
                    .build().show();
        } else {
            new CommonDialog.Builder(this, getResources().getString(R.string.lesson_buy_msg))
                    .setPositiveText("去购买")
                    .setNegativeText("取消")
                    .setConfirmListener(
                            () -> goToBuyLesson())
                    .build().show();
        }
    }

    @Override
    public final void showCourseDetail(CourseDetailEntity courseDetail) {
        this.courseDetail = courseDetail;

        // The adapter and tab binding are created on the first load only. Later reloads hand the
        // new detail to the same adapter and refresh it.
        if (pagerAdapter == null) {
            pagerAdapter = new CourseDetailPagerAdapter(getSupportFragmentManager(), courseDetail);
            mViewPager.setAdapter(pagerAdapter);
            tab_title.setViewPager(mViewPager);
        } else {
            pagerAdapter.setDetail(courseDetail);
            pagerAdapter.notifyDataSetChanged();
        }
        // A price of 0 shows the free label. Otherwise the number is followed by the wallet coin
        // string.
        if (courseDetail.getFictitious_amount_price() == 0) {
            tv_lesson_price.setText("免费");
        } else {
            tv_lesson_price.setText(courseDetail.getFictitious_amount_price() + getResources().getString(R.string.wallet_coin));
        }
        tv_lesson_subscribe.setText(courseDetail.getSubscribe_count() + "人已加入学习");

        tvLessonTitle.setText(courseDetail.getTitle());
        // Shows the issue count over the total after the prefix, so 8 and 12 give 8/12.
        tvPlanned.setText(String.format("更新至%s/%s", courseDetail.getIssue_count(), courseDetail.getAll_num()));
        tvStudyCount.setText(courseDetail.getSubscribe_count() + "人在学");

        showCharacteristics(courseDetail.getCharacteristic());

        // An is_my of 1 selects the owned layout: light status bar font, buy bar and cover hidden,
        // recent-study row shown, pager on page 1. Any other value selects the buy layout on page
        // 0.
        if (courseDetail.getIs_my() == 1) {//正在学习
            isMyLesson = true;

            //状态栏:状态栏文字颜色默认初始为白色
            ImmersionBar.with(this).statusBarDarkFont(false).init();
            ViewUtils.hide(vTopLine);

            ViewUtils.hide(ll_buy_lesson);
            ViewUtils.hide(ivLessonCover);
            ViewUtils.show(llLatelyStudy);
            mViewPager.setCurrentItem(1);

            // Order info is read only in this branch, so owned courses must carry it.
            lastDetailId = courseDetail.getOrder_info().getLast_detail_id();
            tvLatelyStudyName.setText(courseDetail.getOrder_info().getLast_detail_name());
        } else {
            isMyLesson = false;

            //状态栏：状态文字颜色默认初始为黑色
            ImmersionBar.with(this).statusBarDarkFont(true).init();
            ViewUtils.show(vTopLine);

            ViewUtils.show(ll_buy_lesson);
            ViewUtils.show(ivLessonCover);
            ViewUtils.hide(llLatelyStudy);

            GlideImageLoader.displayImage(this, courseDetail.getCover_attach().getThumb(), ivLessonCover);
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * A null or empty list hides the whole row. Otherwise the container is emptied first, so
     * reloads don't stack duplicate labels, and then one label with the red_select icon is added
     * per entry.
     */
    private void showCharacteristics(List<CourseDetailEntity.CharacteristicEntity> list) {
        if ((list == null) || (list.isEmpty())) {
            ViewUtils.hide(ll_characteristic);
        } else {
            ViewUtils.show(ll_characteristic);
            ll_characteristic_container.removeAllViews();
            for (CourseDetailEntity.CharacteristicEntity entity : list) {
                TextView textView = new TextView(this);
                textView.setText(entity.getTitle());
                textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.red_select), null, null, null);
                textView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 4.0F));
                textView.setTextColor(getResources().getColor(R.color.colorTextMiddle));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                textView.setPadding(DensityUtil.dp2px(this, 12.0F), 0, DensityUtil.dp2px(this, 12.0F), 0);
                textView.setGravity(Gravity.CENTER);
                ll_characteristic_container.addView(textView);
            }
        }
    }

    /**
     * 购买课程
     */
    private void purchaseLesson() {
        presenter.buyCourse(courseId);
    }


    /**
     * Passes the course id, current nickname, cover, price, term and title to
     * VideoLessonBuyActivity as the data extra.
     */
    private void goToBuyLesson() {
        LessonPayDetailEntity entity = new LessonPayDetailEntity();
        entity.setCourseId(courseId);
        entity.setBuyUser(PrefsHelper.getNickName());//当前用户
        entity.setLessonAttach(courseDetail.getCover_attach().getThumb());
        entity.setLessonPrice(courseDetail.getFictitious_amount_price());
        entity.setLessonTerm(courseDetail.getHave_term());
        entity.setLessonTitle(courseDetail.getTitle());
        Intent intent = new Intent(this, VideoLessonBuyActivity.class);
        intent.putExtra("data", entity);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It jumps to page 1 before the reload returns, and showCourseDetail
     * then sets the page again from is_my.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBuyLessonComplete(BuyLessonCompleteEvent event) {
        initData();
        mViewPager.setCurrentItem(1);
    }

    /**
     * Delivered on an EventBus background thread, not the main thread; it reloads the course
     * whenever a Toggle event is posted.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventOnLogin(Toggle event) {
        initData();
    }

}
