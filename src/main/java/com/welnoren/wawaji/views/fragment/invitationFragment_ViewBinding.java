/*
 * Binds invitationFragment's four view fields and routes clicks on the send and close views to its
 * onViewClicked. Both clickable views are also kept in this object so unbind can detach their
 * listeners. unbind then nulls the fragment's fields and the target, so a second call throws.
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
import com.welnoren.wawaji.views.widget.VerificationCodeInput;

public class invitationFragment_ViewBinding<T extends invitationFragment> implements Unbinder {
  protected T target;

  /**
   * The send view, kept only so unbind can remove its click listener.
   */
  private View view2131296767;

  private View view2131296358;

  @UiThread
  public invitationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", VerificationCodeInput.class);
    View view;
    // A single lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.send_invitation_code_tv, "field 'sendInvitationCodeTv' and method 'onViewClicked'");
    target.sendInvitationCodeTv = Utils.castView(view, R.id.send_invitation_code_tv, "field 'sendInvitationCodeTv'", TextView.class);
    view2131296767 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invitationLl = Utils.findRequiredViewAsType(source, R.id.invitation_ll, "field 'invitationLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEt = null;
    target.sendInvitationCodeTv = null;
    target.invitationLl = null;
    target.closeIv = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;

    this.target = null;
  }
}
