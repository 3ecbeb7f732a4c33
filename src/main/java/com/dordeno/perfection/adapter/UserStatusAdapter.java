/*
 * Binds a list of plain strings to a RecyclerView, one row per string, using the user-status item
 * layout.
 */
package com.dordeno.perfection.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.perfection.R;

import java.util.List;

public class UserStatusAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UserStatusAdapter(List<String> data) {
        super(R.layout.perfection_item_user_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string itself becomes the label, with no formatting applied.
        helper.setText(R.id.tv_user_status, item);
    }
}
