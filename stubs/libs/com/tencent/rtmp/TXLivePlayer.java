// Stand-in for the Tencent LiteAV SDK, not served by any registry: TXLivePlayer, a live stream played into a view. There is no decoder or stream here: a snapshot is a black frame the size of the view.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private TXCloudVideoView playerView;
    private String playUrl;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /** 0 when the play starts. */
    public int startPlay(String url, int playType) {
        playUrl = url;
        // Always 0 here; the SDK returns a negative code for an empty or invalid URL.
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playUrl = null;
        return 0;
    }

    /** The current frame, or null when nothing plays. */
    public void snapshot(ITXSnapshotListener listener) {
        if (playUrl == null || playerView == null) {
            listener.onSnapshot(null);
        } else {
            Bitmap frame = Bitmap.createBitmap(Math.max(playerView.getWidth(), 1), Math.max(playerView.getHeight(), 1), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
            listener.onSnapshot(frame);
        }
    }
}
