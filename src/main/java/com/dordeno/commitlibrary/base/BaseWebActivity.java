/*
 * Shows a URL from the launching intent in a WebView with JavaScript, DOM storage and cache-first
 * loading. The intent's "type" extra picks the load: "wap_token" posts the stored token to the URL
 * and hides the share button. Any other type loads the URL normally with the button shown. No type
 * loads it with the button hidden. MyWebChromeClient drives the progress bar and copies the page
 * title into the header. The share button opens ShareWayDialog only once a title and the
 * "imageUrl" extra are known, and Back first walks the WebView history.
 */
package com.dordeno.commitlibrary.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.dialog.ShareWayDialog;
import com.dordeno.commitlibrary.utils.ShareHelper;
import com.dordeno.commitlibrary.utils.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class BaseWebActivity extends BaseActivity {
    private static final String TAG = "BaseWebActivity";
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.web_progress)
    ProgressBar webProgress;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Set from the page title in onReceivedTitle; sharing does nothing until then.
     */
    private String title;
    private String url;
    private String imageUrl;
    /**
     * Null when the intent has no "type" extra; checked again when choosing how to load.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    public void initView() {
        // The right slot shows the share icon instead of text; its visibility is then set per
        // type.
        ViewUtils.hideView(tvRightText);
        ViewUtils.showView(ivRightImage);
        ivRightImage.setImageResource(R.drawable.common_share_small);
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        } else {
            // No type means no share button.
            ivRightImage.setVisibility(View.GONE);
        }
        url = getIntent().getStringExtra("url");
        if (getIntent().getStringExtra("imageUrl") != null) {
            imageUrl = getIntent().getStringExtra("imageUrl");
        }

        WebSettings settings = webView.getSettings();
        // 是否可以执行js，默认false
        settings.setJavaScriptEnabled(true);
        //是否启用DOM storage API，默认false。此API允许在页面的客户端进行键值对存储
        settings.setDomStorageEnabled(true);
        // 优先使用缓存
        if (Build.VERSION.SDK_INT >= 19)
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        //是否支持<meta name="viewport" cntent="width=device-width">
        settings.setUseWideViewPort(true);
        //是否将html页面放大或者缩小至合适的屏幕
        settings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());

        if (type != null) {
            if (type.equals("wap_token")) {
                // Sends "token=<value>" as the POST body, with the value from PrefsHelper; other
                // types use a plain load.
                String token = "token=" + PrefsHelper.getToken();
                webView.postUrl(url, token.getBytes());
                ivRightImage.setVisibility(View.GONE);
            } else {
                webView.loadUrl(url);
                ivRightImage.setVisibility(View.VISIBLE);
            }
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        llTitleBack.setOnClickListener(this);
        llRight.setOnClickListener(this);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //取网页中title作为标题
            BaseWebActivity.this.setTitle(view.getTitle());
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load each link itself instead of passing it to
            // another app.
            return false;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (webProgress != null) {
                // At 100 the bar hides; any lower value shows it again, so it comes back for the
                // next page.
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE);
                } else {
                    if (webProgress.getVisibility() == View.GONE) {
                        webProgress.setVisibility(View.VISIBLE);
                    }
                    webProgress.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String webTitle) {
            super.onReceivedTitle(view, webTitle);
            // tvTitle is null after unbind, so a late callback does not touch the view.
            if (tvTitle != null) {
                title = webTitle;
                tvTitle.setText(webTitle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The two checks run in turn; a back click finishes and then fails the second check.
        if (v.getId() == R.id.ll_title_back)
            finish();
        if (v.getId() == R.id.ll_right) {
            // Sharing needs both the page title and the image URL; otherwise the click does
            // nothing.
            if (title != null && imageUrl != null) {
                ShareWayDialog shareWayDialog = new ShareWayDialog(this);
                // The description is an empty string and the shared link is the loaded url.
                shareWayDialog.setShareInfo(title, "", url, imageUrl).setCallback(new ShareHelper.ShareCallback() {
                    @Override
                    public void onError(int position, Throwable t) {

                    }

                    @Override
                    public void onComplete(int position, HashMap<String, Object> value) {

                    }

                    @Override
                    public void onCancel(int position) {

                    }

                }).show();
            }

        }
    }

    private boolean urlSplit(WebView webView, String url) {
        try {
            String s = URLDecoder.decode(url, "utf-8");

            int start = s.lastIndexOf("/");
            int end = s.length();

            @SuppressWarnings("unused")
            // 主分享
                    String one = s.substring(start + 1, end);

            // 分区分享
            String s2 = s.substring(0, start);
            int start2 = s2.lastIndexOf("/");
            int end2 = s2.length();
            String shareUrl = s2.substring(start2 + 1, end2);
            String url2 = webView.getOriginalUrl();

            if (!url2.contains("&shareUrl=" + shareUrl)) {
                url2 = url2 + "&shareUrl=" + shareUrl;
                webView.loadUrl(url2);
            } else {
                webView.loadUrl(url2);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;

    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history before it closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
