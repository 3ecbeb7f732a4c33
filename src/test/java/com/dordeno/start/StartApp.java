package com.dordeno.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.testsupport.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on this machine, with Robolectric as its host (README): boots the manifest's
 * application class, launches its launcher activity with the backend stand-in listening, and for
 * a few seconds lets the main looper run and starts each activity the app asks for, as the system
 * would. Then it prints the screen that is showing and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Runs five seconds of real time against a fresh backend. The last activity launched counts as
     * the screen showing.
     */
    @Test
    public void start() throws Exception {
        Backend backend = AppTestSupport.startBackend();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launcher activity comes from the manifest. Without one the intent is null and
            // launch fails.
            Activity shown = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                // The real sleep lets background threads post their replies. The looper is then
                // advanced by the same 100 ms.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Only one started activity is taken per turn, so further starts wait for later
                // turns. A screen that finished still counts as shown until another starts.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    shown = launch(next);
                }
            }
            // The screenshot system property overrides the path, and a relative path resolves
            // against the working directory.
            File screenshot = new File(System.getProperty("screenshot", "target/start-screen.png")).getAbsoluteFile();
            save(shown, screenshot);
            System.out.println("Screen showing: " + shown.getClass().getName());
            System.out.println("Screenshot: " + screenshot);
        } finally {
            backend.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view takes the size of Robolectric's display. NATIVE graphics mode is what
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
