/*
 * Looks up the seven views of a doll row by id, checks each one's type, and stores them in the
 * holder's fields. unbind clears those fields so the holder no longer references the row's views.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SnapUpCountDownTimerView;

/**
 * Holds the holder only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class MineDollListAdapter$ViewHolder_ViewBinding<T extends MineDollListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineDollListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dollIv = Utils.findRequiredViewAsType(source, R.id.doll_iv, "field 'dollIv'", ImageView.class);
    target.dollNameTv = Utils.findRequiredViewAsType(source, R.id.doll_name_tv, "field 'dollNameTv'", TextView.class);
    target.dollTimeTv = Utils.findRequiredViewAsType(source, R.id.doll_time_tv, "field 'dollTimeTv'", TextView.class);
    target.dollStatusTv = Utils.findRequiredViewAsType(source, R.id.doll_status_tv, "field 'dollStatusTv'", TextView.class);
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    // The countdown is looked up as SnapUpCountDownTimerView, so the layout must declare that
    // widget type under this id or the lookup throws.
    target.dollTimerView = Utils.findRequiredViewAsType(source, R.id.doll_timer_view, "field 'dollTimerView'", SnapUpCountDownTimerView.class);
    target.dollMoreTimeTv = Utils.findRequiredViewAsType(source, R.id.doll_more_time_tv, "field 'dollMoreTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.dollIv = null;
    target.dollNameTv = null;
    target.dollTimeTv = null;
    target.dollStatusTv = null;
    target.giftIv = null;
    target.dollTimerView = null;
    target.dollMoreTimeTv = null;

    this.target = null;
  }
}
