/*
 * Finds the RefreshRecycleViewLayout in the given root and stores it in DollFragment.layout;
 * unbind clears that field and the target.
 */
package com.welnoren.wawaji.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

/**
 * Binds the room list layout of DollFragment.
 */
public class DollFragment_ViewBinding<T extends DollFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DollFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws while binding if the id is missing or the view is not a RefreshRecycleViewLayout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.refresh_recycle_view_layout, "field 'layout'", RefreshRecycleViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;

    this.target = null;
  }
}
