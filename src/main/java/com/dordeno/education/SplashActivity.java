/*
 * Runs the launch screen. On the first run it shows a consent screen. It then shows a cached or
 * freshly fetched launch ad with a countdown, and finally opens GuideActivity when isFirstLaunch
 * is set or IndexActivity otherwise. Consent is the appStatement flag in app prefs;
 * AppStatementActivity reports the choice through an EventBus BooleanHolder handled by
 * eventFromAppStatement. The ad is kept in launch-ad prefs for 12 hours, and the presenter's
 * answer arrives in showAd or showNoAd. The navigated flag stops enterNextScreen from running
 * twice and blocks it after an ad tap or destroy.
 */
package com.dordeno.education;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.commitlibrary.common_entity.AdAnnouncementEntity;
import com.dordeno.education.model.BooleanHolder;
import com.dordeno.education.presenter.AdPresenter;
import com.dordeno.education.view.AdView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/SplashActivity")
public class SplashActivity extends BaseActivity implements AdView {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.ll_skip)
    LinearLayout ll_skip;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms.
     */
    private final long adCacheExpiry = 12 * 60 * 60 * 1000;
    /**
     * The countdown runs for this plus 400 ms, 2400 ms in total.
     */
    private final long splashDuration = 2000;

    private String jumpType;
    private String imageUrl;
    private String linkUrl;

    private AdPresenter presenter;

    @Override
    protected ImmersionBar initStateBar() {
        return ImmersionBar.with(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//4.4以下
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上
            // Sticky immersive mode hides the status and navigation bars; the flags are applied
            // again on every focus change.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launcher starts this activity while the task already holds other activities, it
        // finishes at once so the existing task comes forward instead of a second splash.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        StatService.start(this);
    }

    @Override
    public void initView() {
        // Registering here must come before the statement screen posts its result, and onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        presenter = new AdPresenter();
        presenter.attachView(this);
        //广告图宽为屏幕宽，高为屏幕高的80%
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(BaseApplication.screenWidth, (int) (BaseApplication.screenHeight * 0.8));
        ivAd.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {

        // The default is true, so a fresh install shows the statement. Loading the ad then waits
        // for the agree event.
        if (PrefsHelper.getAppPrefs().getBoolean("appStatement", true)) {//如果没有同意过应用声明协议则需要延迟显示在重新获取数据

            // A background thread waits 300 ms, then opens the statement screen on the UI thread.
            new Thread(() -> delayShowStatement()).start();
            return;
        }

        loadAdOrFetch();
    }

    private void delayShowStatement() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        runOnUiThread(() -> openStatementActivity());
    }

    private void openStatementActivity() {
        Intent intent = new Intent(this, AppStatementActivity.class);
        startActivity(intent);
    }

    @Override
    public void initListener() {
        ivAd.setOnClickListener(this);
        ll_skip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_ad) {
            // An empty or "no_jump" type leaves the tap ignored and the countdown running.
            if (!TextUtils.isEmpty(jumpType) && !"no_jump".equals(jumpType)) {
                navigated = true;
                Intent webIntent = new Intent(this, BaseWebActivity.class);
                webIntent.putExtra("type", jumpType);
                webIntent.putExtra("url", linkUrl);
                webIntent.putExtra("imageUrl", imageUrl);
                // IndexActivity sits under the web page, so backing out of the ad lands on the
                // main screen. This path skips GuideActivity even on a first launch, and navigated
                // is set first so the timer cannot open another screen.
                startActivities(new Intent[]{new Intent(this, IndexActivity.class), webIntent});
                finish();
            }
        }else if(id == R.id.ll_skip){
            enterNextScreen();
        }
    }

    @Override
    public final void showAd(AdAnnouncementEntity adAnnouncementEntity) {
        // Stores the ad in fields and, with the current time, in prefs, which restarts the 12-hour
        // cache.
        jumpType = adAnnouncementEntity.getJump_type();
        imageUrl = adAnnouncementEntity.getImage_url();
        linkUrl = adAnnouncementEntity.getLink();

        //保留广告和时间
        PrefsHelper.getLaunchAdPrefs().edit()
                .putLong("adTime", System.currentTimeMillis())
                .putString("adType", jumpType)
                .putString("adImageUrl", imageUrl)
                .putString("adLink", linkUrl)
                .apply();
        // Shares the display path. An ad without an image URL goes straight to the next screen.
        showNoAd();
    }

    @Override
    public final void showNoAd() {
        // Runs on every path through here, with or without an ad.
        BaseApplication.getInstance().checkVersionUpgrade();
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop();
            Glide.with(this).load(imageUrl).apply(options).into(ivAd);
            ll_skip.setVisibility(View.VISIBLE);
            tv_time.setText("3");
            // onTick runs at the start and then every 1000 ms. Rounding gives about 2400→"2" and
            // 1400→"1", so the initial "3" is overwritten almost at once, and onFinish shows "0".
            countDownTimer = new CountDownTimer(splashDuration + 400, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_time.setText(String.valueOf(Math.round(millisUntilFinished / 1000f)));
                }

                @Override
                public void onFinish() {
                    tv_time.setText("0");
                    enterNextScreen();
                }
            }.start();
        } else {
            // With no image there is nothing to wait for, so the next screen opens at once.
            enterNextScreen();
        }
    }

    private void loadAdOrFetch() {
        // A missing timestamp defaults to 0, which always counts as expired and triggers a fetch.
        long adTime = PrefsHelper.getLaunchAdPrefs().getLong("adTime", 0);
        // Example: an ad saved 13 hours ago gives 46,800,000 > 43,200,000 and is fetched again;
        // one saved an hour ago is reused from prefs.
        if (System.currentTimeMillis() - adTime > adCacheExpiry) {
            if (presenter.isViewAttached()) {
                presenter.loadAnnouncement();
            }
        } else {
            SharedPreferences sp = PrefsHelper.getLaunchAdPrefs();
            // Missing values default to empty strings, so a cached entry without an image still
            // goes straight on through showNoAd.
            jumpType = sp.getString("adType", "");
            imageUrl = sp.getString("adImageUrl", "");
            linkUrl = sp.getString("adLink", "");
            showNoAd();
        }
    }

    private void enterNextScreen() {
        // The skip button, the timer's onFinish and an ad tap can all get here, and only the first
        // one navigates.
        if (navigated) return;
        navigated = true;
        if (BaseApplication.getInstance().isFirstLaunch) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, IndexActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFromAppStatement(BooleanHolder holder) {
        // True stores consent so the statement is not shown again, then continues with the ad
        // step. False comes from the user backing out of the statement and closes the splash.
        if (holder.getFlag()) {
            PrefsHelper.getAppPrefs().edit().putBoolean("appStatement", false).apply();
            loadAdOrFetch();
        } else {
            finish();
        }
    }

    /**
     * Created only when an image ad is shown.
     */
    private CountDownTimer countDownTimer;

    private boolean navigated = false;

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops a pending onFinish from calling enterNextScreen after destroy.
            countDownTimer.cancel();
        }
        // Blocks any later callback from opening a screen once this activity is going away.
        navigated = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

}
