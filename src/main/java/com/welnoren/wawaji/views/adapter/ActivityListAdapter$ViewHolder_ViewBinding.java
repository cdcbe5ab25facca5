/*
 * Binds the five views of one ActivityListAdapter row into the fields of its ViewHolder, and
 * clears them again on unbind. Construction fails if the row layout lacks any of the ids.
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

public class ActivityListAdapter$ViewHolder_ViewBinding<T extends ActivityListAdapter.ViewHolder> implements Unbinder {
  /**
   * This is the row holder being bound. It is null after unbind, which lets a repeated unbind be
   * detected.
   */
  protected T target;

  @UiThread
  public ActivityListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.activityIv = Utils.findRequiredViewAsType(source, R.id.activity_iv, "field 'activityIv'", ImageView.class);
    target.activityTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_title_tv, "field 'activityTitleTv'", TextView.class);
    target.activityDescTv = Utils.findRequiredViewAsType(source, R.id.activity_desc_tv, "field 'activityDescTv'", TextView.class);
    // lineView is looked up as a plain View, so no cast is checked; only its presence is required.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.promotionActivityLl = Utils.findRequiredViewAsType(source, R.id.promotion_activity_ll, "field 'promotionActivityLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityIv = null;
    target.activityTitleTv = null;
    target.activityDescTv = null;
    target.lineView = null;
    target.promotionActivityLl = null;

    this.target = null;
  }
}
