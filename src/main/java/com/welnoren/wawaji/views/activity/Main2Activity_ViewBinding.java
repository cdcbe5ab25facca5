/*
 * Wires Main2Activity's fields to views in the inflated layout and sends taps on seventeen of
 * those views to the activity's onViewClicked. The constructor assigns every field in one pass and
 * fails fast when an id is missing or has another view type. Each clickable view is also kept in a
 * private field of this binder. unbind later clears the activity's fields, detaches the listeners
 * through those kept views and drops the target, which makes the binder single-use.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.ImgStringScrollLayout;

/**
 * Binds Main2Activity's drawer, header and list views, and routes the drawer entries and the
 * shortcut cards of its @OnClick list to onViewClicked.
 */
public class Main2Activity_ViewBinding<T extends Main2Activity> implements Unbinder {
  /**
   * This is null after unbind; unbind reads it to tell a first call from a repeated one.
   */
  protected T target;

  /**
   * Clickable views are kept here apart from the activity's fields. unbind nulls those fields
   * first and still needs these views to remove their listeners.
   */
  private View viewLeftMyName;

  private View viewLeftRechargeTv;

  private View viewLeftWeekCardIv;

  private View viewLeftMonthCardIv;

  private View viewLeftOrderLl;

  private View viewLeftWawaLl;

  private View viewLeftMissionLl;

  private View viewLeftFriendsLl;

  private View viewLeftInviteLl;

  private View viewLeftSettingLl;

  private View viewLeftBottomSuggestion;

  private View viewLeftBottomHelp;

  private View viewLeftBottomAbout;

  private View viewHomeCheckLl;

  private View viewHomeGameLl;

  private View viewHomeTreeLl;

  private View viewHomePlayLl;

