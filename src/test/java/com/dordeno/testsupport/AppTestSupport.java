package com.dordeno.testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import backend.Backend;
import backend.State;

import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.education.R;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the backend stand-in on the port of the app's api_base_url setting, and
 * waiting for work that other threads hand to the main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Backend startBackend() throws IOException {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        // Only the port of the URL is used. A URL without a port gives -1.
        return Backend.start(Uri.parse(baseUrl).getPort());
    }

    /** Logs this mobile in on the backend stand-in and keeps the user in the app as its login does. */
    public static State.User logIn(Backend backend, String mobile) {
        State.User user = backend.login(mobile);
        Gson gson = new Gson();
        // The user goes through JSON, so fields reach the app's UserInfoEntity by matching names.
        // Fields without a match are dropped.
        BaseApplication.getInstance().onLogin(gson.fromJson(gson.toJson(user), UserInfoEntity.class));
        return user;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds of real time. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // idle() runs only the tasks that are already due and does not move the clock. The
            // real sleep below gives other threads time to post their work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is kept, so later sleeps return at once and the loop runs
                // until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the app asked the system to start, waiting for it if needed. */
    public static Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local, so the intent is held in a one-slot array. Each call
        // uses up one started intent.
        waitFor("an activity start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the last toast shown (the app's toasts show layout_toast), or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString();
    }
}
