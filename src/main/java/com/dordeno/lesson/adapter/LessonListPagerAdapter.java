/*
 * Builds the lesson list tabs from a title list whose size picks the page set. Two titles give
 * live and video lists; three put the user's own lessons first. setTitles swaps the list.
 * POSITION_NONE from getItemPosition makes the pager ask for pages again after
 * notifyDataSetChanged, and getItemId keys each page by its title.
 */
package com.dordeno.lesson.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dordeno.lesson.ui.LiveListFragment;
import com.dordeno.lesson.ui.MineLessonListFragment;
import com.dordeno.lesson.ui.VideoLessonListFragment;

import java.util.List;

/**
 * 课程适配器
 */
public final class LessonListPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;

    public LessonListPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public final Fragment getItem(int position) {
        // Only the number of titles matters here, not their text; any size other than two or three
        // returns null.
        if(titles.size() == 2) {
            if(position == 0) {
                return new LiveListFragment();
            }else{
                return new VideoLessonListFragment();
            }
        }else if(titles.size() == 3) {
            if(position == 0) {
                return new MineLessonListFragment();
            }else if(position == 1) {
                return new LiveListFragment();
            }else{
                return new VideoLessonListFragment();
            }
        }
        return null;
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    /* ==========================  fixed update fragment  ========================== */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Delegates to the base lookup, which finds the fragment by the id from getItemId before
        // falling back to getItem.
        return super.instantiateItem(container, position);
    }

    /**
     * A page is kept under its title, so the tabs a login adds or removes in front do not hand a
     * tab another tab's page.
     */
    @Override
    public final long getItemId(int position) {
        return titles.get(position).hashCode();
    }

    @Override
    public final int getItemPosition(Object object) {
        // Every page is reported as changed so the pager rebuilds positions against the current
        // titles.
        return POSITION_NONE;
    }

    /**
     * Does not notify; the pager sees the new count only after the caller runs
     * notifyDataSetChanged.
     */
    public final void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
