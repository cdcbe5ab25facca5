/*
 * Connects MineDollActivity's annotated view fields to their views. The constructor finds each
 * required view by id in the source view and casts it to the field's type, and unbind sets every
 * one of those fields back to null.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

public class MineDollActivity_ViewBinding<T extends MineDollActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineDollActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.confirmOrderNameTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_name_tv, "field 'confirmOrderNameTv'", TextView.class);
    target.confirmOrderArrowRight = Utils.findRequiredViewAsType(source, R.id.confirm_order_arrow_right, "field 'confirmOrderArrowRight'", ImageView.class);
    target.confirmOrderPhoneTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_phone_tv, "field 'confirmOrderPhoneTv'", TextView.class);
    target.confirmOrderAddressTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_tv, "field 'confirmOrderAddressTv'", TextView.class);
    target.confirmOrderAddressRl = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_rl, "field 'confirmOrderAddressRl'", RelativeLayout.class);
    target.emptyAddressLl = Utils.findRequiredViewAsType(source, R.id.empty_address_ll, "field 'emptyAddressLl'", LinearLayout.class);
    target.refreshRecycleViewLayout = Utils.findRequiredViewAsType(source, R.id.refresh_recycle_view_layout, "field 'refreshRecycleViewLayout'", RefreshRecycleViewLayout.class);
    target.getMyDollTv = Utils.findRequiredViewAsType(source, R.id.get_my_doll_tv, "field 'getMyDollTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmOrderNameTv = null;
    target.confirmOrderArrowRight = null;
    target.confirmOrderPhoneTv = null;
    target.confirmOrderAddressTv = null;
    target.confirmOrderAddressRl = null;
    target.emptyAddressLl = null;
    target.refreshRecycleViewLayout = null;
    target.getMyDollTv = null;

    // Dropping the reference releases the activity from this object and marks the bindings as
    // cleared.
    this.target = null;
  }
}