  /**
   * Must run on the UI thread with source already holding the content view. target is final so the
   * anonymous listeners can call it.
   */
  @UiThread
  public Main2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, saved for
    // unbind and then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text names the field in that message.
    target.mineLevelIv = Utils.findRequiredViewAsType(source, R.id.mine_level_iv, "field 'mineLevelIv'", ImageView.class);
    target.gradeIv = Utils.findRequiredViewAsType(source, R.id.grade_iv, "field 'gradeIv'", ImageView.class);
    target.leftMineGradeProgress = Utils.findRequiredViewAsType(source, R.id.left_mine_grade_progress, "field 'leftMineGradeProgress'", ProgressBar.class);
    target.leftUpgradedTv = Utils.findRequiredViewAsType(source, R.id.left_upgraded_tv, "field 'leftUpgradedTv'", TextView.class);
    // For clickable views the lookup and the cast are split, so one view instance serves both the
    // field and the listener. The message text names the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.left_my_name, "field 'leftMyName' and method 'onViewClicked'");
    target.leftMyName = Utils.castView(view, R.id.left_my_name, "field 'leftMyName'", TextView.class);
    viewLeftMyName = view;
    // DebouncingOnClickListener lets the first of a burst of taps through and drops the rest, so a
    // double tap does not run onViewClicked twice. onViewClicked receives the tapped view and
    // tells the entries apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coin text and sex icon are display-only and get no listener.
    target.leftMineCoinTv = Utils.findRequiredViewAsType(source, R.id.left_mine_coin_tv, "field 'leftMineCoinTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_recharge_tv, "field 'leftRechargeTv' and method 'onViewClicked'");
    target.leftRechargeTv = Utils.castView(view, R.id.left_recharge_tv, "field 'leftRechargeTv'", TextView.class);
    viewLeftRechargeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_week_card_iv, "field 'leftWeekCardIv' and method 'onViewClicked'");
    target.leftWeekCardIv = Utils.castView(view, R.id.left_week_card_iv, "field 'leftWeekCardIv'", ImageView.class);
    viewLeftWeekCardIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_month_card_iv, "field 'leftMonthCardIv' and method 'onViewClicked'");
    target.leftMonthCardIv = Utils.castView(view, R.id.left_month_card_iv, "field 'leftMonthCardIv'", ImageView.class);
    viewLeftMonthCardIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is orderLl while the id is left_order_ll. If either is renamed, the id and the
    // message string here must follow.
    view = Utils.findRequiredView(source, R.id.left_order_ll, "field 'orderLl' and method 'onViewClicked'");
    target.orderLl = Utils.castView(view, R.id.left_order_ll, "field 'orderLl'", LinearLayout.class);
    viewLeftOrderLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_wawa_ll, "field 'leftWawaLl' and method 'onViewClicked'");
    target.leftWawaLl = Utils.castView(view, R.id.left_wawa_ll, "field 'leftWawaLl'", LinearLayout.class);
    viewLeftWawaLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_mission_ll, "field 'leftMissionLl' and method 'onViewClicked'");
    target.leftMissionLl = Utils.castView(view, R.id.left_mission_ll, "field 'leftMissionLl'", LinearLayout.class);
    viewLeftMissionLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_friends_ll, "field 'leftFriendsLl' and method 'onViewClicked'");
    target.leftFriendsLl = Utils.castView(view, R.id.left_friends_ll, "field 'leftFriendsLl'", LinearLayout.class);
    viewLeftFriendsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_invite_ll, "field 'leftInviteLl' and method 'onViewClicked'");
    target.leftInviteLl = Utils.castView(view, R.id.left_invite_ll, "field 'leftInviteLl'", LinearLayout.class);
    viewLeftInviteLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_setting_ll, "field 'leftSettingLl' and method 'onViewClicked'");
    target.leftSettingLl = Utils.castView(view, R.id.left_setting_ll, "field 'leftSettingLl'", LinearLayout.class);
    viewLeftSettingLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_bottom_suggestion, "field 'leftBottomSuggestion' and method 'onViewClicked'");
    target.leftBottomSuggestion = Utils.castView(view, R.id.left_bottom_suggestion, "field 'leftBottomSuggestion'", TextView.class);
    viewLeftBottomSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_bottom_help, "field 'leftBottomHelp' and method 'onViewClicked'");
    target.leftBottomHelp = Utils.castView(view, R.id.left_bottom_help, "field 'leftBottomHelp'", TextView.class);
    viewLeftBottomHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_bottom_about, "field 'leftBottomAbout' and method 'onViewClicked'");
    target.leftBottomAbout = Utils.castView(view, R.id.left_bottom_about, "field 'leftBottomAbout'", TextView.class);
    viewLeftBottomAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // goToPayTv is bound as an ImageView and gets no click handler from this binder.
    target.goToPayTv = Utils.findRequiredViewAsType(source, R.id.go_to_pay_tv, "field 'goToPayTv'", ImageView.class);
    // From here to titleRightIv come the drawer, toolbar, list and tab/pager views, which are only
    // looked up.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.idDrawer = Utils.findRequiredViewAsType(source, R.id.id_drawer, "field 'idDrawer'", LinearLayout.class);
    target.imgStringScrollLayout = Utils.findRequiredViewAsType(source, R.id.img_string_scroll_layout, "field 'imgStringScrollLayout'", ImgStringScrollLayout.class);
    target.activityRv = Utils.findRequiredViewAsType(source, R.id.activity_rv, "field 'activityRv'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // The tab layout uses the framework id android.R.id.tabs rather than an app id, so the layout
    // must declare it as @android:id/tabs.
    target.tabLayout = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.IDTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'IDTv'", TextView.class);
    // The check-in row, its day count and its label are bound for display only; taps on the
    // check-in card go through home_check_ll below.
    target.goCheckInLl = Utils.findRequiredViewAsType(source, R.id.go_check_in_ll, "field 'goCheckInLl'", LinearLayout.class);
    target.totalDaysTv = Utils.findRequiredViewAsType(source, R.id.total_days_tv, "field 'totalDaysTv'", TextView.class);
    target.goCheckInTv = Utils.findRequiredViewAsType(source, R.id.go_check_in_tv, "field 'goCheckInTv'", TextView.class);
    // The four home shortcut cards follow the same pattern as the drawer entries and report to the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.home_check_ll, "field 'homeCheckLl' and method 'onViewClicked'");
    target.homeCheckLl = Utils.castView(view, R.id.home_check_ll, "field 'homeCheckLl'", LinearLayout.class);
    viewHomeCheckLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_game_ll, "field 'homeGameLl' and method 'onViewClicked'");
    target.homeGameLl = Utils.castView(view, R.id.home_game_ll, "field 'homeGameLl'", LinearLayout.class);
    viewHomeGameLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tree_ll, "field 'homeTreeLl' and method 'onViewClicked'");
    target.homeTreeLl = Utils.castView(view, R.id.home_tree_ll, "field 'homeTreeLl'", LinearLayout.class);
    viewHomeTreeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_play_ll, "field 'homePlayLl' and method 'onViewClicked'");
    target.homePlayLl = Utils.castView(view, R.id.home_play_ll, "field 'homePlayLl'", LinearLayout.class);
    viewHomePlayLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If any earlier lookup throws, the fields already set stay assigned
    // and the constructor returns no binder.
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
  }

  /**
   * Single use: the null check below turns a second call into an IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block, any use of these fields in the activity reads null.
    target.mineLevelIv = null;
    target.gradeIv = null;
    target.leftMineGradeProgress = null;
    target.leftUpgradedTv = null;
    target.leftMyName = null;
    target.leftMineCoinTv = null;
    target.sexIv = null;
    target.leftRechargeTv = null;
    target.leftWeekCardIv = null;
    target.leftMonthCardIv = null;
    target.orderLl = null;
    target.leftWawaLl = null;
    target.leftMissionLl = null;
    target.leftFriendsLl = null;
    target.leftInviteLl = null;
    target.leftSettingLl = null;
    target.leftBottomSuggestion = null;
    target.leftBottomHelp = null;
    target.leftBottomAbout = null;
    target.goToPayTv = null;
    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.idDrawer = null;
    target.imgStringScrollLayout = null;
    target.activityRv = null;
    target.appbar = null;
    target.collapsingToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.IDTv = null;
    target.goCheckInLl = null;
    target.totalDaysTv = null;
    target.goCheckInTv = null;
    target.homeCheckLl = null;
    target.homeGameLl = null;
    target.homeTreeLl = null;
    target.homePlayLl = null;
    target.titleRightIv = null;

    // Listeners are removed through the saved views because the activity's copies are already
    // null. Each removal also drops that listener's reference to target.
    viewLeftMyName.setOnClickListener(null);
    viewLeftMyName = null;
    viewLeftRechargeTv.setOnClickListener(null);
    viewLeftRechargeTv = null;
    viewLeftWeekCardIv.setOnClickListener(null);
    viewLeftWeekCardIv = null;
    viewLeftMonthCardIv.setOnClickListener(null);
    viewLeftMonthCardIv = null;
    viewLeftOrderLl.setOnClickListener(null);
    viewLeftOrderLl = null;
    viewLeftWawaLl.setOnClickListener(null);
    viewLeftWawaLl = null;
    viewLeftMissionLl.setOnClickListener(null);
    viewLeftMissionLl = null;
    viewLeftFriendsLl.setOnClickListener(null);
    viewLeftFriendsLl = null;
    viewLeftInviteLl.setOnClickListener(null);
    viewLeftInviteLl = null;
    viewLeftSettingLl.setOnClickListener(null);
    viewLeftSettingLl = null;
    viewLeftBottomSuggestion.setOnClickListener(null);
    viewLeftBottomSuggestion = null;
    viewLeftBottomHelp.setOnClickListener(null);
    viewLeftBottomHelp = null;
    viewLeftBottomAbout.setOnClickListener(null);
    viewLeftBottomAbout = null;
    viewHomeCheckLl.setOnClickListener(null);
    viewHomeCheckLl = null;
    viewHomeGameLl.setOnClickListener(null);
    viewHomeGameLl = null;
    viewHomeTreeLl.setOnClickListener(null);
    viewHomeTreeLl = null;
    viewHomePlayLl.setOnClickListener(null);
    viewHomePlayLl = null;

    // Clearing target last marks the binder as spent for the check at the top of unbind.
    this.target = null;
  }
}
