/*
 * Renders a list of Address groups, each as a title above a nested three-column grid of its
 * AddressItem entries. Taps on a nested item are forwarded to the AddressSelectListener set by the
 * host. The host must call setContext and setListener before rows are bound or tapped, since
 * convert reads both fields.
 */
package com.dordeno.perfection.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.perfection.R;
import com.dordeno.perfection.entity.Address;

import java.util.List;

public class WorkPlaceAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    /**
     * Should be set before rows bind, since convert passes it to each nested GridLayoutManager.
     */
    private Context context;
    AddressSelectListener listener;

    public final void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public WorkPlaceAdapter(List<Address> data) {
        super(R.layout.perfection_item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.setText(R.id.tv_address_title, item.getAddressTitle());
        // A fresh layout manager and adapter are made on every bind, so a recycled row shows the
        // current Address's items rather than the previous one's.
        RecyclerView recyclerView = helper.getView(R.id.des);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        AddressItemAdapter itemAdapter = new AddressItemAdapter(item.getList());
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The callback receives the nested adapter, so position indexes this Address's item
            // list; listener must be non-null by the time of a tap.
            listener.onAddressSelected((Address.AddressItem) adapter.getData().get(position));
        });
    }

    private final class AddressItemAdapter extends BaseQuickAdapter<Address.AddressItem, BaseViewHolder> {
        public AddressItemAdapter(List<Address.AddressItem> data) {
            super(R.layout.perfection_item_address_item, data);
        }

        @Override
        protected final void convert(BaseViewHolder helper, Address.AddressItem item) {
            helper.setText(R.id.tv_address_item, item.getAddressName());
        }
    }

    public interface AddressSelectListener {
        void onAddressSelected(Address.AddressItem item);
    }
}
