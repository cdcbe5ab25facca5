/*
 * ButterKnife binding for AboutActivity. The constructor resolves each annotated view from the
 * given root and stores it in the activity's fields. It also attaches a debounced click listener
 * that forwards to onViewClicked. unbind reverses this and may run only once per binding.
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

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View view2131296960;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired helpers throw when the id is absent or the view has a different type, so
    // the layout must contain all six ids with matching types.
    target.appNameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'appNameTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.versionTimeTv = Utils.findRequiredViewAsType(source, R.id.version_time_tv, "field 'versionTimeTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.update_now_tv, "field 'updateNowTv' and method 'onViewClicked'");
    target.updateNowTv = Utils.castView(view, R.id.update_now_tv, "field 'updateNowTv'", TextView.class);
    // Kept so that unbind can detach the listener even after the activity's own field has been
    // cleared.
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.userLl = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'userLl'", LinearLayout.class);
    target.openShopLl = Utils.findRequiredViewAsType(source, R.id.open_shop_ll, "field 'openShopLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appNameTv = null;
    target.versionTv = null;
    target.versionTimeTv = null;
    target.updateNowTv = null;
    target.userLl = null;
    target.openShopLl = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the activity.
    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    this.target = null;
  }
}
