/*
 * Binds the eight header views of HomeHeadLayout by id and clears them again. The constructor
 * fills each field and fails if a view is missing or has the wrong type; unbind sets them all back
 * to null.
 */
package com.welnoren.wawaji.views.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class HomeHeadLayout_ViewBinding<T extends HomeHeadLayout> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHeadLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.homeHeadLl = Utils.findRequiredViewAsType(source, R.id.home_head_ll, "field 'homeHeadLl'", LinearLayout.class);
    target.imgStringScrollLayout = Utils.findRequiredViewAsType(source, R.id.img_string_scroll_layout, "field 'imgStringScrollLayout'", ImgStringScrollLayout.class);
    target.hitUserTv = Utils.findRequiredViewAsType(source, R.id.hit_user_tv, "field 'hitUserTv'", TextView.class);
    target.hitUser = Utils.findRequiredViewAsType(source, R.id.hit_user, "field 'hitUser'", LinearLayout.class);
    target.totalDaysTv = Utils.findRequiredViewAsType(source, R.id.total_days_tv, "field 'totalDaysTv'", TextView.class);
    target.goCheckInTv = Utils.findRequiredViewAsType(source, R.id.go_check_in_tv, "field 'goCheckInTv'", TextView.class);
    target.goCheckInLl = Utils.findRequiredViewAsType(source, R.id.go_check_in_ll, "field 'goCheckInLl'", LinearLayout.class);
    target.activityRv = Utils.findRequiredViewAsType(source, R.id.activity_rv, "field 'activityRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling the fields lets the header's views be freed even while the layout object itself is
    // still held.
    target.homeHeadLl = null;
    target.imgStringScrollLayout = null;
    target.hitUserTv = null;
    target.hitUser = null;
    target.totalDaysTv = null;
    target.goCheckInTv = null;
    target.goCheckInLl = null;
    target.activityRv = null;

    this.target = null;
  }
}
