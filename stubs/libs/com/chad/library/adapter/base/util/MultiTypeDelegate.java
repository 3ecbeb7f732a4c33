// Stand-in for BaseRecyclerViewAdapterHelper 2.x (CymChad), not served by any registry: MultiTypeDelegate, members the app calls only.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Picks a view type for each item ({@link #getItemType}) and the layout registered for that type,
 * for an adapter given it with setMultiTypeDelegate.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public final int getLayoutId(int viewType) {
        // Unregistered type gives 0 here, not TYPE_NOT_FOUND.
        return layouts.get(viewType);
    }
}
