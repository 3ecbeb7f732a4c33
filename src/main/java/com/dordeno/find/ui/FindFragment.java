/*
 * Hosts the news area as a tabbed pager, reachable through its ARouter path, with a single tab
 * backed by NewsListFragment. It listens on the default EventBus for FindTabSelectedEvent from
 * onResume until onDestroy. Each event scrolls the list to the top and, until a one-time guide has
 * been dismissed, shows a guide popup over the pager. A shared-preference counter records that
 * dismissal.
 */
package com.dordeno.find.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.dialog.CustomPopup;
import com.dordeno.commitlibrary.model.FindTabSelectedEvent;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.find.R;
import com.dordeno.find.R2;
import com.dordeno.find.adapter.ContentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/find/FindFragment")
public class FindFragment extends BaseFragment {
    public static String TAG = "FindFragment";
    @BindView(R2.id.tab_title)
    SlidingTabLayout tabTitle;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    /**
     * Pages in tab order; onEvent casts index 0 to NewsListFragment, so any added tab must keep
     * that fragment first.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ContentPagerAdapter pagerAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        List<String> titles = new ArrayList<>();
        titles.add("推荐");

        fragments.add(new NewsListFragment());

        // The child fragment manager is used because the pages are nested inside this fragment and
        // must follow its lifecycle.
        FragmentManager fragmentManager = getChildFragmentManager();
        pagerAdapter = new ContentPagerAdapter(fragmentManager, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setViewPager needs the adapter already set, because the tab strip builds its tabs from
        // the adapter's titles.
        tabTitle.setViewPager(viewPager);
        tabTitle.setCurrentTab(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws when an already
        // registered subscriber registers again. The subscription then lasts until onDestroy, so
        // events also arrive while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindTabSelectedEvent event) {
        Log.e("Event", "test");
        // 滑动到顶部
        NewsListFragment currentFragment = (NewsListFragment) fragments.get(0);
        currentFragment.scrollToTopIfNeeded();

        // Built on every event but shown only while the counter is 0. Its dismiss listener stores
        // 1, so the guide appears on each tab event until the user dismisses it once.
        CustomPopup popupWindow = new CustomPopup.Builder(getContext())
                .setLayoutId(R.layout.find_frag_guild_text)
                .setOnDismissListener(()-> markGuideShown())
                .create();

        int appOpenCount = PrefsHelper.getAppPrefs().getInt("find_fra_count", 0);
        if (appOpenCount == 0) {
            // Example: on a screen 1080 pixels wide, x is 135; with a 150-pixel tab bar and a
            // 200-pixel popup, y is 350.
            int popupX = BaseApplication.screenWidth / 8;
            int popupY = event.getTabBarHeight() + popupWindow.getHeight();
            popupWindow.showAtBottom(this.viewPager, popupX, popupY);
        }
    }

    private static void markGuideShown() {

        // apply writes to disk asynchronously, but the in-memory preferences already return 1 to
        // the next onEvent.
        PrefsHelper.getAppPrefs().edit().putInt("find_fra_count", 1).apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets onDestroy run safely even when onResume never registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
