/*
 * Binds the order detail screen's views to fields of OrderDetailActivity and sends clicks on the
 * shipping row to onViewClicked, following ButterKnife's binding pattern. The constructor looks up
 * each view by id under the source view and assigns it to the target. unbind reverses this: it
 * nulls the fields, detaches the click listener and drops the target, and it may be called only
 * once.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on this view; the other views get no listener,
   * so they need no reference.
   */
  private View shippingDetailLlView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the description string names the field in the error raised when the
    // id is missing or the view has the wrong type.
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.order_name_phone_tv, "field 'orderNamePhoneTv'", TextView.class);
    target.orderAddressTv = Utils.findRequiredViewAsType(source, R.id.order_address_tv, "field 'orderAddressTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.orderTime2Tv = Utils.findRequiredViewAsType(source, R.id.order_time_2_tv, "field 'orderTime2Tv'", TextView.class);
    target.orderShippingNameTv = Utils.findRequiredViewAsType(source, R.id.order_shipping_name_tv, "field 'orderShippingNameTv'", TextView.class);
    target.orderShippingNoTv = Utils.findRequiredViewAsType(source, R.id.order_shipping_no_tv, "field 'orderShippingNoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shipping_detail_ll, "field 'shippingDetailLl' and method 'onViewClicked'");
    target.shippingDetailLl = Utils.castView(view, R.id.shipping_detail_ll, "field 'shippingDetailLl'", LinearLayout.class);
    shippingDetailLlView = view;
    // A debouncing listener, so rapid repeated taps on the row do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.canClickIv = Utils.findRequiredViewAsType(source, R.id.can_click_iv, "field 'canClickIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderTimeTv = null;
    target.orderNamePhoneTv = null;
    target.orderAddressTv = null;
    target.orderNoTv = null;
    target.orderTime2Tv = null;
    target.orderShippingNameTv = null;
    target.orderShippingNoTv = null;
    target.shippingDetailLl = null;
    target.canClickIv = null;

    shippingDetailLlView.setOnClickListener(null);
    shippingDetailLlView = null;

    this.target = null;
  }
}
