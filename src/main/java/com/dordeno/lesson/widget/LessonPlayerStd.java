/*
 * Extends the no-wifi video player with a per-lesson trial limit, a next-lesson button and title
 * bar callbacks. onProgress compares the play position with limitTime and swaps the play controls
 * for a buy panel. Clicks on the next and buy panels post events on the default EventBus, and so
 * do starting a video and changing the url by string. The host sets limitTime, canPlayNext and the
 * listener through the setters once init has bound the panels. startWindowFullscreen builds a new
 * copy of the player and passes it the data source, state and limit time.
 */
package com.dordeno.lesson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.event.BuyLessonEvent;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.commitlibrary.video.NoWifiVideoPlayerWidget;
import com.dordeno.lesson.event.NowPlayingEvent;
import com.dordeno.lesson.event.PlayNextEvent;

public class LessonPlayerStd extends NoWifiVideoPlayerWidget {
    private int limitTime = -1;// 如果有限定时间， 单位是分钟
    private boolean limitReached; // 是否到达限定收费时间
    private boolean canPlayNext; // onComplete时是否能播放下一课

    private LinearLayout llPlay;
    private LinearLayout llPlayNext;
    private LinearLayout llVideoBuyLesson;

    private Context context;

    /**
     * Optional; every call site checks it for null, so leaving it unset only skips the title bar
     * callbacks.
     */
    private TitleBarListener titleBarListener;

    /**
     * Told to show (true) or hide (false) the host's title bar when this player's controls change
     * visibility, when they are dismissed, and when the url changes by string.
     */
    public interface TitleBarListener {
        void onTitleBarNeedShow(boolean status);
    }

    public LessonPlayerStd(Context context) {
        super(context);
        this.context = context;
    }

    public LessonPlayerStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The layout inflated by the superclass must contain ll_play, ll_play_next and
     * ll_video_buy_lesson; a missing id makes findViewById return null and the listener calls
     * below throw. Clicks on the next and buy panels come back to onClick in this class.
     */
    @Override
    public final void init(Context context) {
        super.init(context);

        llPlay = findViewById(R.id.ll_play);
        llPlayNext = findViewById(R.id.ll_play_next);
        llVideoBuyLesson = findViewById(R.id.ll_video_buy_lesson);

        llPlayNext.setOnClickListener(this);
        llVideoBuyLesson.setOnClickListener(this);
    }

    /**
     * The limit is turned from minutes into milliseconds, so limitTime 5 gives 5 * 60 * 1000 =
     * 300000 and the buy panel appears once current reaches 300001. limitReached makes each switch
     * happen once per crossing rather than on every tick; falling back below the limit, or a limit
     * of -1, restores the play controls.
     */
    @Override
    public final void onProgress(int time, long current, long max) {
        super.onProgress(time, current, max);
        if (limitTime != -1 && current > limitTime * 60 * 1000) {
            if (!limitReached) {
                Jzvd.goOnPlayOnPause();
                startButton.setEnabled(false);
                ViewUtils.hide(llPlay);
                ViewUtils.show(llVideoBuyLesson);
                limitReached = true;
            }
        } else {
            if (limitReached) {
                startButton.setEnabled(true);
                ViewUtils.show(llPlay);
                ViewUtils.hide(llVideoBuyLesson);
                limitReached = false;
            }
        }
    }

