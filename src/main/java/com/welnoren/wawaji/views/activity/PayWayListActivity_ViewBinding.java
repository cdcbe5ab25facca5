/*
 * Fills PayWayListActivity's four annotated view fields from a root view, and clears them again on
 * unbind. findRequiredViewAsType looks up each view by id and casts it. unbind may run only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class PayWayListActivity_ViewBinding<T extends PayWayListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayWayListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if the id is missing or the view has the
    // wrong type.
    target.rechargeTypeTv = Utils.findRequiredViewAsType(source, R.id.recharge_type_tv, "field 'rechargeTypeTv'", TextView.class);
    target.rechargeTimeTv = Utils.findRequiredViewAsType(source, R.id.recharge_time_tv, "field 'rechargeTimeTv'", TextView.class);
    target.rechargePriceTv = Utils.findRequiredViewAsType(source, R.id.recharge_price_tv, "field 'rechargePriceTv'", TextView.class);
    target.payWayRv = Utils.findRequiredViewAsType(source, R.id.pay_way_rv, "field 'payWayRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rechargeTypeTv = null;
    target.rechargeTimeTv = null;
    target.rechargePriceTv = null;
    target.payWayRv = null;

    this.target = null;
  }
}
