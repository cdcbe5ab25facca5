/*
 * Connects GoMissionDialogFragment's annotated fields to views in the inflated layout and sends
 * clicks on the three action views to onViewClicked, then undoes all of it in unbind. Every lookup
 * uses a required-view call, so a missing id or wrong view type throws at bind time, naming the
 * quoted field. The three clickable views are also kept in fields of their own, so unbind can
 * remove their listeners after the target's fields have been nulled.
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

public class GoMissionDialogFragment_ViewBinding<T extends GoMissionDialogFragment> implements Unbinder {
  /**
   * Null means the bindings were cleared, which unbind checks first.
   */
  protected T target;

  /**
   * This holds go_share_tv so unbind can detach its listener; view2131296459 and view2131296466 do
   * the same for go_appshop_tv and go_tree_tv.
   */
  private View view2131296463;

  private View view2131296459;

  private View view2131296466;

  @UiThread
  public GoMissionDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_share_tv, "field 'goShareTv' and method 'onViewClicked'");
    target.goShareTv = Utils.castView(view, R.id.go_share_tv, "field 'goShareTv'", TextView.class);
    view2131296463 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivviteLl = Utils.findRequiredViewAsType(source, R.id.ivvite_ll, "field 'ivviteLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_appshop_tv, "field 'goAppshopTv' and method 'onViewClicked'");
    target.goAppshopTv = Utils.castView(view, R.id.go_appshop_tv, "field 'goAppshopTv'", TextView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodLl = Utils.findRequiredViewAsType(source, R.id.good_ll, "field 'goodLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_tree_tv, "field 'goTreeTv' and method 'onViewClicked'");
    target.goTreeTv = Utils.castView(view, R.id.go_tree_tv, "field 'goTreeTv'", TextView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of writing to fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.goShareTv = null;
    target.ivviteLl = null;
    target.goAppshopTv = null;
    target.goodLl = null;
    target.goTreeTv = null;
    target.closeIv = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reach the fragment.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;

    // Nulling target last is what makes the check above reject any later call.
    this.target = null;
  }
}
