// Stand-in for BaseRecyclerViewAdapterHelper 2.x (CymChad), not served by any registry: BaseViewHolder, members the app calls only.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
