/*
 * Edits the introduction text. The title bar's right text reads "完成"; tapping it returns the
 * trimmed input and closes the page, while back closes the page without a result.
 */
package com.dordeno.mine.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.mine.R;

/**
 * 修改简介：“完成”把输入的简介交回资料页（结果码 10086，extra "introduction"）
 */
public class IntroductionChangeActivity extends BaseActivity {

    private EditText editIntroduction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduction_change;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_introduction);
        ((TextView) findViewById(R.id.tv_right_text)).setText("完成");
        editIntroduction = findViewById(R.id.edit_introduction);
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_title_back).setOnClickListener(this);
        findViewById(R.id.tv_right_text).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        // Back sets no result, so the caller gets the default cancelled result and no text.
        if (view.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
        // The two ids differ, so at most one branch runs.
        if (view.getId() == R.id.tv_right_text) {
            // The caller must check for result code 10086 and the key "introduction". Text that is
            // only blanks comes back as an empty string.
            setResult(10086, new Intent().putExtra("introduction", editIntroduction.getText().toString().trim()));
            finish();
        }
    }
}
