// Stand-in for BaseRecyclerViewAdapterHelper 2.x (CymChad), not served by any registry: MultiItemEntity.
package com.chad.library.adapter.base.entity;

/**
 * An item that names its own view type, for {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}.
 */
public interface MultiItemEntity {

    int getItemType();
}
