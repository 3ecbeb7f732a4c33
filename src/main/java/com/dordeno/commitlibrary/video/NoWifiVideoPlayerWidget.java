/*
 * JzvdStd player with its own layout. The mobile-data warning is replaced by marking it as shown
 * and starting playback at once. Entering fullscreen also applies the volume from
 * NoWifiVolumeAfterFullscreen.
 */
package com.dordeno.commitlibrary.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dordeno.commitlibrary.R;

import cn.jzvd.JzvdStd;

/**
 * 视频播放控件：不在 WiFi 下也直接播放，不弹流量提示；布局在标准播放器上加了播放按钮外层
 * ll_play、“下一课” ll_play_next 和试看结束的购买层 ll_video_buy_lesson（后两者默认隐藏）
 */
public class NoWifiVideoPlayerWidget extends JzvdStd {

    public NoWifiVideoPlayerWidget(Context context) {
        super(context);
    }

    public NoWifiVideoPlayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_video_player_layout;
    }

    /**
     * 以普通（非全屏）窗口设置视频地址和标题
     */
    public void setUp(String url, String title) {
        // Passes the base player's normal-window screen constant.
        setUp(url, title, SCREEN_WINDOW_NORMAL);
    }

    @Override
    public void showWifiDialog() {
        // Marks the warning as already shown in the player's shared flag before playback starts.
        WIFI_TIP_DIALOG_SHOWED = true;
        startVideo();
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        // Applied after the base class switches to fullscreen, so the volume change follows every
        // fullscreen entry.
        NoWifiVolumeAfterFullscreen.apply(getContext());
    }
}
