/*
 * Looks up each view of a gift row by its id in the source view and stores it in the matching
 * holder field, throwing a descriptive exception if a view is missing or has the wrong type.
 * unbind later nulls those fields so the holder no longer holds the row's views.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

/**
 * Holds the bound holder until unbind runs; the type parameter lets any subclass of the holder be
 * bound through this class.
 */
public class LoginGiftDollChickenAdapter$DebounceViewHolder_ViewBinding<T extends LoginGiftDollChickenAdapter.DebounceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoginGiftDollChickenAdapter$DebounceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field description passed with each lookup appears in the exception thrown when the id is
    // absent or the view has another type.
    target.giftTitleTv = Utils.findRequiredViewAsType(source, R.id.gift_title_tv, "field 'giftTitleTv'", TextView.class);
    target.giftDetailTv = Utils.findRequiredViewAsType(source, R.id.gift_detail_tv, "field 'giftDetailTv'", TextView.class);
    target.giftWantIv = Utils.findRequiredViewAsType(source, R.id.gift_want_iv, "field 'giftWantIv'", ImageView.class);
    target.giftLeftIv = Utils.findRequiredViewAsType(source, R.id.gift_left_iv, "field 'giftLeftIv'", SelectableRoundedImageView.class);
    target.dollGiftBg = Utils.findRequiredViewAsType(source, R.id.doll_gift_bg, "field 'dollGiftBg'", LinearLayout.class);
    target.giftDollTv = Utils.findRequiredViewAsType(source, R.id.gift_doll_tv, "field 'giftDollTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.giftTitleTv = null;
    target.giftDetailTv = null;
    target.giftWantIv = null;
    target.giftLeftIv = null;
    target.dollGiftBg = null;
    target.giftDollTv = null;

    this.target = null;
  }
}
