/*
 * Binds the image, title and count views of an OrderItemAdapter.OrderViewHolder, and later
 * releases them, through ButterKnife's Unbinder contract.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class OrderItemAdapter$OrderViewHolder_ViewBinding<T extends OrderItemAdapter.OrderViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws IllegalStateException, naming the field, if the id is absent under
   * source or its view has another type.
   */
  @UiThread
  public OrderItemAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.wareIv = Utils.findRequiredViewAsType(source, R.id.ware_iv, "field 'wareIv'", ImageView.class);
    target.wareTitleTv = Utils.findRequiredViewAsType(source, R.id.ware_title_tv, "field 'wareTitleTv'", TextView.class);
    target.wareNumTv = Utils.findRequiredViewAsType(source, R.id.ware_num_tv, "field 'wareNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wareIv = null;
    target.wareTitleTv = null;
    target.wareNumTv = null;

    this.target = null;
  }
}
