/*
 * Connects an upgradeShareActivity's view fields to the views in its layout, and later disconnects
 * them. The constructor looks up eleven views by id under a source view and stores each in the
 * matching field of the target. unbind clears those same fields and the stored target, and it may
 * run only once for each binding.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class upgradeShareActivity_ViewBinding<T extends upgradeShareActivity> implements Unbinder {
  /**
   * This is the activity whose fields were filled. It becomes null once unbind has run, which is
   * how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public upgradeShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the given class. A
    // missing view or a wrong type stops construction with an error, and the quoted field text
    // names the field in that error.
    target.shareCloseIv = Utils.findRequiredViewAsType(source, R.id.share_close_iv, "field 'shareCloseIv'", ImageView.class);
    target.gradeIv = Utils.findRequiredViewAsType(source, R.id.grade_iv, "field 'gradeIv'", ImageView.class);
    target.gradeWhiteStartIv = Utils.findRequiredViewAsType(source, R.id.grade_white_start_iv, "field 'gradeWhiteStartIv'", ImageView.class);
    target.gradeYellowStartIv = Utils.findRequiredViewAsType(source, R.id.grade_yellow_start_iv, "field 'gradeYellowStartIv'", ImageView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    target.gradeGiftCoinTv = Utils.findRequiredViewAsType(source, R.id.grade_gift_coin_tv, "field 'gradeGiftCoinTv'", TextView.class);
    target.gradeGiftCoinIv = Utils.findRequiredViewAsType(source, R.id.grade_gift_coin_iv, "field 'gradeGiftCoinIv'", ImageView.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
    target.starBgIv = Utils.findRequiredViewAsType(source, R.id.star_bg_iv, "field 'starBgIv'", ImageView.class);
    target.shareWxLl = Utils.findRequiredViewAsType(source, R.id.share_wx_ll, "field 'shareWxLl'", LinearLayout.class);
    target.shareFriendsWxLl = Utils.findRequiredViewAsType(source, R.id.share_friends_wx_ll, "field 'shareFriendsWxLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws, rather than quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareCloseIv = null;
    target.gradeIv = null;
    target.gradeWhiteStartIv = null;
    target.gradeYellowStartIv = null;
    target.gradeTv = null;
    target.gradeGiftCoinTv = null;
    target.gradeGiftCoinIv = null;
    target.infoLl = null;
    target.starBgIv = null;
    target.shareWxLl = null;
    target.shareFriendsWxLl = null;

    // The target is cleared after its fields, so this binding no longer refers to the activity and
    // the check above catches any later call.
    this.target = null;
  }
}
