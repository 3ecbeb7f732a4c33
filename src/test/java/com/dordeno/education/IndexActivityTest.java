/*
 * Runs the index activity against a local test backend to check the update offer, the storage
 * permission flow, tab switching, recreation, live-room login and the double-back exit. Each test
 * starts the backend with a latest version equal to the app's, sets its own state, then opens the
 * screen through open, which also drains the main looper. answerPermission plays the system's
 * reply to the storage request. The update dialog only appears after that reply, so tests answer
 * before looking for it.
 */
package com.dordeno.education;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.dordeno.testsupport.AppTestSupport.latestToast;
import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import backend.Backend;

import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.classroom.LiveRoom;
import com.dordeno.commitlibrary.config.Constants;
import com.dordeno.commitlibrary.dialog.UpdateDialog;
import com.dordeno.education.service.UpdateService;
import com.dordeno.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private Backend backend;
    private ActivityController<IndexActivity> controller;

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
        // The same version as the app's: no update to offer.
        backend.state().version.latest = "1.0.1";
    }

    @After
    public void stop() {
        backend.stop();
        controller.destroy();
    }

    private IndexActivity open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // setup runs create through resume. Idling the looper then runs work posted during startup
        // before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The tags of the tab fragments showing. */
    static List<String> showing(IndexActivity index) {
        List<String> tags = new ArrayList<>();
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            // Only fragments whose tag ends in Fragment count as tabs, which skips any other
            // fragment the manager holds. Hidden ones are the tabs not selected.
            if (fragment.getTag().endsWith("Fragment") && !fragment.isHidden()) {
                tags.add(fragment.getTag());
            }
        }
        return tags;
    }

    private static void select(IndexActivity index, int tabId) {
        index.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The system's answer to the storage permission the screen asked for. */
    private static void answerPermission(IndexActivity index, boolean granted) {
        ShadowActivity.PermissionsRequest asked = shadowOf(index).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The request itself opens the system's permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        }
        // Robolectric does not answer permission requests on its own, so the callback is called
        // directly with the screen's request code. Granting in the shadow first keeps later
        // permission checks in line with the answer.
        index.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{granted ? PERMISSION_GRANTED : PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UpdateDialog updateDialog() {
        return ShadowDialog.getLatestDialog() instanceof UpdateDialog ? (UpdateDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static byte[] servedApk() throws Exception {
        // Reads the APK that the backend serves from the test classpath, so the download can be
        // compared byte for byte.
        try (InputStream in = IndexActivityTest.class.getResourceAsStream("/backend/download/education-1.2.0.apk")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aNewerVersionIsOfferedOnceStorageIsAllowedAndDownloadsInTheBackgroundToTheInstaller() throws Exception {
        // A latest version of 1.2.0 against the app's 1.0.1 is newer. With is_force left at its
        // default, the dialog keeps its negative button.
        backend.state().version.latest = "1.2.0";
        IndexActivity index = open();
        assertNull(updateDialog());
        answerPermission(index, true);

        UpdateDialog dialog = updateDialog();
        assertEquals(backend.state().version.content, ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_negative).getVisibility());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals("正在后台为您下载...", latestToast());
        assertFalse(dialog.isShowing());

        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // A started service is only recorded, not run. The test builds it from the recorded intent
        // and sends one start command with startId 1 to make it download.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(servedApk(), Files.readAllBytes(new File(Constants.DOWNLOAD_DIR, "education-1.2.0.apk").toPath()));
    }

    @Test
    public void aForcedUpdateDownloadsInItsDialogThenAsksToAllowInstalls() throws Exception {
        backend.state().version.latest = "1.2.0";
        // is_force set to 1 hides the negative button and makes the download run inside the
        // dialog, which stays open afterwards.
        backend.state().version.is_force = 1;
        IndexActivity index = open();
        answerPermission(index, true);

        UpdateDialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_negative).getVisibility());
        dialog.findViewById(R.id.btn_positive).performClick();
        TextView message = dialog.findViewById(R.id.tv_message);
        waitFor("the download", () -> message.getText().toString().equals("下载完成"));
        assertTrue(dialog.isShowing());
        // The next started activity is the settings screen for allowing installs from unknown
        // sources, not the installer.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, nextStartedActivity().getAction());
        assertArrayEquals(servedApk(), Files.readAllBytes(new File(Constants.DOWNLOAD_DIR, "education-1.2.0.apk").toPath()));
    }

    @Test
    public void theSameVersionOffersNothingAndARefusedStoragePermissionClosesTheApp() {
        IndexActivity index = open();
        answerPermission(index, true);
        assertNull(updateDialog());
        assertFalse(index.isFinishing());
        // The first screen is destroyed by hand before the second open overwrites controller.
        // Teardown then destroys only the second screen.
        controller.destroy();

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        index = open();
        answerPermission(index, false);
        assertTrue(index.isFinishing());
    }

    @Test
    public void opensOnTheQuestionTabAndTheTabBarShowsOneTabAtATimeAndFindShowsItsGuideOnce() {
        IndexActivity index = open();
        assertEquals(List.of("mainFragment"), showing(index));

        select(index, R.id.ll_index_lesson);
        assertEquals(List.of("lessonFragment"), showing(index));
        select(index, R.id.ll_index_news);
        assertEquals(List.of("findFragment"), showing(index));
        PopupWindow guide = latestPopup();
        assertTrue(guide.isShowing());
        guide.dismiss();
        select(index, R.id.ll_index_mine);
        assertEquals(List.of("mineFragment"), showing(index));

        // Once dismissed, the guide is not shown again.
        assertEquals(1, PrefsHelper.getAppPrefs().getInt("find_fra_count", 0));
        select(index, R.id.ll_index_news);
        assertEquals(List.of("findFragment"), showing(index));
        assertFalse(latestPopup() != guide && latestPopup().isShowing());
    }

    @Test
    public void resultsComingBeforeAnyVersionAnswerArePassedOver() {
        // With the backend down, no version answer ever arrives. Results with the unrelated
        // request code 7 therefore reach the screen early, and it must neither crash nor finish.
        backend.stop();
        IndexActivity index = open();
        index.onActivityResult(7, Activity.RESULT_OK, null);
        index.onRequestPermissionsResult(7, new String[]{CAMERA}, new int[]{PERMISSION_GRANTED});
        assertFalse(index.isFinishing());
    }

    @Test
    public void aRecreatedScreenTakesBackItsTabsInsteadOfAddingFourMore() {
        open();
        // Recreation restores the fragment manager's tab fragments. Seeing only mainFragment, and
        // still one tab after switching, shows that no second set was added.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("mainFragment"), showing(controller.get()));
        select(controller.get(), R.id.ll_index_mine);
        assertEquals(List.of("mineFragment"), showing(controller.get()));
    }

    @Test
    public void aLoggedInUserIsLoggedInToTheLiveRoomAtStart() {
        AppTestSupport.logIn(backend, "13800138000");
        open();
        // The login finishes asynchronously, so the test polls the live room's login flag rather
        // than asserting once.
        waitFor("the live-room login", () -> LiveRoom.getInstance().checkIsLogin());
    }

    @Test
    public void backOnceWarnsAndBackTwiceWithinTwoSecondsCloses() {
        IndexActivity index = open();
        index.onBackPressed();
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(index.isFinishing());
        index.onBackPressed();
        assertTrue(index.isFinishing());
    }
}