    /**
     * Creates the copy through the runtime class's public (Context) constructor; a subclass
     * without one ends in the catch block with nothing added. Only the data source, state, limit
     * time and secondary progress are passed on, so other fields of this class start at their
     * defaults in the copy.
     */
    @Override
    public final void startWindowFullscreen() {
        Log.i(TAG, "startWindowFullscreen  [" + this.hashCode() + "] ");
        hideSupportActionBar(getContext());
        ViewGroup vp = JZUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        final View old = vp.findViewById(cn.jzvd.R.id.jz_fullscreen_id);
        if (old != null) {
            vp.removeView(old);
        }
        // The texture view is one static view held by JZMediaManager, and an Android view can have
        // only one parent, so it is detached here before addTextureView attaches it to the copy.
        textureViewContainer.removeView(JZMediaManager.textureView);
        try {
            Constructor<LessonPlayerStd> constructor = (Constructor<LessonPlayerStd>) LessonPlayerStd.this.getClass().getConstructor(Context.class);
            LessonPlayerStd jzVideoPlayerStandard = constructor.newInstance(getContext());
            jzVideoPlayerStandard.setId(cn.jzvd.R.id.jz_fullscreen_id);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vp.addView(jzVideoPlayerStandard, lp);
            jzVideoPlayerStandard.setSystemUiVisibility(
                    SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            jzVideoPlayerStandard.setUp(jzDataSource, SCREEN_WINDOW_FULLSCREEN);
            jzVideoPlayerStandard.setState(currentState);
            jzVideoPlayerStandard.setLimitTime(limitTime);
            jzVideoPlayerStandard.addTextureView();
            // The new player is set as JzvdMgr's second floor before the old one is changed, so
            // later static player calls reach the fullscreen copy.
            JzvdMgr.setSecondFloor(jzVideoPlayerStandard);
            JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
            onStateNormal();
            jzVideoPlayerStandard.progressBar.setSecondaryProgress(progressBar.getSecondaryProgress());
            jzVideoPlayerStandard.startProgressTimer();
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setUp(JZDataSource jzDataSource, int screen) {
        // Title text shows only in fullscreen; INVISIBLE keeps its layout space in the inline
        // player.
        super.setUp(jzDataSource, screen);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public final void updateStartImage() {
        super.updateStartImage();
        // The next-lesson button can only appear on auto-complete; all other states hide it.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_ERROR) {
            updateNextButton(false);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            // Even here the button appears only when canPlayNext is set, since updateNextButton
            // checks it.
            updateNextButton(true);
        } else {
            updateNextButton(false);
        }
    }

    @Override
    public final void dissmissControlView() {
        super.dissmissControlView();
        if (titleBarListener != null) {
            titleBarListener.onTitleBarNeedShow(false);
        }
    }

    @Override
    public final void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // The listener is told before the superclass sets the visibilities; a visible bottom bar
        // always asks for the title bar.
        if (titleBarListener != null) {
            if (bottomCon == VISIBLE) {
                titleBarListener.onTitleBarNeedShow(true);
            } else {
                // With the bottom bar hidden, the title bar stays unless playing: paused or
                // completed shows it, playing hides it.
                if (currentState != CURRENT_STATE_PLAYING) {
                    titleBarListener.onTitleBarNeedShow(true);
                } else {
                    titleBarListener.onTitleBarNeedShow(false);
                }
            }
        }
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
    }

    /**
     * A new source is not a finished lesson, so the next button is hidden, as in the two overloads
     * below.
     */
    @Override
    public final void changeUrl(int urlMapIndex, long seekToInAdvance) {
        super.changeUrl(urlMapIndex, seekToInAdvance);
        updateNextButton(false);
    }

    @Override
    public final void changeUrl(JZDataSource jzDataSource, long seekToInAdvance) {
        super.changeUrl(jzDataSource, seekToInAdvance);
        updateNextButton(false);
    }

    /**
     * Unlike the other overloads, this one announces the new url and asks for the title bar; the
     * event has no limit time set. getCurrentUrl must return a String or the cast throws
     * ClassCastException.
     */
    @Override
    public final void changeUrl(String url, String title, long seekToInAdvance) {
        super.changeUrl(url, title, seekToInAdvance);
        NowPlayingEvent nowPlaying = new NowPlayingEvent();
        nowPlaying.setUrl((String) this.getCurrentUrl());
        org.greenrobot.eventbus.EventBus.getDefault().post(nowPlaying);
        if (titleBarListener != null) {
            titleBarListener.onTitleBarNeedShow(true);
        }

        updateNextButton(false);
    }

    /**
     * super.onClick handles the base player's controls first; the next panel then posts
     * PlayNextEvent with the current url, and the buy panel posts a BuyLessonEvent with no fields
     * set.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.ll_play_next) {
            PlayNextEvent playNext = new PlayNextEvent();
            playNext.setUrl((String) this.getCurrentUrl());
            org.greenrobot.eventbus.EventBus.getDefault().post(playNext);
        } else if (id == R.id.ll_video_buy_lesson) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new BuyLessonEvent());
        }
    }

    @Override
    public final void startVideo() {
        // The start is handed to AppUtils.execute, which posts it to the main thread, instead of
        // running on the calling thread.
        AppUtils.execute(new Runnable() {
            @Override
            public void run() {
                startVideoAndAnnounce();
            }
        });
    }

    private void startVideoAndAnnounce() {
        // Calls the superclass start directly, since startVideo() in this class only reposts the work.
        super.startVideo();
        NowPlayingEvent nowPlaying = new NowPlayingEvent();
        // limitTime is sent as stored, so subscribers see -1 when there is no limit.
        nowPlaying.setLimitTime(limitTime);
        nowPlaying.setUrl((String) this.getCurrentUrl());
        org.greenrobot.eventbus.EventBus.getDefault().post(nowPlaying);
    }

    /**
     * Shows the button only when isShow and canPlayNext are both true; every other combination
     * hides it.
     */
    private void updateNextButton(boolean isShow) {
        if (isShow) {
            if (canPlayNext) {
                ViewUtils.show(llPlayNext);
            } else {
                ViewUtils.hide(llPlayNext);
            }
        } else {
            ViewUtils.hide(llPlayNext);
        }
    }

    /**
     * Only -1 hides the buy panel at once; any other value leaves it alone until onProgress passes
     * the limit. Must run after init, since llVideoBuyLesson is null before that.
     */
    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
        if (limitTime == -1) {
            ViewUtils.hide(llVideoBuyLesson);
        }
    }

    /**
     * Takes effect at the next updateNextButton call; the button's current visibility is not
     * refreshed here.
     */
    public void setCanPlayNext(boolean canPlayNext) {
        this.canPlayNext = canPlayNext;
    }

    public void setOnTitleBarListener(TitleBarListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }
}
