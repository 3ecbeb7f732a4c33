/*
 * Exercises several utility classes under Robolectric: the click debounce, the adapter page
 * merger, number parsing, image compression, the share builder and the file downloader. The
 * time-dependent case advances the main looper's clock instead of sleeping. The download case runs
 * a JDK HttpServer on a loopback port chosen by the system, so the downloader talks real HTTP.
 */
package com.dordeno.commitlibrary.utils;

import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void aTapRunsAndARepeatWithinHalfASecondIsDropped() {
        int[] runs = {0};
        AppUtils.runOnClick(() -> runs[0]++);
        AppUtils.runOnClick(() -> runs[0]++);
        assertEquals(1, runs[0]);

        // The test expects a repeat exactly 500 ms after the first tap to run again, so the
        // dropped window ends before 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppUtils.runOnClick(() -> runs[0]++);
        assertEquals(2, runs[0]);
    }

    @Test
    public void anEmptyPageAfterAFullOneEndsLoadMore() {
        int[] requests = {0};
        // Ten rows stand for a full first page. updateAdapterData then receives page 2 with no
        // rows, which is expected to end load-more rather than request again.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(new ArrayList<>(Collections.nCopies(10, "row"))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }
        };
        adapter.setOnLoadMoreListener(() -> requests[0]++, null);
        AppUtils.updateAdapterData(adapter, 2, new ArrayList<>(), null);

        // Position 10 lies just past the ten rows, so its view type is the adapter's footer. The
        // test binds it by hand, reads its end text and checks that no load-more request was made.
        BaseViewHolder footer = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(10));
        adapter.bindViewHolder(footer, 10);
        assertEquals("没有更多数据", ((TextView) footer.itemView).getText().toString());
        assertEquals(0, requests[0]);
    }

    @Test
    public void inputThatCannotBeReadGivesZeroNoImageOrTheUrlAsTheSharedImage() {
        assertEquals(0f, NumberParser.parseFloat(null), 0f);

        // With invalid image data refused, decoding the missing file fails, and the compressor is
        // expected to write no output file at all.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        ImageCompressor.compress(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg").getPath(), out.getPath());
        assertFalse(out.exists());

        new ShareHelper.ShareHelperBuilder().setContext(RuntimeEnvironment.getApplication())
                .build("标题", "正文", "http://127.0.0.1/news", "http://127.0.0.1/thumb.png").share();
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("imageUrl=http://127.0.0.1/thumb.png"));
    }

    @Test
    public void aDownloadThatFailedIsFetchedAgainAndOneOfUnknownLengthCompletes() throws Exception {
        int[] calls = {0};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // The first request gets 404 and every later one gets 200. A length of 0 in
            // sendResponseHeaders means chunked transfer, so the body arrives with no known
            // length.
            ex.sendResponseHeaders(calls[0]++ == 0 ? 404 : 200, 0);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(new byte[3000]);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        // StringBuffer's synchronized methods let the callbacks and the polling test thread touch
        // it safely if they run on different threads.
        StringBuffer events = new StringBuffer();
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onComplete(String path) {
                events.append("complete:").append(new File(path).length()).append(';');
            }

            @Override
            public void onError(String msg) {
                events.append("error;");
            }
        };
        // A new downloader is used for each attempt. The second attempt must fetch the same URL
        // again after the first failed, ending with all 3000 bytes on disk.
        new FileDownloader(url).download(url, callback);
        waitFor("the failed download", () -> events.length() > 0);
        new FileDownloader(url).download(url, callback);
        waitFor("the second download", () -> events.indexOf("complete") >= 0);
        server.stop(0);
        assertEquals("error;complete:3000;", events.toString());
    }
}
