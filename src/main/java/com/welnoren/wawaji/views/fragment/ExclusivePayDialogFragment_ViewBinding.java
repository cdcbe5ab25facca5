/*
 * Finds the offer dialog's views in the given root and stores them in the
 * ExclusivePayDialogFragment's fields. It also makes close_iv and pay_rl clickable, and both
 * clicks go to the one onViewClicked with the clicked view. unbind clears every field, removes
 * both listeners and then drops the target, so a second call throws.
 */
package com.welnoren.wawaji.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

/**
 * Binds the offer dialog's views and routes the close and pay views to onViewClicked.
 */
public class ExclusivePayDialogFragment_ViewBinding<T extends ExclusivePayDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The close_iv view, kept so unbind can remove its listener.
   */
  private View viewCloseIv;

  /**
   * The pay_rl view, kept so unbind can remove its listener.
   */
  private View viewPayRl;

  @UiThread
  public ExclusivePayDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Each clickable view is first found untyped and then cast for the typed field, and the
    // untyped view is kept for unbind. A missing id or a wrong type throws while binding.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    viewCloseIv = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes too soon after the previous
    // one, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.coinIv = Utils.findRequiredViewAsType(source, R.id.coin_iv, "field 'coinIv'", ImageView.class);
    target.coinNumTv = Utils.findRequiredViewAsType(source, R.id.coin_num_tv, "field 'coinNumTv'", TextView.class);
    target.productTitleTv = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'productTitleTv'", TextView.class);
    target.productLl = Utils.findRequiredViewAsType(source, R.id.product_ll, "field 'productLl'", LinearLayout.class);
    target.payNumTv = Utils.findRequiredViewAsType(source, R.id.pay_num_tv, "field 'payNumTv'", TextView.class);
    target.payNowTv = Utils.findRequiredViewAsType(source, R.id.pay_now_tv, "field 'payNowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_rl, "field 'payRl' and method 'onViewClicked'");
    target.payRl = Utils.castView(view, R.id.pay_rl, "field 'payRl'", RelativeLayout.class);
    viewPayRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.closeIv = null;
    target.relativeLayout = null;
    target.coinIv = null;
    target.coinNumTv = null;
    target.productTitleTv = null;
    target.productLl = null;
    target.payNumTv = null;
    target.payNowTv = null;
    target.payRl = null;

    // The listeners capture the fragment, so they are removed before the views are dropped.
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
    viewPayRl.setOnClickListener(null);
    viewPayRl = null;

    this.target = null;
  }
}
