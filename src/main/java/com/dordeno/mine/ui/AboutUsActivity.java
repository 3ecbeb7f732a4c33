/*
 * The About page. It sets its title and the version name read through AppUtils, and its back
 * button closes the page.
 */
package com.dordeno.mine.ui;

import android.view.View;
import android.widget.TextView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.mine.R;

/**
 * 关于我们：应用图标、名称与版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_about_us);
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + AppUtils.getVersionName(this));
    }

    @Override
    public void initListener() {
        // The activity itself handles the tap in onClick.
        findViewById(R.id.ll_title_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        // Back behaves like the system back key.
        if (view.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
    }
}
