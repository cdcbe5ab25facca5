/*
 * Binds the seven views of a PanGiftListAdapter.DebounceViewHolder, the prize row's level badge,
 * image and texts, and later releases them, through ButterKnife's Unbinder contract.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class PanGiftListAdapter$DebounceViewHolder_ViewBinding<T extends PanGiftListAdapter.DebounceViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. An id absent under source, or one that names a view of another type,
   * makes ButterKnife throw IllegalStateException naming the field, so the row layout must contain
   * all seven ids.
   */
  @UiThread
  public PanGiftListAdapter$DebounceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.panGiftLevelIv = Utils.findRequiredViewAsType(source, R.id.pan_gift_level_iv, "field 'panGiftLevelIv'", ImageView.class);
    target.giftLevelTv = Utils.findRequiredViewAsType(source, R.id.gift_level_tv, "field 'giftLevelTv'", TextView.class);
    target.giftLevelRl = Utils.findRequiredViewAsType(source, R.id.gift_level_rl, "field 'giftLevelRl'", RelativeLayout.class);
    target.panGiftIv = Utils.findRequiredViewAsType(source, R.id.pan_gift_iv, "field 'panGiftIv'", ImageView.class);
    target.panGiftNameTv = Utils.findRequiredViewAsType(source, R.id.pan_gift_name_tv, "field 'panGiftNameTv'", TextView.class);
    target.panGiftDescTv = Utils.findRequiredViewAsType(source, R.id.pan_gift_desc_tv, "field 'panGiftDescTv'", TextView.class);
    target.panGiftSpecTv = Utils.findRequiredViewAsType(source, R.id.pan_gift_spec_tv, "field 'panGiftSpecTv'", TextView.class);
  }

  /**
   * Nulls each field so the holder stops referencing the views, then drops target; calling it a
   * second time throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.panGiftLevelIv = null;
    target.giftLevelTv = null;
    target.giftLevelRl = null;
    target.panGiftIv = null;
    target.panGiftNameTv = null;
    target.panGiftDescTv = null;
    target.panGiftSpecTv = null;

    this.target = null;
  }
}
