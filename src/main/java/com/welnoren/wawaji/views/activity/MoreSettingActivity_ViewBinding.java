/*
 * Connects MoreSettingActivity's address, suggestion, about and logout rows to the inflated layout
 * and sends their taps to the activity's onClick, which tells the rows apart by the view it
 * receives. Each tap passes through a debouncing listener, so rapid repeat taps do not reach
 * onClick twice. mineEmptyView is bound without a listener. Each clickable view is kept in a
 * private field so that unbind, which works only once, can remove its listener after the
 * activity's fields are cleared.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

/**
 * Binds the rows of MoreSettingActivity and routes the four clickable ones to onClick.
 */
public class MoreSettingActivity_ViewBinding<T extends MoreSettingActivity> implements Unbinder {
  protected T target;

  /**
   * These kept views stay set after the activity's fields are nulled, so unbind can still reach
   * them.
   */
  private View viewMineAddressLl;

  private View viewMineSuggestLl;

  private View viewMineAboutLl;

  private View viewLogoutTv;

  @UiThread
  public MoreSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_address_ll, "field 'mineAddressLl' and method 'onClick'");
    target.mineAddressLl = Utils.castView(view, R.id.mine_address_ll, "field 'mineAddressLl'", LinearLayout.class);
    viewMineAddressLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_suggest_ll, "field 'mineSuggestLl' and method 'onClick'");
    target.mineSuggestLl = Utils.castView(view, R.id.mine_suggest_ll, "field 'mineSuggestLl'", LinearLayout.class);
    viewMineSuggestLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_ll, "field 'mineAboutLl' and method 'onClick'");
    target.mineAboutLl = Utils.castView(view, R.id.mine_about_ll, "field 'mineAboutLl'", LinearLayout.class);
    viewMineAboutLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'onClick'");
    target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    viewLogoutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView does no type check here, so any view class is accepted for this id; it
    // still throws if the id is absent.
    target.mineEmptyView = Utils.findRequiredView(source, R.id.mine_empty_view, "field 'mineEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineAddressLl = null;
    target.mineSuggestLl = null;
    target.mineAboutLl = null;
    target.logoutTv = null;
    target.mineEmptyView = null;

    // Listeners are detached through the kept views because the activity's fields were nulled just
    // above.
    viewMineAddressLl.setOnClickListener(null);
    viewMineAddressLl = null;
    viewMineSuggestLl.setOnClickListener(null);
    viewMineSuggestLl = null;
    viewMineAboutLl.setOnClickListener(null);
    viewMineAboutLl = null;
    viewLogoutTv.setOnClickListener(null);
    viewLogoutTv = null;

    this.target = null;
  }
}
