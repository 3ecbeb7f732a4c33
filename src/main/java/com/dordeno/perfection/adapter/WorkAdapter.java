/*
 * Shows each Work in a RecyclerView as a single row from the work item layout, displaying only its
 * name.
 */
package com.dordeno.perfection.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.perfection.R;
import com.dordeno.perfection.entity.Work;

import java.util.List;

public class WorkAdapter extends BaseQuickAdapter<Work, BaseViewHolder> {
    public WorkAdapter(List<Work> data) {
        super(R.layout.perfection_item_work, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Work item) {
        // Name is the only field Work holds, so it is all the row can show.
        helper.setText(R.id.tv_work_name, item.getName());
    }
}
