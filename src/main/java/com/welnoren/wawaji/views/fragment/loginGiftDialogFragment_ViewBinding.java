/*
 * Binds the gift dialog's grid and close button to the fragment's fields by id, throwing if either
 * view is absent or of the wrong type, and clears both fields on unbind.
 */
package com.welnoren.wawaji.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class loginGiftDialogFragment_ViewBinding<T extends loginGiftDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public loginGiftDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listRv = null;
    target.closeIv = null;

    this.target = null;
  }
}
