/*
 * Edits a profile on the user info screen opened from the Mine tab and checks the result in
 * backend state. Nickname, sex, area and introduction are saved by one button, and the Mine header
 * follows the new name. The introduction comes from a second activity whose result is handed back
 * by hand. The avatar is then chosen through a picker result sent to a recreated screen, and the
 * bytes the server serves must match the local avatar file.
 */
package com.dordeno.mine;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.dordeno.mine.ui.IntroductionChangeActivity;
import com.dordeno.mine.ui.UserInfoActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.dordeno.testsupport.FragmentHost;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void eachChangeReachesTheServerAndTheMineHeaderFollows() throws Exception {
        State.User user = AppTestSupport.logIn(backend, "13500135000");
        FragmentHost mine = FragmentHost.open("/mine/MineFragment");
        mine.findViewById(R.id.ll_top).performClick();
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class, nextStartedActivity()).setup();
        UserInfoActivity info = screen.get();
        EditText name = info.findViewById(R.id.edit_user_name);
        TextView address = info.findViewById(R.id.tv_show_user_address);
        // The address control is enabled once the area list has loaded; editing starts only when
        // that and the nickname are both there.
        waitFor("the user and the areas", () -> address.isEnabled() && "用户5000".equals(name.getText().toString()));

        // The appended characters are refused: the text stays the same and a dialog whose text
        // starts with the length rule appears.
        name.getText().append("一二三四五");
        assertEquals("用户5000", name.getText().toString());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString().startsWith("昵称长度为4-16个字符"));
        name.setText("小明");
        // Each picker dialog is confirmed without changing its selection; the results read back
        // below are sex 1 and area 110101, 东城区.
        info.findViewById(R.id.tv_choose_user_agent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain).performClick();
        address.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain).performClick();
        assertEquals("北京市 北京市 东城区", address.getText().toString());
        info.findViewById(R.id.tv_show_user_introduction).performClick();
        Intent askIntro = nextStartedActivity();
        IntroductionChangeActivity intro = Robolectric.buildActivity(IntroductionChangeActivity.class, askIntro).setup().get();
        ((EditText) intro.findViewById(R.id.edit_introduction)).setText("热爱学习");
        intro.findViewById(R.id.tv_right_text).performClick();
        // Robolectric does not pass results between activities, so the introduction screen's
        // result code and intent are handed to the info screen here.
        shadowOf(info).receiveResult(askIntro, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        info.findViewById(R.id.btn_save_user_info).performClick();
        waitFor("the saved profile", () -> "小明".equals(user.nickname));
        assertEquals(1, user.sex);
        assertEquals("热爱学习", user.introduction);
        assertEquals(110101, user.area);
        assertEquals("东城区", user.area_name);
        TextView header = mine.findViewById(R.id.tv_user_name);
        waitFor("the header without an avatar", () -> "小明".equals(header.getText().toString()));

        // Tapping the avatar starts the picker, whose intent is only taken off the queue; the
        // chosen image is a 300×200 PNG written to the cache.
        info.findViewById(R.id.civ_icon).performClick();
        nextStartedActivity();
        File picture = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The screen is recreated (rotated) while the picker is open.
        UserInfoActivity again = screen.recreate().get();
        // Sends the picker's answer, request code 100 and result code 1004 with the chosen items,
        // to the recreated activity, so the upload must work after recreation.
        shadowOf(again).callOnActivityResult(100, 1004, new Intent().putExtra("extra_result_items", items));
        waitFor("the uploaded avatar", () -> !user.headimgurl.isEmpty());
        // The served bytes must equal avatar/avatar.jpg in the external cache, the file that was
        // uploaded, not the picked PNG.
        try (InputStream served = new URL(user.headimgurl).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(info.getExternalCacheDir(), "avatar/avatar.jpg").toPath()), served.readAllBytes());
        }
    }
}
