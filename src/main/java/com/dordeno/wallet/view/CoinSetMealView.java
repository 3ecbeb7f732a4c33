/*
 * Callbacks CoinActivity implements to receive WeChat payment parameters, the recharge package
 * list and the coin balance as an int.
 */
package com.dordeno.wallet.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.utils.WxPayUtil;
import com.dordeno.wallet.entity.CoinSetMealEntity;

import java.util.List;

public interface CoinSetMealView extends IBaseView{

    void showWxPayInfo(WxPayUtil.PayParams payParams);
    void showCoinSetMeals(List<CoinSetMealEntity> coinSetMealEntities);
    void showCoinBalance(int fictitious_amount);
}
