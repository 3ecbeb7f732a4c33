/*
 * A host activity that shows the question bank fragment, looked up by route path, inside its one
 * container. Its listener, data and click methods do nothing.
 */
package com.dordeno.question.debug;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.question.R;
import com.dordeno.question.R2;

/**
 * description: 题库模块单独运行时的主页，显示题库页
 */
public class MainActivity extends BaseActivity {

    /**
     * R2 ids are used because ButterKnife annotations need constant values.
     */
    @BindView(R2.id.fragment)
    FrameLayout fragment;

    @Override
    public int getLayoutId() {
        return R.layout.question_activity_main;
    }

    @Override
    public void initView() {
        // The fragment is fetched by its route path and added in initView.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment, RouteNavigator.getFragment("/question/QuestionFragment"))
                .commit();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
