/*
 * Fills the view fields of an OrderAdapter.OrderViewHolder from its inflated row, and later clears
 * them, through ButterKnife's Unbinder contract: the constructor binds and unbind releases.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class OrderAdapter$OrderViewHolder_ViewBinding<T extends OrderAdapter.OrderViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the view by id under source and casts it. ButterKnife throws
   * IllegalStateException, naming the field in the quoted description, when an id is absent or its
   * view has another type, so the row layout must contain all six ids.
   */
  @UiThread
  public OrderAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.gotoLogisticsTv = Utils.findRequiredViewAsType(source, R.id.goto_logistics_tv, "field 'gotoLogisticsTv'", TextView.class);
    target.gotoDetailTv = Utils.findRequiredViewAsType(source, R.id.goto_detail_tv, "field 'gotoDetailTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderTimeTv = null;
    target.orderStatusTv = null;
    target.gotoLogisticsTv = null;
    target.gotoDetailTv = null;
    target.confirmTv = null;
    target.recyclerView = null;

    this.target = null;
  }
}
