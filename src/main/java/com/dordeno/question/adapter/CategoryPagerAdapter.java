/*
 * Supplies a ViewPager with one QuestionItemFragment page per category, and titles each tab with
 * that category's name. FragmentPagerAdapter calls getItem only when it has no fragment cached for
 * a position. instantiateItem then sets the current category on whatever fragment comes back, so a
 * reused page still gets this adapter's data.
 */
package com.dordeno.question.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dordeno.question.entity.QuestionCategoryEntity;
import com.dordeno.question.ui.QuestionItemFragment;

import java.util.List;

public final class CategoryPagerAdapter extends FragmentPagerAdapter {
    private List<QuestionCategoryEntity> categories;

    public CategoryPagerAdapter(FragmentManager fm, List<QuestionCategoryEntity> list) {
        super(fm);
        // The list is kept by reference, so counts and titles follow any later changes made to it.
        categories = list;
    }

    public final CharSequence getPageTitle(int position) {
        return categories.get(position).getCategory_name();
    }

    public final Fragment getItem(int position) {
        return QuestionItemFragment.newInstance(categories.get(position));
    }

    public final int getCount() {
        return categories.size();
    }

    // POSITION_NONE: every page is rebuilt when the data set changes
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        // The cast holds because getItem only ever creates QuestionItemFragment pages.
        QuestionItemFragment fragment = (QuestionItemFragment) super.instantiateItem(container, position);
        fragment.setCategory(categories.get(position));
        return fragment;
    }

    // Pages are never torn down
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

}
