/*
 * Looks up the profile display views by type. Each clickable view is found, cast into the
 * fragment's field, kept untyped in a field of this binding and given a listener, and every
 * listener calls the same target.onClick with the clicked view. unbind nulls all seventeen
 * fragment fields, strips the listener from each kept view and drops the target, so a second call
 * throws.
 */
package com.welnoren.wawaji.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MineFragment's views and routes the eleven clickable rows to onClick. The view fields are
 * named after the ids of the fragment's @OnClick list. Its twelfth literal id (2131296631) has no
 * case in onClick and no field, so it is not bound.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * The mine_mission_ll view, kept so unbind can clear its listener.
   */
  private View view2131296614;

  /**
   * The more_iv view, kept so unbind can clear its listener.
   */
  private View view2131296637;

  /**
   * The mine_coin_ll view, kept so unbind can clear its listener.
   */
  private View view2131296603;

  /**
   * The mine_doll_ll view, kept so unbind can clear its listener.
   */
  private View view2131296611;

  /**
   * The mine_level_ll view, kept so unbind can clear its listener.
   */
  private View view2131296609;

  /**
   * The mine_friend_ll view, kept so unbind can clear its listener.
   */
  private View view2131296606;

  /**
   * The mine_good_ll view, kept so unbind can clear its listener.
   */
  private View view2131296613;

  /**
   * The mine_help_ll view, kept so unbind can clear its listener.
   */
  private View view2131296617;

  /**
   * The mine_setting_ll view, kept so unbind can clear its listener.
   */
  private View view2131296607;

  /**
   * The mine_order_ll view, kept so unbind can clear its listener.
   */
  private View view2131296608;

  /**
   * The mine_invite_ll view, kept so unbind can clear its listener.
   */
  private View view2131296604;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display-only views are bound with findRequiredViewAsType and get no listener. A missing id
    // or a wrong type throws here and stops the binding.
    target.headerLl = Utils.findRequiredViewAsType(source, R.id.header_ll, "field 'headerLl'", LinearLayout.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", CircleImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.level_iv, "field 'levelIv'", ImageView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    // Clickable views take two steps: findRequiredView for the raw view, then castView for the
    // typed fragment field.
    view = Utils.findRequiredView(source, R.id.mine_mission_ll, "field 'mineMissionLl' and method 'onClick'");
    // castView throws if mine_mission_ll is not a LinearLayout.
    target.mineMissionLl = Utils.castView(view, R.id.mine_mission_ll, "field 'mineMissionLl'", LinearLayout.class);
    view2131296614 = view;
    // The debouncing listener drops a click that follows too soon after another, then forwards the
    // clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // coinTv sits among the clickable views but is display-only.
    target.coinTv = Utils.findRequiredViewAsType(source, R.id.coin_tv, "field 'coinTv'", TextView.class);
    // moreIv is the only clickable ImageView; every other clickable view is cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'moreIv' and method 'onClick'");
    target.moreIv = Utils.castView(view, R.id.more_iv, "field 'moreIv'", ImageView.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coin_ll, "field 'mineCoinLl' and method 'onClick'");
    target.mineCoinLl = Utils.castView(view, R.id.mine_coin_ll, "field 'mineCoinLl'", LinearLayout.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_doll_ll, "field 'mineDollLl' and method 'onClick'");
    target.mineDollLl = Utils.castView(view, R.id.mine_doll_ll, "field 'mineDollLl'", LinearLayout.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_level_ll, "field 'mineLevelLl' and method 'onClick'");
    target.mineLevelLl = Utils.castView(view, R.id.mine_level_ll, "field 'mineLevelLl'", LinearLayout.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_friend_ll, "field 'mineFriendLl' and method 'onClick'");
    target.mineFriendLl = Utils.castView(view, R.id.mine_friend_ll, "field 'mineFriendLl'", LinearLayout.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_good_ll, "field 'mineGoodLl' and method 'onClick'");
    target.mineGoodLl = Utils.castView(view, R.id.mine_good_ll, "field 'mineGoodLl'", LinearLayout.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help_ll, "field 'mineHelpLl' and method 'onClick'");
    target.mineHelpLl = Utils.castView(view, R.id.mine_help_ll, "field 'mineHelpLl'", LinearLayout.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_ll, "field 'mineSettingLl' and method 'onClick'");
    target.mineSettingLl = Utils.castView(view, R.id.mine_setting_ll, "field 'mineSettingLl'", LinearLayout.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_ll, "field 'mineOrderLl' and method 'onClick'");
    target.mineOrderLl = Utils.castView(view, R.id.mine_order_ll, "field 'mineOrderLl'", LinearLayout.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_invite_ll, "field 'mineInviteLl' and method 'onClick'");
    target.mineInviteLl = Utils.castView(view, R.id.mine_invite_ll, "field 'mineInviteLl'", LinearLayout.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLl = null;
    target.avatarIv = null;
    target.nicknameTv = null;
    target.levelIv = null;
    target.idTv = null;
    target.mineMissionLl = null;
    target.coinTv = null;
    target.moreIv = null;
    target.mineCoinLl = null;
    target.mineDollLl = null;
    target.mineLevelLl = null;
    target.mineFriendLl = null;
    target.mineGoodLl = null;
    target.mineHelpLl = null;
    target.mineSettingLl = null;
    target.mineOrderLl = null;
    target.mineInviteLl = null;

    // Each listener captures the fragment, so removing it stops the view from holding the
    // fragment.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;

    this.target = null;
  }
}
