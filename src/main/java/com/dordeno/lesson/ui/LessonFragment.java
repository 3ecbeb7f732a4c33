/*
 * Builds the course tab bar and its pager, and rebuilds the tab titles when a Toggle event arrives
 * on the event bus. The fragment registers on the bus when its view is set up and unregisters in
 * onDestroyView. It also drops the pager adapter there, so the next view gets a fresh one.
 */
package com.dordeno.lesson.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.model.Toggle;
import com.dordeno.lesson.R;
import com.dordeno.lesson.R2;
import com.dordeno.lesson.adapter.LessonListPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/lesson/LessonFragment")
public class LessonFragment extends BaseFragment {

    @BindView(R2.id.tab_title)
    SlidingTabLayout tabTitle;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    private LessonListPagerAdapter pagerAdapter;

    /**
     * Shared with the pager adapter and refilled in place by setupTabs.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_lesson;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setupTabs();
    }

    private void setupTabs() {
        titles.clear();
        // With no stored token the bar has two tabs. With a token a third tab is added in front,
        // so the same titles move from positions 0 and 1 to positions 1 and 2.
        if (TextUtils.isEmpty(PrefsHelper.getToken())) {
            titles.add("直播");
            titles.add("小课堂");
        } else {
            titles.add("我的课程");
            titles.add("直播");
            titles.add("小课堂");
        }

        // The first call for a view creates the adapter and selects tab 0; later calls keep the
        // adapter and only refresh titles and tab views.
        if (pagerAdapter == null) {
            pagerAdapter = new LessonListPagerAdapter(getChildFragmentManager(), titles);
            viewPager.setAdapter(pagerAdapter);

            tabTitle.setViewPager(viewPager);
            tabTitle.setCurrentTab(0);
        } else {
            pagerAdapter.setTitles(titles);
            pagerAdapter.notifyDataSetChanged();
            tabTitle.notifyDataSetChanged();
        }
    }

    /**
     * 刷新菜单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(Toggle key) {
        setupTabs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration made in initAllMembersView, so each new view
        // registers exactly once.
        EventBus.getDefault().unregister(this);
        // Reset so the next setupTabs call builds a new adapter for the new pager.
        pagerAdapter = null;
    }
}
