/*
 * Pages through a list of questions, giving each page a new QuestionAnswerDetailFragment built
 * from that question and the shared display type, and never tearing pages down.
 */
package com.dordeno.question.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dordeno.question.entity.QuestionsListEntity;
import com.dordeno.question.ui.QuestionAnswerDetailFragment;

import java.util.List;

public final class AnswerDetailPagerAdapter extends FragmentStatePagerAdapter {

    private List<QuestionsListEntity> items;
    private int type;

    /**
     * @param items 题目列表
     * @param type  显示类型：1答题2显示答案
     */
    public AnswerDetailPagerAdapter(FragmentManager fm, List<QuestionsListEntity> items, int type) {
        super(fm);
        this.items = items;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // The base class calls this only when it holds no fragment yet for the position.
        return QuestionAnswerDetailFragment.newInstance(items.get(position), type);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Because super is not called, the fragment is neither removed nor has its state saved when
     * the page scrolls away.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager.
        return items == null ? 0 : items.size();
    }


}
