/*
 * Binds the six views of a LoginGiftDollAdapter.DebounceViewHolder row into its fields, and clears
 * them on unbind. The two side images are typed as SelectableRoundedImageView, so the row layout
 * must use that class under those ids.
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

public class LoginGiftDollAdapter$DebounceViewHolder_ViewBinding<T extends LoginGiftDollAdapter.DebounceViewHolder> implements Unbinder {
  /**
   * This is the holder being bound. It becomes null after unbind, and that state is what the check
   * in unbind tests for.
   */
  protected T target;

  @UiThread
  public LoginGiftDollAdapter$DebounceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.giftTitleTv = Utils.findRequiredViewAsType(source, R.id.gift_title_tv, "field 'giftTitleTv'", TextView.class);
    target.giftDetailTv = Utils.findRequiredViewAsType(source, R.id.gift_detail_tv, "field 'giftDetailTv'", TextView.class);
    target.giftWantIv = Utils.findRequiredViewAsType(source, R.id.gift_want_iv, "field 'giftWantIv'", ImageView.class);
    // A view of another class under this id fails the type check, and construction stops with an
    // error that names giftLeftIv.
    target.giftLeftIv = Utils.findRequiredViewAsType(source, R.id.gift_left_iv, "field 'giftLeftIv'", SelectableRoundedImageView.class);
    target.giftRightIv = Utils.findRequiredViewAsType(source, R.id.gift_right_iv, "field 'giftRightIv'", SelectableRoundedImageView.class);
    target.dollGiftBg = Utils.findRequiredViewAsType(source, R.id.doll_gift_bg, "field 'dollGiftBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.giftTitleTv = null;
    target.giftDetailTv = null;
    target.giftWantIv = null;
    target.giftLeftIv = null;
    target.giftRightIv = null;
    target.dollGiftBg = null;

    // The target is cleared last, so the holder is no longer referenced and any repeated unbind is
    // caught above.
    this.target = null;
  }
}
