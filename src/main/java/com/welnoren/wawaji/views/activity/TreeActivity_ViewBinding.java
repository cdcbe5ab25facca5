/*
 * Binds TreeActivity's view fields to views in a layout and wires four clickable views to its
 * onViewClicked method. The constructor looks up each id in source, checks its type and assigns it
 * to the matching field on target. The four clickable views are also kept in this object so unbind
 * can detach their listeners. unbind may be called at most once; it clears the target's bound
 * fields and listeners and leaves this binding holding nothing.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SnapUpCountDownTimerView;

public class TreeActivity_ViewBinding<T extends TreeActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; the other three View
   * fields serve the same purpose for their views.
   */
  private View sowRlView;

  private View treePickTvView;

  private View treeWateringTvView;

  private View treeShareTvView;

  /**
   * Must run on the UI thread, with source already holding every id below. A missing view, or a
   * view of the wrong class, makes the lookup throw, and the quoted text names the field in the
   * message.
   */
  @UiThread
  public TreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and holds the raw View before it is cast to the
    // field's type.
    View view;
    target.treeEmptyBg = Utils.findRequiredViewAsType(source, R.id.tree_empty_bg, "field 'treeEmptyBg'", ImageView.class);
    target.treeLitterIv = Utils.findRequiredViewAsType(source, R.id.tree_litter_iv, "field 'treeLitterIv'", ImageView.class);
    target.floorIv1 = Utils.findRequiredViewAsType(source, R.id.floor_iv1, "field 'floorIv1'", ImageView.class);
    target.floorIv2 = Utils.findRequiredViewAsType(source, R.id.floor_iv2, "field 'floorIv2'", ImageView.class);
    target.floorIv3 = Utils.findRequiredViewAsType(source, R.id.floor_iv3, "field 'floorIv3'", ImageView.class);
    target.treeCoinIv1 = Utils.findRequiredViewAsType(source, R.id.tree_coin_iv1, "field 'treeCoinIv1'", ImageView.class);
    target.treeCoinIv2 = Utils.findRequiredViewAsType(source, R.id.tree_coin_iv2, "field 'treeCoinIv2'", ImageView.class);
    target.treeCoinIv3 = Utils.findRequiredViewAsType(source, R.id.tree_coin_iv3, "field 'treeCoinIv3'", ImageView.class);
    target.treeCoinIv4 = Utils.findRequiredViewAsType(source, R.id.tree_coin_iv4, "field 'treeCoinIv4'", ImageView.class);
    target.treeCoinIv5 = Utils.findRequiredViewAsType(source, R.id.tree_coin_iv5, "field 'treeCoinIv5'", ImageView.class);
    target.treeCoinIv6 = Utils.findRequiredViewAsType(source, R.id.tree_coin_iv6, "field 'treeCoinIv6'", ImageView.class);
    target.treeCoinIv7 = Utils.findRequiredViewAsType(source, R.id.tree_coin_iv7, "field 'treeCoinIv7'", ImageView.class);
    target.treeCoinIv8 = Utils.findRequiredViewAsType(source, R.id.tree_coin_iv8, "field 'treeCoinIv8'", ImageView.class);
    target.coinAllTv = Utils.findRequiredViewAsType(source, R.id.coin_all_tv, "field 'coinAllTv'", TextView.class);
    target.sowInfoTv = Utils.findRequiredViewAsType(source, R.id.sow_info_tv, "field 'sowInfoTv'", TextView.class);
    target.sowPriceLl = Utils.findRequiredViewAsType(source, R.id.sow_price_ll, "field 'sowPriceLl'", LinearLayout.class);
    // Clickable views are looked up without a type first, so the same View can be cast into the
    // field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.sow_rl, "field 'sowRl' and method 'onViewClicked'");
    target.sowRl = Utils.castView(view, R.id.sow_rl, "field 'sowRl'", LinearLayout.class);
    sowRlView = view;
    // The debouncing listener drops rapid repeat clicks. All four clickable views forward to the
    // same onViewClicked and pass the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gainInfoLl = Utils.findRequiredViewAsType(source, R.id.gain_info_ll, "field 'gainInfoLl'", LinearLayout.class);
    target.treePickTitleTv = Utils.findRequiredViewAsType(source, R.id.tree_pick_title_tv, "field 'treePickTitleTv'", TextView.class);
    // The field and its id are both named RushBuyCountDownTimerView, capital first letter
    // included, and the names must match those on the activity exactly.
    target.RushBuyCountDownTimerView = Utils.findRequiredViewAsType(source, R.id.RushBuyCountDownTimerView, "field 'RushBuyCountDownTimerView'", SnapUpCountDownTimerView.class);
    target.treePickTimeLl = Utils.findRequiredViewAsType(source, R.id.tree_pick_time_ll, "field 'treePickTimeLl'", LinearLayout.class);
    target.treePickInfoTv = Utils.findRequiredViewAsType(source, R.id.tree_pick_info_tv, "field 'treePickInfoTv'", TextView.class);
    // Same pattern as sowRl: raw lookup, cast into the field, keep the View for unbind, then
    // attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.tree_pick_tv, "field 'treePickTv' and method 'onViewClicked'");
    target.treePickTv = Utils.castView(view, R.id.tree_pick_tv, "field 'treePickTv'", TextView.class);
    treePickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.treeWateringTitleTv = Utils.findRequiredViewAsType(source, R.id.tree_watering_title_tv, "field 'treeWateringTitleTv'", TextView.class);
    // The second countdown view, cast to the same SnapUpCountDownTimerView type as the pick
    // countdown above.
    target.wateringTimerView = Utils.findRequiredViewAsType(source, R.id.watering_timer_view, "field 'wateringTimerView'", SnapUpCountDownTimerView.class);
    target.treeWateringTimeLl = Utils.findRequiredViewAsType(source, R.id.tree_watering_time_ll, "field 'treeWateringTimeLl'", LinearLayout.class);
    target.treeWateringInfoTv = Utils.findRequiredViewAsType(source, R.id.tree_watering_info_tv, "field 'treeWateringInfoTv'", TextView.class);
    // The watering button follows the same clickable pattern and also routes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tree_watering_tv, "field 'treeWateringTv' and method 'onViewClicked'");
    target.treeWateringTv = Utils.castView(view, R.id.tree_watering_tv, "field 'treeWateringTv'", TextView.class);
    treeWateringTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.treeShareTitleTv = Utils.findRequiredViewAsType(source, R.id.tree_share_title_tv, "field 'treeShareTitleTv'", TextView.class);
    target.treeShareInfoTv = Utils.findRequiredViewAsType(source, R.id.tree_share_info_tv, "field 'treeShareInfoTv'", TextView.class);
    // The share button is the last of the four views that get a debounced listener.
    view = Utils.findRequiredView(source, R.id.tree_share_tv, "field 'treeShareTv' and method 'onViewClicked'");
    target.treeShareTv = Utils.castView(view, R.id.tree_share_tv, "field 'treeShareTv'", TextView.class);
    treeShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnBack and the remaining views are bound as plain fields; this class sets no listener on
    // them.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.titleBarRl = Utils.findRequiredViewAsType(source, R.id.title_bar_rl, "field 'titleBarRl'", RelativeLayout.class);
    target.sowPriceTv = Utils.findRequiredViewAsType(source, R.id.sow_price_tv, "field 'sowPriceTv'", TextView.class);
    target.shareNumTv = Utils.findRequiredViewAsType(source, R.id.share_num_tv, "field 'shareNumTv'", TextView.class);
  }

  /**
   * Releases the bindings so the activity no longer references these views; it must be called at
   * most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared, in the same order in which it was bound.
    target.treeEmptyBg = null;
    target.treeLitterIv = null;
    target.floorIv1 = null;
    target.floorIv2 = null;
    target.floorIv3 = null;
    target.treeCoinIv1 = null;
    target.treeCoinIv2 = null;
    target.treeCoinIv3 = null;
    target.treeCoinIv4 = null;
    target.treeCoinIv5 = null;
    target.treeCoinIv6 = null;
    target.treeCoinIv7 = null;
    target.treeCoinIv8 = null;
    target.coinAllTv = null;
    target.sowInfoTv = null;
    target.sowPriceLl = null;
    target.sowRl = null;
    target.gainInfoLl = null;
    target.treePickTitleTv = null;
    target.RushBuyCountDownTimerView = null;
    target.treePickTimeLl = null;
    target.treePickInfoTv = null;
    target.treePickTv = null;
    target.treeWateringTitleTv = null;
    target.wateringTimerView = null;
    target.treeWateringTimeLl = null;
    target.treeWateringInfoTv = null;
    target.treeWateringTv = null;
    target.treeShareTitleTv = null;
    target.treeShareInfoTv = null;
    target.treeShareTv = null;
    target.btnBack = null;
    target.titleBarRl = null;
    target.sowPriceTv = null;
    target.shareNumTv = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep it reachable from the view.
    sowRlView.setOnClickListener(null);
    sowRlView = null;
    treePickTvView.setOnClickListener(null);
    treePickTvView = null;
    treeWateringTvView.setOnClickListener(null);
    treeWateringTvView = null;
    treeShareTvView.setOnClickListener(null);
    treeShareTvView = null;

    // Clearing target last marks this binding as used, and the null check above relies on that.
    this.target = null;
  }
}
