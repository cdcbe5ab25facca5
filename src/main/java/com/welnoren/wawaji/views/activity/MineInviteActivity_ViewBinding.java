/*
 * Connects MineInviteActivity's fields to views in the inflated layout and sends taps on the share
 * text to onViewClicked. unbind reverses this: it nulls the fields and detaches the listener, and
 * a second call throws.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.VerificationCodeInput;

public class MineInviteActivity_ViewBinding <T extends MineInviteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View inviteShareView;

  @UiThread
  public MineInviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.code_input_et, "field 'codeInputEt'", VerificationCodeInput.class);
    // A single lookup serves both the field and the click method, so the error message names both.
    View view = Utils.findRequiredView(source, R.id.invite_share_tv, "field 'inviteShareTv' and method 'onViewClicked'");
    target.inviteShareTv = Utils.castView(view, R.id.invite_share_tv, "field 'inviteShareTv'", TextView.class);
      inviteShareView = view;
    // Taps go through a debouncing listener, so rapid repeat clicks do not trigger several share
    // flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.inviteGiftDescTv = Utils.findRequiredViewAsType(source, R.id.invite_gift_desc_tv, "field 'inviteGiftDescTv'", TextView.class);
    target.ruleTitleTv = Utils.findRequiredViewAsType(source, R.id.rule_title_tv, "field 'ruleTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.codeInputEt = null;
    target.inviteShareTv = null;
    target.inviteGiftDescTv = null;
    target.ruleTitleTv = null;

      // The listener is removed before the reference is dropped, so the view no longer holds a
      // path back to the activity.
      inviteShareView.setOnClickListener(null);
        inviteShareView = null;
        this.target = null;
  }
}
