/*
 * Provides the section detail pager, whose page count follows a single-entry title list.
 * setSection replaces the shared section. instantiateItem hands the section to the knowledge point
 * fragment on every pass. POSITION_NONE from getItemPosition makes notifyDataSetChanged go through
 * instantiateItem again, so the page is refreshed in place rather than rebuilt.
 */
package com.dordeno.lesson.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dordeno.lesson.entity.SectionDetailEntity;
import com.dordeno.lesson.ui.DiscussFragment;
import com.dordeno.lesson.ui.KnowledgePointFragment;

import java.util.Arrays;
import java.util.List;

public final class SectionDetailPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles = Arrays.asList("知识点");
    /**
     * Read by getItem at first creation and by instantiateItem on each later pass.
     */
    private SectionDetailEntity section;

    public SectionDetailPagerAdapter(FragmentManager fm, SectionDetailEntity section) {
        super(fm);
        this.section = section;
    }

    public final void setSection(SectionDetailEntity section) {
        // Does not notify; the fragment receives it on the next instantiateItem, which
        // notifyDataSetChanged triggers.
        this.section = section;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /* ==========================  fixed update fragment  ========================== */
    @Override
    public final Fragment getItem(int position) {
        if(position == 0) {
            // newInstance carries the section held when the fragment is first created.
            return KnowledgePointFragment.newInstance(section);
        }else{
            return DiscussFragment.newInstance();
        }
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if(position == 0) {
            // super returns the fragment already held by the FragmentManager when one exists, so
            // updateSection is what delivers a newer section.
            KnowledgePointFragment knowledgePointFragment = (KnowledgePointFragment) super.instantiateItem(container, position);
            knowledgePointFragment.updateSection(section);
            return knowledgePointFragment;
        }else{
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {}

    @Override
    public final int getItemPosition(Object object) {
        // Marks the page as changed so notifyDataSetChanged leads back to instantiateItem.
        return POSITION_NONE;
    }
}
