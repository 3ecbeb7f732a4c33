// Stand-in for the Tencent LiteAV SDK, not served by any registry: TXCloudVideoView, the view the camera preview and the played stream render into (no renderer here: it stays empty).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the renderer. */
    public void onDestroy() {
    }
}
