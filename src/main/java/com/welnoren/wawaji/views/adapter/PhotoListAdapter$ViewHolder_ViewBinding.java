/*
 * ButterKnife view binding for the photo row holder: the constructor finds photo_iv in the
 * inflated row and stores it on the holder, and unbind clears that field and then the target.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

public class PhotoListAdapter$ViewHolder_ViewBinding<T extends PhotoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", SelectableRoundedImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoIv = null;

    this.target = null;
  }
}
