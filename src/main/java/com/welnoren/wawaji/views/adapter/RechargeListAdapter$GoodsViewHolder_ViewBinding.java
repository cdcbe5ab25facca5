/*
 * ButterKnife binding for a recharge goods card: the constructor finds the card container and its
 * four text views in the inflated row by id and assigns them to the holder's fields, and unbind
 * nulls all five fields and then the target.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class RechargeListAdapter$GoodsViewHolder_ViewBinding<T extends RechargeListAdapter.GoodsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeListAdapter$GoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type, so the recharge_grid_item layout must provide all five views.
    target.rechargeCv = Utils.findRequiredViewAsType(source, R.id.recharge_cv, "field 'rechargeCv'", LinearLayout.class);
    target.coinNumTv = Utils.findRequiredViewAsType(source, R.id.coin_num_tv, "field 'coinNumTv'", TextView.class);
    target.rechargeDescTv = Utils.findRequiredViewAsType(source, R.id.recharge_desc_tv, "field 'rechargeDescTv'", TextView.class);
    target.rechargeTotalTv = Utils.findRequiredViewAsType(source, R.id.recharge_total_tv, "field 'rechargeTotalTv'", TextView.class);
    target.rechargeGiftTv = Utils.findRequiredViewAsType(source, R.id.recharge_gift_tv, "field 'rechargeGiftTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rechargeCv = null;
    target.coinNumTv = null;
    target.rechargeDescTv = null;
    target.rechargeTotalTv = null;
    target.rechargeGiftTv = null;

    this.target = null;
  }
}
