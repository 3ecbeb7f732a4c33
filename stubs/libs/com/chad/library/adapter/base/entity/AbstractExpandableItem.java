// Stand-in for BaseRecyclerViewAdapterHelper 2.x (CymChad), not served by any registry: AbstractExpandableItem, members the app calls only.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree node for the adapter's expand and collapse: its sub items, and whether they are shown.
 *
 * @param <T> the type of the sub items
 */
public abstract class AbstractExpandableItem<T> {

    private boolean mExpandable = false;
    private List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    /**
     * The node's depth in the tree.
     */
    public abstract int getLevel();
}
