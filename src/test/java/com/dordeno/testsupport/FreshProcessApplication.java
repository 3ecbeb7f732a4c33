package com.dordeno.testsupport;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.classroom.LiveRoom;
import com.dordeno.commitlibrary.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

import cn.jzvd.JzvdMgr;

/**
 * The app's own application class as a device would start it: each test is a new process there,
 * so ARouter's once-per-process start is let run again for this test's application, and the event
 * bus, the video player's current players, the live room (logged out), the file provider's
 * folders and the time of the last tap that AppUtils.runOnClick let through start anew (the clock
 * starts again with each test, so an earlier test's tap could drop this test's).
 */
public class FreshProcessApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            // With hasInit false, ARouter.init runs again for this test's application.
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // A null default instance makes EventBus.getDefault build a new bus, so subscribers
            // from an earlier test get no events.
            bus.set(null, null);
            Field liveRoom = LiveRoom.class.getDeclaredField("instance");
            liveRoom.setAccessible(true);
            liveRoom.set(null, null);
            Field fileProviderFolders = FileProvider.class.getDeclaredField("sCache");
            fileProviderFolders.setAccessible(true);
            ((Map<?, ?>) fileProviderFolders.get(null)).clear();
            Field clickInterval = AppUtils.class.getDeclaredField("CLICK_INTERVAL");
            Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
            clickInterval.setAccessible(true);
            lastClick.setAccessible(true);
            // The last tap is set one full interval before time zero. With an interval of 500 it
            // is -500, so a tap at time 0 is already 500 after it.
            lastClick.setLong(null, -clickInterval.getLong(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        JzvdMgr.setFirstFloor(null);
        JzvdMgr.setSecondFloor(null);
        // Everything is reset before super.onCreate, so the app's own start builds on the fresh
        // state.
        super.onCreate();
    }
}
