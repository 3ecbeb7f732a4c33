/*
 * A Robolectric test of the shared web screen: it loads the URL passed in the url extra, hides the
 * title bar's right image, takes the page title reported by the WebChromeClient as the screen
 * title, and closes on the back button.
 */
package com.dordeno.commitlibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordeno.commitlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @Test
    public void showsThePageOfTheUrlExtraWithItsTitle() {
        // The page is never fetched, since the shadow WebView only records the URL it was asked to
        // load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", "http://127.0.0.1:18080/static/ad_page.html");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:18080/static/ad_page.html", shadowOf(webView).getLastLoadedUrl());
        // The right image stays hidden when the intent asks for nothing more than a URL.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_right_image).getVisibility());
        // Reporting a title through the screen's own chrome client updates tv_title, as a real
        // page load would.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "开学季课程优惠");
        assertEquals("开学季课程优惠", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // The title bar's back area finishes the activity.
        activity.findViewById(R.id.ll_title_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
