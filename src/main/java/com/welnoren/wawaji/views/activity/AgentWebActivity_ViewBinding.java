/*
 * Hands AgentWebActivity its agentweb_ll container from the inflated layout and clears it again on
 * unbind. The lookup throws if the id is missing or the view is not a LinearLayout. unbind works
 * once; a second call throws because the target is already cleared.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

/**
 * Binds the web page container of AgentWebActivity.
 */
public class AgentWebActivity_ViewBinding<T extends AgentWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AgentWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.agentwebLl = Utils.findRequiredViewAsType(source, R.id.agentweb_ll, "field 'agentwebLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agentwebLl = null;

    this.target = null;
  }
}
