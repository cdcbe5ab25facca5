/*
 * Binds RechargeHeadLayout's annotated fields to views in the inflated layout and wires week_rl
 * and month_rl taps to onViewClicked. The constructor looks up each id in source, and a missing
 * view or wrong type throws at once. unbind clears every field and both listeners, and a second
 * call throws. The two click-target views are kept in fields only so unbind can detach their
 * listeners.
 */
package com.welnoren.wawaji.views.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class RechargeHeadLayout_ViewBinding<T extends RechargeHeadLayout> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the week_rl listener.
   */
  private View view2131296986;

  /**
   * Held only so unbind can remove the month_rl listener.
   */
  private View view2131296630;

  @UiThread
  public RechargeHeadLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rechargeHeadLl = Utils.findRequiredViewAsType(source, R.id.recharge_head_ll, "field 'rechargeHeadLl'", LinearLayout.class);
    target.rechargeNameTv = Utils.findRequiredViewAsType(source, R.id.recharge_name_tv, "field 'rechargeNameTv'", TextView.class);
    target.rechargeNumTv = Utils.findRequiredViewAsType(source, R.id.recharge_num_tv, "field 'rechargeNumTv'", TextView.class);
    target.rechargePriceTv = Utils.findRequiredViewAsType(source, R.id.recharge_price_tv, "field 'rechargePriceTv'", TextView.class);
    // findRequiredView and castView are used separately here because this view needs both a field
    // and a click listener.
    view = Utils.findRequiredView(source, R.id.week_rl, "field 'weekRl' and method 'onViewClicked'");
    target.weekRl = Utils.castView(view, R.id.week_rl, "field 'weekRl'", RelativeLayout.class);
    view2131296986 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not start two payment chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.monthNameTv = Utils.findRequiredViewAsType(source, R.id.month_name_tv, "field 'monthNameTv'", TextView.class);
    target.monthNumTv = Utils.findRequiredViewAsType(source, R.id.month_num_tv, "field 'monthNumTv'", TextView.class);
    target.monthRechargePriceTv = Utils.findRequiredViewAsType(source, R.id.month_recharge_price_tv, "field 'monthRechargePriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.month_rl, "field 'monthRl' and method 'onViewClicked'");
    target.monthRl = Utils.castView(view, R.id.month_rl, "field 'monthRl'", RelativeLayout.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coinTv = Utils.findRequiredViewAsType(source, R.id.coin_tv, "field 'coinTv'", TextView.class);
    target.monthCoinIv = Utils.findRequiredViewAsType(source, R.id.month_coin_iv, "field 'monthCoinIv'", ImageView.class);
    target.weekGiftIv = Utils.findRequiredViewAsType(source, R.id.week_gift_iv, "field 'weekGiftIv'", ImageView.class);
    target.monthDescTv = Utils.findRequiredViewAsType(source, R.id.month_desc_tv, "field 'monthDescTv'", TextView.class);
    target.weekCoinIv = Utils.findRequiredViewAsType(source, R.id.week_coin_iv, "field 'weekCoinIv'", ImageView.class);
    target.monthGiftIv = Utils.findRequiredViewAsType(source, R.id.month_gift_iv, "field 'monthGiftIv'", ImageView.class);
    target.weekDescTv = Utils.findRequiredViewAsType(source, R.id.week_desc_tv, "field 'weekDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rechargeHeadLl = null;
    target.rechargeNameTv = null;
    target.rechargeNumTv = null;
    target.rechargePriceTv = null;
    target.weekRl = null;
    target.monthNameTv = null;
    target.monthNumTv = null;
    target.monthRechargePriceTv = null;
    target.monthRl = null;
    target.coinTv = null;
    target.monthCoinIv = null;
    target.weekGiftIv = null;
    target.monthDescTv = null;
    target.weekCoinIv = null;
    target.monthGiftIv = null;
    target.weekDescTv = null;

    // Detaching the listeners drops their references to target, so the views no longer keep the
    // layout reachable.
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;

    this.target = null;
  }
}
