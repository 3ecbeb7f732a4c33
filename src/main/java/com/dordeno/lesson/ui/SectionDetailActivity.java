/*
 * Plays one lesson section and lists the lessons in its detail, with a buy bar when the user does
 * not own the course. initData asks the presenter for the section by its "did" extra.
 * showSectionDetail stores it and, when it belongs to a course not yet loaded, first requests the
 * course so showCourseDetail can set the buy bar. Both paths end in renderSections, which fills
 * the tabs, the lesson rows and the player. A null courseDetail means no course is loaded yet. A
 * timer counts playing seconds, which the back press saves with the play position.
 */
package com.dordeno.lesson.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.common_entity.VideoEntity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.event.BuyLessonEvent;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.LiveRoomNavigator;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.lesson.R;
import com.dordeno.lesson.adapter.SectionDetailPagerAdapter;
import com.dordeno.lesson.dialog.CourseListDialog;
import com.dordeno.lesson.entity.CourseDetailEntity;
import com.dordeno.lesson.entity.CourseSectionListEntity;
import com.dordeno.lesson.entity.LessonPayDetailEntity;
import com.dordeno.lesson.entity.SectionDetailEntity;
import com.dordeno.lesson.event.BuyLessonCompleteEvent;
import com.dordeno.lesson.event.PlayVideoEvent;
import com.dordeno.lesson.event.PlayNextEvent;
import com.dordeno.lesson.presenter.LessonDetailPresenter;
import com.dordeno.lesson.view.CourseSectionView;
import com.dordeno.lesson.widget.LessonPlayerStd;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/lesson/SectionDetailActivity")
public class SectionDetailActivity extends BaseActivity implements View.OnClickListener, CourseSectionView {
    @BindView(R.id.rl_title_bar)
    RelativeLayout rl_title_bar;

    @BindView(R.id.ll_title_back)
    LinearLayout ll_title_back;

    @BindView(R.id.ll_title_right)
    LinearLayout ll_title_right;

    @BindView(R.id.jz_player)
    LessonPlayerStd jzPlayer;

    @BindView(R.id.ll_buy_lesson)
    LinearLayout ll_buy_lesson;

    @BindView(R.id.tv_lesson_price)
    TextView tv_lesson_price;

    @BindView(R.id.tv_lesson_subscribe)
    TextView tv_lesson_subscribe;

    @BindView(R.id.tv_buy_lesson)
    TextView tv_buy_lesson;

    @BindView(R.id.llContentContainer)
    LinearLayout llContentContainer;

    @BindView(R.id.tvSectionContent)
    TextView tvSectionContent;

    @BindView(R.id.ivSectionContentArrow)
    ImageView ivSectionContentArrow;

    @BindView(R.id.tvSectionCount)
    TextView tvSectionCount;

    @BindView(R.id.llAllSection)
    LinearLayout llAllSection;

    @BindView(R.id.llSectionContainer)
    LinearLayout llSectionContainer;

    @BindView(R.id.tvCheckAllCourse)
    TextView tvCheckAllCourse;

    @BindView(R.id.tab_title)
    SlidingTabLayout tab_title;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private SectionDetailPagerAdapter pagerAdapter;

    /**
     * Last section given to showSectionDetail; renderSections, the row taps and play-next all read
     * its list.
     */
    private SectionDetailEntity sectionDetail;

    /**
     * Null until showCourseDetail runs; initData and a finished purchase set it back to null so
     * the next showSectionDetail fetches the course again. The buy button, course list button and
     * buy event do nothing while it is null.
     */
    private CourseDetailEntity courseDetail;

    private LessonDetailPresenter presenter;

    /**
     * Did of the section on screen: it picks the highlighted row, keeps playSection from reloading
     * the same section, anchors play-next and is reloaded after a purchase.
     */
    private int currentSectionId;

