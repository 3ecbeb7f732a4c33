package com.dordeno.testsupport;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.classroom.LiveRoom;

import java.lang.reflect.Field;

/**
 * The app's own application class as a device would start it: each test is a new process there,
 * so ARouter's once-per-process start is let run again for this test's application, and the live
 * room starts logged out.
 */
public class FreshProcessApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
            Field liveRoom = LiveRoom.class.getDeclaredField("instance");
            liveRoom.setAccessible(true);
            liveRoom.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
