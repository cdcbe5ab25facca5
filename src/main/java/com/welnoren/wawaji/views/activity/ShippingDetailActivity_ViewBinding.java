/*
 * Assigns the activity's order-number label and refresh layout from the root view, looking each up
 * by id with a checked cast. unbind sets both fields and its own target to null, so a second
 * unbind call throws IllegalStateException.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

public class ShippingDetailActivity_ViewBinding<T extends ShippingDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShippingDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    // A missing id or wrong view type fails here, and the error message names the field 'layout'.
    target.layout = Utils.findRequiredViewAsType(source, R.id.refresh_recycle_view_layout, "field 'layout'", RefreshRecycleViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNoTv = null;
    target.layout = null;

    this.target = null;
  }
}
