/*
 * Holds a static media-volume level applied when the player enters fullscreen. Any negative value,
 * including the default -1, leaves the volume untouched.
 */
package com.dordeno.commitlibrary.video;

import android.content.Context;
import android.media.AudioManager;

/**
 * 播放器进入全屏后设置的媒体音量，-1 为不改变
 */
public final class NoWifiVolumeAfterFullscreen {

    public static int volumeSetting = -1;

    private NoWifiVolumeAfterFullscreen() {
    }

    static void apply(Context context) {
        if (volumeSetting < 0) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Clamped to the music stream's maximum. For example, a setting of 20 on a device whose
        // maximum is 15 sets 15.
        int volume = Math.min(volumeSetting, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Flags of 0 change the level without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
