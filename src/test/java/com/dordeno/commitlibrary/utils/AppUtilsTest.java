package com.dordeno.commitlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void aTapRunsAndARepeatWithinHalfASecondIsDropped() {
        int[] runs = {0};
        AppUtils.runOnClick(() -> runs[0]++);
        AppUtils.runOnClick(() -> runs[0]++);
        assertEquals(1, runs[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppUtils.runOnClick(() -> runs[0]++);
        assertEquals(2, runs[0]);
    }
}