    @Override
    protected ImmersionBar initStateBar() {
        return ImmersionBar.with(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_lesson_detail;
    }

    /**
     * 已播放的秒数
     */
    private long watchedSeconds = 0L;

    /**
     * Started in initView and cancelled at the top of onDestroy.
     */
    private Timer playTimer;

    @Override
    public void initView() {
        // Registers for events, which onDestroy undoes, and attaches the presenter. It sizes the
        // player to 9/16 of the screen width, multiplying first so only the remainder is lost:
        // 1080 gives 9720 / 16 = 607. Then it starts the play counter.
        EventBus.getDefault().register(this);
        presenter = new LessonDetailPresenter();
        presenter.attachView(this);
        //动态改变视频播放器属性
        jzPlayer.setLayoutParams(new FrameLayout.LayoutParams(BaseApplication.screenWidth, BaseApplication.screenWidth * 9 / 16));
        //定时器，播放中每秒累计一次播放时长
        playTimer = new Timer();
        // Runs on the Timer's own thread every 1000 ms from the start and counts a second only
        // while the player reports the playing state, so paused or preparing time is left out.
        playTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (jzPlayer.currentState == LessonPlayerStd.CURRENT_STATE_PLAYING) {
                    watchedSeconds++;
                    Log.i("devuser", String.valueOf(watchedSeconds));
                }
            }
        }, 0L, 1000L);
    }

    @Override
    public void initData() {
        // Clearing the course makes showSectionDetail request it again.
        courseDetail = null;
        // A missing "did" extra is read as 0.
        presenter.loadSectionDetail(getIntent().getIntExtra("did", 0));
    }

    @Override
    public void initListener() {
        ll_title_back.setOnClickListener(this);
        ll_title_right.setOnClickListener(this);
        tv_buy_lesson.setOnClickListener(this);
        tvCheckAllCourse.setOnClickListener(this);
        llContentContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_title_back) {
            finish();
        } else if (view.getId() == R.id.ll_title_right) {

        } else if (view.getId() == R.id.tv_buy_lesson) {
            //确认购买
            if (courseDetail == null) {
                return;
            }
            AppUtils.requireLogin(() -> buyLesson());
        } else if (view.getId() == R.id.tvCheckAllCourse) {
            //查看所有课程
            if (courseDetail == null) {
                return;
            }
            // The dialog gets the course's sections, the ownership flag and the current did; a
            // chosen lesson goes through openSection.
            CourseListDialog mDialog = new CourseListDialog(this, courseDetail.getDetail(), courseDetail.getIs_my(), currentSectionId);
            mDialog.setOnCourseClickListener(data -> openSection(data));
            mDialog.show();
        } else if (view.getId() == R.id.llContentContainer) {
            // Toggles the title between one line and up to 99, turning the arrow 180 degrees while
            // expanded.
            if (tvSectionContent.getMaxLines() == 1) {
                tvSectionContent.setMaxLines(99);
                ivSectionContentArrow.setRotation(180);
            } else {
                tvSectionContent.setMaxLines(1);
                ivSectionContentArrow.setRotation(0);
            }
        }
    }

    /**
     * Reached only after onClick has checked that courseDetail is set. A price of 0 offers a free
     * join through joinCourse; any other price opens the purchase dialog.
     */
    private void buyLesson() {
        //付费，还是免费
        if (courseDetail.getFictitious_amount_price() == 0) {
            // Copied to a local so the confirm callback keeps this course even if courseDetail is
            // nulled before the user confirms.
            CourseDetailEntity lessonDetailEntity = courseDetail;
            CommonDialog mDialog = new CommonDialog.Builder(this, getResources().getString(R.string.lesson_free_msg))
                    .setPositiveText("确定加入")
                    .setConfirmListener(() -> {
                        //免费领取课程
                        joinCourse(lessonDetailEntity);
                    }).build();
            mDialog.show();
        } else {
            showBuyDialog(courseDetail);
        }
    }

    /**
     * Routes a lesson picked in CourseListDialog. Type 2 with live status 0, 1 or 2 opens the live
     * classroom by did; every other case plays here through playSection. No ownership check is
     * made here, unlike the menu fragment.
     */
    private void openSection(CourseSectionListEntity data) {
        int course_type = data.getCourse_type();
        int live_status = data.getLive_status();
        if (course_type == 2) {
            //直播课程
            switch (live_status) {
                case 0:
                case 1:
                case 2:
                    LiveRoomNavigator.navigateWhenLoggedIn("/classroom/ClassRoomStudentMangerActivity", data.getDid());
                    break;
                default:
                    //播放普通视频
                    playSection(data.getDid());
                    break;
            }
        } else {
            //普通视频
            playSection(data.getDid());
        }
    }

    @Override
    public final void showSectionDetail(SectionDetailEntity data) {
        currentSectionId = data.getDid();
        sectionDetail = data;
        // A course id of 0 means a standalone section: the list and buy bar are hidden and it
        // renders at once with courseDetail null. With a course id and no course loaded, rendering
        // waits for showCourseDetail. With the course already loaded, as when switching lessons
        // within it, it renders directly.
        if (sectionDetail.getCourse_id() == 0) {
            ViewUtils.hide(llAllSection);
            ViewUtils.hide(ll_buy_lesson);
        } else {
            //是否有课程，获取课程列表
            if (courseDetail == null) {
                presenter.loadCourseForLesson(sectionDetail.getCourse_id());
                return;
            }
        }
        renderSections(currentSectionId);
    }

    @Override
    public final void showCourseDetail(CourseDetailEntity data) {
        courseDetail = data;
        // An owned course (is_my 1) hides the buy bar and shows the lesson list. Otherwise the bar
        // shows the subscribe count and the price: a free label for 0, or the amount followed by
        // the wallet coin string.
        if (data.getIs_my() == 1) {
            ViewUtils.hide(ll_buy_lesson);
            ViewUtils.show(llAllSection);
        } else {
            ViewUtils.show(ll_buy_lesson);
            ViewUtils.hide(llAllSection);
            //价格与累计加入人数
            if (data.getFictitious_amount_price() == 0) {
                tv_lesson_price.setText("免费");
            } else {
                tv_lesson_price.setText(data.getFictitious_amount_price() + getResources().getString(R.string.wallet_coin));
            }
            tv_lesson_subscribe.setText(String.format("%s人已加入学习", data.getSubscribe_count()));
        }
        renderSections(currentSectionId);
    }

    @Override
    public final void showEmpty() {
        finish();
    }

    /**
     * Redraws everything that depends on sectionDetail, highlighting the row whose did equals did,
     * then sets up the player for its video.
     */
    private void renderSections(int did) {
        // The pager adapter is built once and bound to the tabs; later calls hand it the new
        // section and notify it.
        if (pagerAdapter == null) {
            pagerAdapter = new SectionDetailPagerAdapter(getSupportFragmentManager(), sectionDetail);
            mViewPager.setAdapter(pagerAdapter);
            tab_title.setViewPager(mViewPager);
        } else {
            pagerAdapter.setSection(sectionDetail);
            pagerAdapter.notifyDataSetChanged();
        }
        //详情：课程名称
        tvSectionContent.setText(sectionDetail.getTitle());
        //共多少节课
        tvSectionCount.setText(String.format("共%s节课", sectionDetail.getLists().size()));
        // Rows are rebuilt on every call, so the old ones are removed first to keep them from
        // piling up.
        llSectionContainer.removeAllViews();
        //课程列表
        for (int i = 0; i < sectionDetail.getLists().size(); i++) {
            View sectionView = LayoutInflater.from(this).inflate(R.layout.item_section, llSectionContainer, false);
            TextView tvSectionNum = sectionView.findViewById(R.id.tvSectionNum);
            TextView tvSectionTitle = sectionView.findViewById(R.id.tvSectionTitle);
            // Labels count from 1, so the row at index 0 is formatted with 1.
            tvSectionNum.setText(String.format("第 %s 节", i + 1));
            tvSectionTitle.setText(sectionDetail.getLists().get(i).getTitle());

            if (sectionDetail.getLists().get(i).getDid() == did) {
                sectionView.setBackgroundResource(R.drawable.shape_r4_current_lesson);
                tvSectionNum.setTextColor(getResources().getColor(R.color.colorMain));
                tvSectionTitle.setTextColor(getResources().getColor(R.color.colorMain));
            } else {
                sectionView.setBackgroundResource(R.drawable.shape_r4_f9);
                tvSectionNum.setTextColor(getResources().getColor(R.color.colorTextMiddle));
                tvSectionTitle.setTextColor(getResources().getColor(R.color.colorTextMiddle));
            }
            // The lambda needs a final copy of i; each row passes its own index to
            // onSectionItemClick.
            final int index = i;
            sectionView.setOnClickListener(view -> onSectionItemClick(index, view));
            llSectionContainer.addView(sectionView);
        }

        // Without a video attachment the player is left as it was. With no course it plays with
        // limit -1, no play-next and autoplay. An owned course keeps limit -1 and autoplay and
        // adds play-next. An unowned course passes its try_time as the limit, with neither
        // play-next nor autoplay.
        if (sectionDetail.getVideo_attach() != null) {
            if (courseDetail == null) {
                playVideo(sectionDetail.getVideo_attach().getCover_image_url(),
                        sectionDetail.getVideo_attach().getObject_url(),
                        sectionDetail.getTitle(), -1, false, true);
            } else {
                if (courseDetail.getIs_my() == 1) {
                    VideoEntity video_attach = sectionDetail.getVideo_attach();
                    //已经购买，自动播放
                    playVideo(video_attach.getCover_image_url(),
                            video_attach.getObject_url(),
                            sectionDetail.getTitle(), -1, true, true);
                } else {
                    VideoEntity video_attach = sectionDetail.getVideo_attach();
                    //没购买，按试看时长播放
                    playVideo(video_attach.getCover_image_url(),
                            video_attach.getObject_url(),
                            sectionDetail.getTitle(), courseDetail.getTry_time(), false, false);
                }
            }
        }
    }

    /**
     * Applies the same live-or-video routing as openSection to the row at index in sectionDetail's
     * list; eventPlayNext calls it with a null view.
     */
    private void onSectionItemClick(int index, View view) {
        int course_type = sectionDetail.getLists().get(index).getCourse_type();
        int live_status = sectionDetail.getLists().get(index).getLive_status();
        int section_did = sectionDetail.getLists().get(index).getDid();
        if (course_type == 2) {
            //直播课程
            switch (live_status) {
                case 0:
                case 1:
                case 2:
                    LiveRoomNavigator.navigateWhenLoggedIn("/classroom/ClassRoomStudentMangerActivity", section_did);
                    break;
                default:
                    //播放普通视频
                    playSection(section_did);
                    break;
            }
        } else {
            //普通视频
            playSection(section_did);
        }
    }

    /**
     * 点击课程，播放课程
     */
    private void playSection(int did) {
        // Tapping the section already shown does nothing; any other did is sent to the presenter
        // to load, as initData does.
        if (currentSectionId != did) {
            presenter.loadSectionDetail(did);
        }
    }

    /**
     * 免费加入课程
     */
    private void joinCourse(CourseDetailEntity data) {
        presenter.buyLessonFromDetail(data.getCourse_id());
    }

    /**
     * 购买课程
     */
    private void showBuyDialog(CourseDetailEntity data) {
        CommonDialog mDialog = new CommonDialog.Builder(this, getResources().getString(R.string.lesson_buy_msg))
                .setPositiveText("去购买")
                .setNegativeText("取消")
                .setConfirmListener(() -> {
                    startPayActivity(data);
                }).build();
        mDialog.show();
    }

    /**
     * 跳转支付
     */
    private void startPayActivity(CourseDetailEntity data) {
        // Copies the course fields the purchase screen needs, plus the stored nickname, then
        // passes the entity as the "data" extra to VideoLessonBuyActivity.
        LessonPayDetailEntity lessonPayDetailEntity = new LessonPayDetailEntity();
        lessonPayDetailEntity.setCourseId(data.getCourse_id());
        lessonPayDetailEntity.setBuyUser(PrefsHelper.getNickName());
        lessonPayDetailEntity.setLessonAttach(data.getCover_attach().getThumb());
        lessonPayDetailEntity.setLessonPrice(data.getFictitious_amount_price());
        lessonPayDetailEntity.setLessonTerm(data.getHave_term());
        lessonPayDetailEntity.setLessonTitle(data.getTitle());
        Intent intent = new Intent(SectionDetailActivity.this, VideoLessonBuyActivity.class);
        intent.putExtra("data", lessonPayDetailEntity);
        startActivity(intent);
    }

    /**
     * 设置播放器属性
     */
    private void playVideo(String iconUrl, String playUrl, String title, int limitTime, boolean canPlayNext, boolean needAutoPlay) {
        // The cover is loaded only for a non-empty URL; otherwise the thumbnail keeps what it had.
        if (!TextUtils.isEmpty(iconUrl)) {
            //加载视频封面图
            Glide.with(this).load(iconUrl).into(jzPlayer.thumbImageView);
        }
        // Set before the branch, so a section switch during playback still updates the limit and
        // play-next.
        jzPlayer.setLimitTime(limitTime);
        jzPlayer.setCanPlayNext(canPlayNext);

        // While playing, the player only switches source with position 0L; otherwise it is set up
        // again, including the title bar listener, and started only when needAutoPlay is set.
        if (jzPlayer.currentState != LessonPlayerStd.CURRENT_STATE_PLAYING) {
            // These two settings are static on LessonPlayerStd, so they apply at class level
            // rather than to this player alone.
            LessonPlayerStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            LessonPlayerStd.setVideoImageDisplayType(LessonPlayerStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            jzPlayer.setUp(playUrl, title);
            jzPlayer.setOnTitleBarListener(visible -> postTitleBarVisible(visible));
            //自动播放
            if (needAutoPlay) {
                jzPlayer.startVideo();
            }
        } else {
            jzPlayer.changeUrl(playUrl, title, 0L);
        }

    }

    /**
     * 控制播放器头部是否显示
     */
    private void postTitleBarVisible(boolean visible) {
        // runOnUiThread keeps the title bar change on the UI thread, whatever thread the player's
        // listener runs on.
        runOnUiThread(() -> setTitleBarVisible(visible));
    }

    private void setTitleBarVisible(boolean visible) {
        if (visible) {
            ViewUtils.show(rl_title_bar);
        } else {
            ViewUtils.hide(rl_title_bar);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the player was left paused by onPause.
        if (jzPlayer.currentState == LessonPlayerStd.CURRENT_STATE_PAUSE) {
            LessonPlayerStd.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A player still preparing is released outright; any other state is handed to
        // goOnPlayOnPause.
        if (jzPlayer.currentState == LessonPlayerStd.CURRENT_STATE_PREPARING) {
            LessonPlayerStd.releaseAllVideos();
        } else {
            LessonPlayerStd.goOnPlayOnPause();
        }

    }

    @Override
    public void onBackPressed() {
        // When the player handles the press itself, nothing else happens.
        if (LessonPlayerStd.backPress()) {
            return;
        }
        //返回时调用保存播放记录接口
        if (courseDetail != null) {
            // The position is read in milliseconds and cut to whole seconds, so 125400 becomes
            // 125. With a course loaded, this path ends at the save request and does not call
            // super.onBackPressed.
            int videoTimes = (int) (cn.jzvd.JZMediaManager.getCurrentPosition() / 1000);
            presenter.saveLatelyPlay(courseDetail.getCourse_id(), sectionDetail.getDid(), videoTimes, watchedSeconds);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the counting thread before the unbinding clears jzPlayer, which it reads.
        playTimer.cancel();
        super.onDestroy();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        LessonPlayerStd.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBuyLessonComplete(BuyLessonCompleteEvent event) {
        // Reloads the section being watched and its course, so ownership and play limits reflect
        // the purchase.
        courseDetail = null;
        presenter.loadSectionDetail(currentSectionId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPlayVideo(PlayVideoEvent event) {
        // Autoplay is always on here; the limit and play-next come from the event.
        playVideo(event.getVideo().getCover_image_url(),
                event.getVideo().getObject_url(),
                event.getTitle(),
                event.getLimitTime(),
                event.isCanPlayNext(),
                true);
    }

    /**
     * The player's "play next" after a lesson ends: the lesson after this one in the list, as a tap on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPlayNext(PlayNextEvent event) {
        // Stopping one short of the size guarantees index i + 1 exists: with three lessons and the
        // current one last, nothing matches and nothing plays.
        for (int i = 0; i + 1 < sectionDetail.getLists().size(); i++) {
            if (sectionDetail.getLists().get(i).getDid() == currentSectionId) {
                onSectionItemClick(i + 1, null);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBuyLesson(BuyLessonEvent event) {
        if (courseDetail == null) {
            return;
        }
        showBuyDialog(courseDetail);
    }
}
