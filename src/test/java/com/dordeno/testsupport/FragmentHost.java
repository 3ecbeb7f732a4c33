package com.dordeno.testsupport;

import android.content.Intent;
import android.view.View;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.education.R;

import org.robolectric.Robolectric;

/**
 * Holds the fragment of a route as the main screen holds its tabs, tagged with the route.
 */
public class FragmentHost extends BaseActivity {

    /** A host of the fragment of this route, built and shown. */
    public static FragmentHost open(String route) {
        // The route travels in the intent so that initView can read it.
        return Robolectric.buildActivity(FragmentHost.class, new Intent().putExtra("route", route)).setup().get();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_empty_view;
    }

    @Override
    public void initView() {
        // commitNow puts the fragment's view in place before setup() returns. The route is also
        // the fragment's tag, so findFragmentByTag(route) finds it.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RouteNavigator.getFragment(getIntent().getStringExtra("route")), getIntent().getStringExtra("route"))
                .commitNow();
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
