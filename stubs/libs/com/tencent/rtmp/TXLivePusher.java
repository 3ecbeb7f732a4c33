// Stand-in for the Tencent LiteAV SDK, not served by any registry: TXLivePusher, camera and microphone pushed to a stream URL. There is no camera, encoder or stream here: it keeps its settings only.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private TXLivePushConfig config = new TXLivePushConfig();

    public TXLivePusher(Context context) {
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /** 0 when the push starts. */
    public int startPusher(String url) {
        // Always 0 here; the SDK returns a nonzero code when the push cannot start.
        return 0;
    }

    public void stopPusher() {
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void setMute(boolean mute) {
    }

    public void switchCamera() {
    }

    public void setRenderRotation(int rotation) {
    }

    /** Style and the beauty, whitening and ruddy levels (0-9); true when set. */
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }
}
