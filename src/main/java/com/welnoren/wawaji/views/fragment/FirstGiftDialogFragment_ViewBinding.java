/*
 * Binds FirstGiftDialogFragment's two TextViews by looking them up as required views of the given
 * source view. unbind sets them back to null and drops the target.
 */
package com.welnoren.wawaji.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class FirstGiftDialogFragment_ViewBinding<T extends FirstGiftDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstGiftDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.giftTitleTv = Utils.findRequiredViewAsType(source, R.id.gift_title_tv, "field 'giftTitleTv'", TextView.class);
    target.goToDollTv = Utils.findRequiredViewAsType(source, R.id.go_to_doll_tv, "field 'goToDollTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.giftTitleTv = null;
    target.goToDollTv = null;

    this.target = null;
  }
}
