/*
 * Hands MineMissionActivity its mission_num_tv label from the inflated layout and clears it on
 * unbind. The lookup throws if the id is missing or the view is not a TextView. A second unbind
 * throws because the target is already cleared.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

/**
 * Binds the mission count label of MineMissionActivity.
 */
public class MineMissionActivity_ViewBinding<T extends MineMissionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineMissionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.missionNumTv = Utils.findRequiredViewAsType(source, R.id.mission_num_tv, "field 'missionNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.missionNumTv = null;

    this.target = null;
  }
}
