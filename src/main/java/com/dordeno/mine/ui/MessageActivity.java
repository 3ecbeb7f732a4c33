/*
 * The message page. The user's avatar and unread notice count come from the extras. Tapping the
 * notice row clears the badge and opens NoticeActivity. The presenter loads the announcements, and
 * showError falls back to an empty list.
 */
package com.dordeno.mine.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.common_entity.AdAnnouncementEntity;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.mine.R;
import com.dordeno.mine.adapter.AnnouncementAdapter;
import com.dordeno.mine.presenter.AnnouncementPresenter;
import com.dordeno.mine.view.AnnouncementView;

import java.util.List;

/**
 * 消息：平台通知入口（头像与未读数，来自“我的”页的 extra）与公告列表
 */
public class MessageActivity extends BaseActivity implements AnnouncementView {

    private TextView tvUnreadCount;
    private RecyclerView rvAnnouncement;
    private AnnouncementPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_message);
        tvUnreadCount = findViewById(R.id.tv_unread_count);
        rvAnnouncement = findViewById(R.id.rv_announcement);
        rvAnnouncement.setLayoutManager(new LinearLayoutManager(this));
        // Without the extra, the layout's own icon stays.
        String headUrl = getIntent().getStringExtra("head_url");
        if (!TextUtils.isEmpty(headUrl)) {
            GlideImageLoader.displayHeadImage(this, headUrl, findViewById(R.id.civ_icon));
        }
        int unread = getIntent().getIntExtra("unread_platform_notice_count", 0);
        // The badge is shown only for counts above 0, and a missing extra counts as 0.
        if (unread > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            // Concatenating with an empty string makes a String; setText with an int would be read
            // as a resource id.
            tvUnreadCount.setText("" + unread);
        }
        // The presenter must be attached here, before initData asks it to load.
        presenter = new AnnouncementPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_title_back).setOnClickListener(this);
        findViewById(R.id.rl_platform_notice).setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter.loadAnnouncements(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
        if (view.getId() == R.id.rl_platform_notice) {
            // Opening the notices reads them, so the badge goes.
            tvUnreadCount.setVisibility(View.GONE);
            // The badge is cleared only on this screen; the count is not sent anywhere.
            startActivity(new Intent(this, NoticeActivity.class));
        }
    }

    @Override
    public void setAnnouncements(List<AdAnnouncementEntity> announcements) {
        // A new adapter is made for every result, including the null list that showError passes.
        rvAnnouncement.setAdapter(new AnnouncementAdapter(this, this, announcements));
    }

    /**
     * The list shows its empty view.
     */
    @Override
    public void showError() {
        setAnnouncements(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's reference to this view, so late results are not
        // delivered to a destroyed page.
        presenter.detachView();
    }
}
