/*
 * Renders coin recharge packages in a list and reports taps back by position. convert fills in
 * price, coin count and gift amount. It swaps the frame background by the entity's select flag and
 * hides the gift row when the gift is zero. A tap on the frame goes through onFrameClick to the
 * listener stored by setListener, so setListener has to be called before any tap arrives.
 */
package com.dordeno.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.wallet.R;
import com.dordeno.wallet.entity.CoinSetMealEntity;

import java.util.List;

public class CoinSetMealAdapter extends BaseQuickAdapter {

    /**
     * Used only to load the two background drawables.
     */
    private Context context;

    public CoinSetMealAdapter(Context context, List<CoinSetMealEntity> list) {
        super(R.layout.item_coin_set_meal, list);
        this.context = context;
    }

    //item中控件的控制
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        CoinSetMealEntity entity = (CoinSetMealEntity) item;
        holder.setText(R.id.tv_coin_price, entity.getPrice() + "")
                .setText(R.id.tv_coin_num, entity.getFictitious_amount() + "")
                .setText(R.id.tv_gift, entity.getGive_fictitious_amount() + "");
        FrameLayout fl_bg = holder.getView(R.id.fl_bg);
        // Both branches set a background, because recycled rows would otherwise keep the previous
        // row's look.
        if (entity.isSelectFlag()) {
            fl_bg.setBackground(context.getResources().getDrawable(R.drawable.coin_set_meal_bg_select));
        } else {
            fl_bg.setBackground(context.getResources().getDrawable(R.drawable.coin_set_meal_bg));
        }
        LinearLayout llGift = holder.getView(R.id.llGift);
        // A zero gift hides the row with gone, which collapses its space. Any other value shows
        // the row again, which recycled rows need.
        if (entity.getGive_fictitious_amount() == 0) {
            ViewUtils.gone(llGift);
        } else {
            ViewUtils.visible(llGift);
        }
        // A new listener is attached on every bind. It reads the holder's adapter position at
        // click time, not at bind time, so the position stays right after inserts or moves.
        fl_bg.setOnClickListener(view -> onFrameClick(holder, view));
    }

    private OnSetMealClickListener listener;

    //定义item点击事件接口
    public interface OnSetMealClickListener {
        /**
         * position is the adapter position, which can be RecyclerView.NO_POSITION while the row is
         * being removed.
         */
        void onItemClick(int position);
    }

    private void onFrameClick(BaseViewHolder holder, View v) {
        listener.onItemClick(holder.getAdapterPosition());
    }

    public final void setListener(OnSetMealClickListener listener) {
        this.listener = listener;
    }
}
