/*
 * Pager adapter over caller-owned lists of BaseFragments and titles that can add, insert, replace
 * and remove pages after creation. Each page's id is its fragment's hashCode. Two SparseArrays map
 * that id to a position, one as of the last update and one for the current list. notifyItemChanged
 * rebuilds the current map, calls notifyDataSetChanged so the pager asks getItemPosition about
 * each page, and then copies the new positions into the older map. Removed or replaced fragments
 * leave the FragmentManager at once through commitNow.
 */
package com.dordeno.commitlibrary.base;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    private List<BaseFragment> mFragmentList;
    private List<String> mTitleList;
    /**
     * Maps id to position as of the last completed update; positions are stored as strings.
     */
    private SparseArray<String> mFragmentPositionMap;
    /**
     * Maps id to position for the current list; rebuilt just before notifyDataSetChanged.
     */
    private SparseArray<String> mFragmentPositionMapAfterUpdate;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        mFragmentList = fragments;
        mTitleList = titles;
        mFragmentPositionMap = new SparseArray<>();
        mFragmentPositionMapAfterUpdate = new SparseArray<>();

        setFragmentPositionMap();
        setFragmentPositionMapForUpdate();
    }

    /**
     * 创建初始映射关系
     */
    private void setFragmentPositionMap() {
        mFragmentPositionMap.clear();
        for (int i = 0; i < mFragmentList.size(); i++) {
            // getItemId widens an int hashCode to long, so intValue gives back the same int key.
            mFragmentPositionMap.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    /**
     * 创建更新后的映射关系
     */
    private void setFragmentPositionMapForUpdate() {
        mFragmentPositionMapAfterUpdate.clear();
        for (int i = 0; i < mFragmentList.size(); i++) {
            mFragmentPositionMapAfterUpdate.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    /**
     * 获取正确的当前位置
     */
    @Override
    public int getItemPosition(Object object) {
        // Fragments are matched by hashCode, the same value getItemId uses as the id.
        int target = object.hashCode();
        String finalPosition = mFragmentPositionMapAfterUpdate.get(target);
        // A fragment that is no longer in the list gets POSITION_NONE, so the pager drops it.
        if (finalPosition == null) {
            return POSITION_NONE;
        } else {
            for (int origPos = 0; origPos < mFragmentPositionMap.size(); origPos++) {
                int id = mFragmentPositionMap.keyAt(origPos);
                if (id == target) {
                    String origPosStr = mFragmentPositionMap.get(id);
                    // Example: a fragment that was at "0" and is at "1" after an insert returns
                    // POSITION_NONE and the pager reloads it; one still at "0" returns
                    // POSITION_UNCHANGED.
                    if (!finalPosition.equals(origPosStr)) {
                        return POSITION_NONE;
                    }
                    return POSITION_UNCHANGED;
                }
            }
            return POSITION_UNCHANGED;

        }

    }

    /**
     * 替换Fragment
     */

    public void replaceFragment(BaseFragment oldFragment, String newTitle, BaseFragment newFragment) {
        // indexOf compares with equals, so only a fragment already in the list is replaced.
        int position = mFragmentList.indexOf(oldFragment);
        //没有包含该fragment，直接返回
        if (position == -1) {
            return;
        }
        // The old fragment leaves the FragmentManager before the list changes, so the pager does
        // not reuse its state for the new one.
        removeFragmentInternal(oldFragment);
        mTitleList.set(position, newTitle);
        mFragmentList.set(position, newFragment);
        notifyItemChanged();
    }

    public void replaceFragment(int position, String newTitle, BaseFragment newFragment) {
        BaseFragment oldFragment = mFragmentList.get(position);
        removeFragmentInternal(oldFragment);

        mTitleList.set(position, newTitle);
        mFragmentList.set(position, newFragment);
        notifyItemChanged();
    }

    /**
     * 移除Fragment
     */
    public void removeFragment(String title, BaseFragment fragment) {
        // Both lists remove by value, each dropping its first equal element.
        mTitleList.remove(title);
        mFragmentList.remove(fragment);

        removeFragmentInternal(fragment);
        notifyItemChanged();
    }

    public void removeFragment(int position) {
        // Both entries are read by position first and then removed by value.
        String title = mTitleList.get(position);
        mTitleList.remove(title);
        BaseFragment fragment = mFragmentList.get(position);
        mFragmentList.remove(fragment);

        notifyItemChanged();
        removeFragmentInternal(fragment);
    }

    /**
     * 增加Fragment
     */
    public void addFragment(String title, BaseFragment fragment) {
        mTitleList.add(title);
        mFragmentList.add(fragment);
        notifyItemChanged();
    }

    /**
     * 在指定位置增加Fragment
     */
    public void insertFragment(int position, String title, BaseFragment fragment) {
        mTitleList.add(position, title);
        mFragmentList.add(position, fragment);
        notifyItemChanged();
    }

    /**
     * 更新FragmentPagerAdapter
     */
    private void notifyItemChanged() {
        // Order matters: the current map must hold the new positions while getItemPosition runs,
        // and the older map is updated only afterwards.
        setFragmentPositionMapForUpdate();
        notifyDataSetChanged();
        setFragmentPositionMap();
    }

    /**
     * 移除Fragment内部实现
     */
    private void removeFragmentInternal(BaseFragment fragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.remove(fragment);
        // commitNow applies the removal synchronously, before the caller goes on.
        ft.commitNow();
    }

    /**
     * 获取唯一ID
     */
    @Override
    public long getItemId(int position) {
        // The id comes from the fragment object, so it moves with the fragment when its position
        // changes.
        return mFragmentList.get(position).hashCode();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public List<BaseFragment> getFragments() {
        return mFragmentList;
    }
}
