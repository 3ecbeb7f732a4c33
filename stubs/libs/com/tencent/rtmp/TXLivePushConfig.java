// Stand-in for the Tencent LiteAV SDK, not served by any registry: TXLivePushConfig, the pusher's settings (kept, not used: there is no stream).
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    /** How the device is held: 0 right, 1 down (portrait), 2 left, 3 up. */
    int homeOrientation = 1;
    /** Pushed instead of the camera while the pusher is paused. */
    Bitmap pauseImg;

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public void setPauseImg(Bitmap pauseImg) {
        this.pauseImg = pauseImg;
    }
}
