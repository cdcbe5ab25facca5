/*
 * Wires the doll room screen's views into a DollRoomActivity. The constructor resolves each view
 * by resource id under the given root, checks it against the expected class and stores it in the
 * target's field; unbind nulls those same fields. Besides plain widgets it binds two
 * TXCloudVideoView instances and a danmaku view, so the layout must declare views of those types
 * at their ids. The held target marks whether the binding is live and allows exactly one unbind
 * after construction.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.welnoren.wawaji.R;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * T may be DollRoomActivity or a subclass. The fields are written directly, so they cannot be
 * private in the activity.
 */
public class DollRoomActivity_ViewBinding<T extends DollRoomActivity> implements Unbinder {
  protected T target;

  /**
   * Main-thread only. Every lookup is required, so a layout that lacks any of these ids, or uses
   * an incompatible view class for one, makes construction throw IllegalStateException with the
   * field description in its message.
   */
  @UiThread
  public DollRoomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'mBtnDone'", Button.class);
    target.mBtnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'mBtnSwitch'", Button.class);
    // The class argument, not the field name, decides what the layout must hold. btnStart,
    // btnAppointment, btnQueuing and btn_playing must be TextView or a subclass, while btnDone and
    // btnSwitch above must be Button.
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'mBtnStart'", TextView.class);
    target.mBtnAppointment = Utils.findRequiredViewAsType(source, R.id.btnAppointment, "field 'mBtnAppointment'", TextView.class);
    target.mBtnQueuing = Utils.findRequiredViewAsType(source, R.id.btnQueuing, "field 'mBtnQueuing'", TextView.class);
    target.mBtnPlaying = Utils.findRequiredViewAsType(source, R.id.btn_playing, "field 'mBtnPlaying'", TextView.class);
    target.mBtnDetail = Utils.findRequiredViewAsType(source, R.id.btnDetail, "field 'mBtnDetail'", ImageView.class);
    // imageCoin is checked as a LinearLayout, so the layout must use that container class or a
    // subclass of it for this id.
    target.mImageCoin = Utils.findRequiredViewAsType(source, R.id.imageCoin, "field 'mImageCoin'", LinearLayout.class);
    target.imageSound = Utils.findRequiredViewAsType(source, R.id.imageSound, "field 'imageSound'", ImageView.class);
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.startLayout, "field 'startLayout'", RelativeLayout.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operateLayout, "field 'operateLayout'", LinearLayout.class);
    target.onLookerLayout = Utils.findRequiredViewAsType(source, R.id.onLookerLayout, "field 'onLookerLayout'", LinearLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", Button.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tvPeopleNum, "field 'tvPeopleNum'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatarImage, "field 'avatarImage'", ImageView.class);
    // avatarImage and the five numbered avatar images are six separate required ids. Removing any
    // one of them from the layout makes binding fail for the whole screen.
    target.avatarImage1 = Utils.findRequiredViewAsType(source, R.id.avatarImage1, "field 'avatarImage1'", ImageView.class);
    target.avatarImage2 = Utils.findRequiredViewAsType(source, R.id.avatarImage2, "field 'avatarImage2'", ImageView.class);
    target.avatarImage3 = Utils.findRequiredViewAsType(source, R.id.avatarImage3, "field 'avatarImage3'", ImageView.class);
    target.avatarImage4 = Utils.findRequiredViewAsType(source, R.id.avatarImage4, "field 'avatarImage4'", ImageView.class);
    target.avatarImage5 = Utils.findRequiredViewAsType(source, R.id.avatarImage5, "field 'avatarImage5'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", LinearLayout.class);
    target.mWatchLayout = Utils.findRequiredViewAsType(source, R.id.watchLayout, "field 'mWatchLayout'", RelativeLayout.class);
    // Both video views are checked as TXCloudVideoView from the com.tencent.rtmp package, so a
    // view of another class at either id fails the check.
    target.mWatchVideoViewFont = Utils.findRequiredViewAsType(source, R.id.watchVideoViewFont, "field 'mWatchVideoViewFont'", TXCloudVideoView.class);
    target.mWatchVideoViewSide = Utils.findRequiredViewAsType(source, R.id.watchVideoViewSide, "field 'mWatchVideoViewSide'", TXCloudVideoView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
    target.upTv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'upTv'", ImageView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", ImageView.class);
    target.downTv = Utils.findRequiredViewAsType(source, R.id.down_tv, "field 'downTv'", ImageView.class);
    target.inputDanmuEt = Utils.findRequiredViewAsType(source, R.id.input_danmu_et, "field 'inputDanmuEt'", EditText.class);
    target.sendDanmuTv = Utils.findRequiredViewAsType(source, R.id.send_danmu_tv, "field 'sendDanmuTv'", TextView.class);
    target.danmuLl = Utils.findRequiredViewAsType(source, R.id.danmu_ll, "field 'danmuLl'", LinearLayout.class);
    target.sendDanmuLl = Utils.findRequiredViewAsType(source, R.id.send_danmu_ll, "field 'sendDanmuLl'", LinearLayout.class);
    // IDanmakuView is an interface, so the check passes for any view class at this id that
    // implements it.
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'mDanmakuView'", IDanmakuView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", RelativeLayout.class);
  }

  /**
   * Releases the references set by the constructor. CallSuper obliges overriding subclasses to
   * call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if called twice, because the last step clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same 39 fields the constructor set, in the same order. A field added to the
    // constructor but not here keeps pointing at the old view.
    target.mBtnDone = null;
    target.mBtnSwitch = null;
    target.mBtnStart = null;
    target.mBtnAppointment = null;
    target.mBtnQueuing = null;
    target.mBtnPlaying = null;
    target.mBtnDetail = null;
    target.mImageCoin = null;
    target.imageSound = null;
    target.startLayout = null;
    target.operateLayout = null;
    target.onLookerLayout = null;
    target.addBtn = null;
    target.progressLayout = null;
    target.tvTime = null;
    target.tvPeopleNum = null;
    target.tvCoin = null;
    target.avatarImage = null;
    target.avatarImage1 = null;
    target.avatarImage2 = null;
    target.avatarImage3 = null;
    target.avatarImage4 = null;
    target.avatarImage5 = null;
    target.tvUserName = null;
    target.avatarLayout = null;
    target.mWatchLayout = null;
    target.mWatchVideoViewFont = null;
    target.mWatchVideoViewSide = null;
    target.noticeTv = null;
    target.upTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.downTv = null;
    target.inputDanmuEt = null;
    target.sendDanmuTv = null;
    target.danmuLl = null;
    target.sendDanmuLl = null;
    target.mDanmakuView = null;
    target.btnLayout = null;

    // Marks the binding as released so the guard above rejects any further call.
    this.target = null;
  }
}
