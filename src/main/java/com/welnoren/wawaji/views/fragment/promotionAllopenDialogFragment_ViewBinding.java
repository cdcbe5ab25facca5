/*
 * Wires a promotionAllopenDialogFragment to its content view. For each of five ids, the
 * constructor finds the view, casts it into the target's field, keeps its own reference and sets a
 * click listener that forwards to target.onViewClicked. unbind reverses this by nulling the
 * fields, clearing each listener and dropping every reference; a second unbind throws.
 */
package com.welnoren.wawaji.views.fragment;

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

/**
 * Binds the promotion dialog's views; all five are routed to onViewClicked, which acts only on
 * the close and detail views.
 */
public class promotionAllopenDialogFragment_ViewBinding<T extends promotionAllopenDialogFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; that null is how a repeated unbind is
   * caught.
   */
  protected T target;

  /**
   * Private copies of the bound views let unbind clear their listeners after the target's fields
   * are already null.
   */
  private View viewCloseIv;

  private View viewPromotionIv;

  private View viewPromotionTv;

  private View viewPromotionDetailTv;

  private View viewPromotionLl;

  @UiThread
  public promotionAllopenDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if source has no
    // close_iv, so a mismatched layout fails at bind time instead of at first use.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    viewCloseIv = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable task, posted on
    // the first click, has run. This holds across all such listeners, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_iv, "field 'promotionIv' and method 'onViewClicked'");
    target.promotionIv = Utils.castView(view, R.id.promotion_iv, "field 'promotionIv'", ImageView.class);
    viewPromotionIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_tv, "field 'promotionTv' and method 'onViewClicked'");
    target.promotionTv = Utils.castView(view, R.id.promotion_tv, "field 'promotionTv'", TextView.class);
    viewPromotionTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_detail_tv, "field 'promotionDetailTv' and method 'onViewClicked'");
    target.promotionDetailTv = Utils.castView(view, R.id.promotion_detail_tv, "field 'promotionDetailTv'", TextView.class);
    viewPromotionDetailTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_ll, "field 'promotionLl' and method 'onViewClicked'");
    target.promotionLl = Utils.castView(view, R.id.promotion_ll, "field 'promotionLl'", LinearLayout.class);
    viewPromotionLl = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first, so the fragment holds no views after its view is gone.
    target.closeIv = null;
    target.promotionIv = null;
    target.promotionTv = null;
    target.promotionDetailTv = null;
    target.promotionLl = null;

    // Clearing each listener removes the view's path back to the target through the anonymous
    // listener.
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
    viewPromotionIv.setOnClickListener(null);
    viewPromotionIv = null;
    viewPromotionTv.setOnClickListener(null);
    viewPromotionTv = null;
    viewPromotionDetailTv.setOnClickListener(null);
    viewPromotionDetailTv = null;
    viewPromotionLl.setOnClickListener(null);
    viewPromotionLl = null;

    this.target = null;
  }
}
