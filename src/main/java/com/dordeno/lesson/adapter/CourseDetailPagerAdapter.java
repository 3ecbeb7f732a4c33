/*
 * Supplies the two pages of a course detail pager: position 0 is an intro fragment and position 1
 * a menu fragment, both built from the shared detail object. setDetail swaps that object.
 * instantiateItem then pushes the current detail into the menu fragment. Because getItemPosition
 * returns POSITION_NONE, a notifyDataSetChanged call sends every page back through
 * instantiateItem.
 */
package com.dordeno.lesson.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dordeno.lesson.entity.CourseDetailEntity;
import com.dordeno.lesson.ui.IntroFragment;
import com.dordeno.lesson.ui.MenuFragment;

import java.util.Arrays;
import java.util.List;

public final class CourseDetailPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles = Arrays.asList("简介", "目录");
    /**
     * Read by getItem when a fragment is first created and by instantiateItem on every later pass.
     */
    private CourseDetailEntity detail;

    public CourseDetailPagerAdapter(FragmentManager fm, CourseDetailEntity detail) {
        super(fm);
        this.detail = detail;
    }

    public final void setDetail(CourseDetailEntity detail) {
        this.detail = detail;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /* ==========================  fixed update fragment  ========================== */
    @Override
    public final Fragment getItem(int position) {
        // getCount is two, so only positions 0 and 1 reach this.
        if(position == 0) {
            return IntroFragment.newInstance(detail);
        }else{
            return MenuFragment.newInstance(detail);
        }
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem reuses a fragment already held by the FragmentManager and calls
        // getItem only when none exists. So the intro keeps the detail it was created with, while
        // the menu receives the latest detail each time.
        if(position == 0) {
            return super.instantiateItem(container, position);
        }else{
            MenuFragment menuFragment = (MenuFragment) super.instantiateItem(container, position);
            menuFragment.setCourseDetail(detail);
            return menuFragment;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {}

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so the ViewPager calls instantiateItem again
        // after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
