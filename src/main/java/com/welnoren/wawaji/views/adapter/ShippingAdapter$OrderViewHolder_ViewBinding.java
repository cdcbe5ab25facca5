/*
 * Fills the two text fields of a shipping OrderViewHolder, looking each up by id in the inflated
 * row when constructed. unbind clears them again, and it may run only once before it throws.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class ShippingAdapter$OrderViewHolder_ViewBinding<T extends ShippingAdapter.OrderViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public ShippingAdapter$OrderViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    target.shippingTitleTv = Utils.findRequiredViewAsType(source, R.id.shipping_title_tv, "field 'shippingTitleTv'", TextView.class);
    target.shopTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_time_tv, "field 'shopTimeTv'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The view fields are cleared and then the target reference, so this binding no longer reaches
    // the holder or its views.
    target.shippingTitleTv = null;
    target.shopTimeTv = null;
    this.target = null;
  }
}
