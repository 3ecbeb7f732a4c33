/*
 * Screen that lists workplace addresses through WorkPlaceAdapter and shows a toast with the name
 * of any address item the user taps. initView builds the adapter with this activity as its context
 * and adds a header view. initListener then registers this activity as the selection listener and
 * back-button handler, so initView must run first because initListener uses the adapter it
 * creates. Address data lives in the addresses list shared with the adapter.
 */
package com.dordeno.perfection.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.perfection.R;
import com.dordeno.perfection.adapter.WorkPlaceAdapter;
import com.dordeno.perfection.entity.Address;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BaseActivity implements WorkPlaceAdapter.AddressSelectListener {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.iv_line_bottom)
    ImageView ivLineBottom;
    @BindView(R.id.rv_work_place)
    RecyclerView rvWorkPlace;
    private WorkPlaceAdapter adapter;
    /**
     * The adapter holds this same list, so adding to it and then notifying the adapter updates the
     * screen.
     */
    private List<Address> addresses = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    public void initView() {
        tvTitle.setVisibility(View.GONE);
        tvRightText.setVisibility(View.GONE);
        ivRightImage.setVisibility(View.GONE);
        ivLineBottom.setVisibility(View.GONE);
        rvWorkPlace.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WorkPlaceAdapter(addresses);
        adapter.setContext(this);
        // The header occupies the first adapter position, ahead of the address rows.
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.head_choose_address, null));
        rvWorkPlace.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setListener(this);
        llTitleBack.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered for clicks, so any other id falls through to default.
        switch (view.getId()) {
            case R.id.ll_title_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAddressSelected(Address.AddressItem item) {
        ToastUtil.showShort(item.getAddressName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
