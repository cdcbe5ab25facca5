/*
 * Binds the views of PayTimeDialogFragment's layout into the fragment's fields, and clears them
 * again on unbind. The constructor looks up each required view by id in the source view and casts
 * it to the field's type. unbind nulls those fields and then drops the target, so the binding can
 * be cleared only once.
 */
package com.welnoren.wawaji.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;
import com.welnoren.wawaji.views.widget.SnapUpCountDownTimerView;

public class PayTimeDialogFragment_ViewBinding<T extends PayTimeDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PayTimeDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has another
    // type, and its message quotes the field description given here.
    target.dollIv = Utils.findRequiredViewAsType(source, R.id.doll_iv, "field 'dollIv'", SelectableRoundedImageView.class);
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    target.dollNameTv = Utils.findRequiredViewAsType(source, R.id.doll_name_tv, "field 'dollNameTv'", TextView.class);
    target.dollTimeTv = Utils.findRequiredViewAsType(source, R.id.doll_time_tv, "field 'dollTimeTv'", TextView.class);
    target.dollTimerView = Utils.findRequiredViewAsType(source, R.id.doll_timer_view, "field 'dollTimerView'", SnapUpCountDownTimerView.class);
    target.payDetailTv = Utils.findRequiredViewAsType(source, R.id.pay_detail_tv, "field 'payDetailTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of a successful unbind, so a second call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dollIv = null;
    target.giftIv = null;
    target.dollNameTv = null;
    target.dollTimeTv = null;
    target.dollTimerView = null;
    target.payDetailTv = null;
    target.payMoneyTv = null;
    target.closeIv = null;

    // Dropping the target releases the fragment from this binding and arms the check above.
    this.target = null;
  }
}
