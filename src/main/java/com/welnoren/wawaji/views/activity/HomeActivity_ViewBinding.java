/*
 * Binds HomeActivity's view fields and click handlers in the ButterKnife manner. The constructor
 * looks up each id under source and assigns it to the target's field; a missing view or one of the
 * wrong type throws. The two tab containers get debounced listeners that forward to onViewClicked.
 * unbind nulls every field, detaches both listeners and clears target, so a second call throws.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners; the other views need no
   * such reference.
   */
  private View view2131296406;

  private View view2131296408;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    target.tabImgHome = Utils.findRequiredViewAsType(source, R.id.tab_img_home, "field 'tabImgHome'", ImageView.class);
    target.tabTextHome = Utils.findRequiredViewAsType(source, R.id.tab_text_home, "field 'tabTextHome'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.doll_home, "field 'dollHome' and method 'onViewClicked'");
    target.dollHome = Utils.castView(view, R.id.doll_home, "field 'dollHome'", RelativeLayout.class);
    view2131296406 = view;
    // The debouncing listener drops rapid repeated taps, so a burst of clicks switches the page
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabImgMe = Utils.findRequiredViewAsType(source, R.id.tab_img_me, "field 'tabImgMe'", ImageView.class);
    target.tabTextMe = Utils.findRequiredViewAsType(source, R.id.tab_text_me, "field 'tabTextMe'", TextView.class);
    target.mineRed = Utils.findRequiredViewAsType(source, R.id.mine_red, "field 'mineRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.doll_me, "field 'dollMe' and method 'onViewClicked'");
    target.dollMe = Utils.castView(view, R.id.doll_me, "field 'dollMe'", RelativeLayout.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'mainBottom'", LinearLayout.class);
    target.goToPayTv = Utils.findRequiredViewAsType(source, R.id.go_to_pay_tv, "field 'goToPayTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainViewpager = null;
    target.tabImgHome = null;
    target.tabTextHome = null;
    target.ll = null;
    target.dollHome = null;
    target.tabImgMe = null;
    target.tabTextMe = null;
    target.mineRed = null;
    target.dollMe = null;
    target.mainBottom = null;
    target.goToPayTv = null;

    // Removing the listeners drops their references to the target activity, which the nulled
    // fields alone would not do.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;

    this.target = null;
  }
}
