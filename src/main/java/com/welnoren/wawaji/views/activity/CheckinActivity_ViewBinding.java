/*
 * Wires the check-in screen's views into a CheckinActivity. The constructor finds each view by its
 * resource id under the given root and stores it in the matching field of the target. unbind later
 * sets every one of those fields back to null. The target reference is the only state held, and it
 * also marks whether the binding is live: it is set at construction and cleared at the end of
 * unbind, so unbind can run only once after the constructor.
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
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

/**
 * Generic over T so the same binding serves CheckinActivity or a subclass. The fields are assigned
 * directly rather than through setters, so they must be visible from this package.
 */
public class CheckinActivity_ViewBinding<T extends CheckinActivity> implements Unbinder {
  /**
   * Activity whose fields were filled, kept so unbind can reach the same fields; it is null once
   * unbind has run.
   */
  protected T target;

  /**
   * Must run on the main thread, with source already holding the layout that contains every id
   * below. A lookup that finds no view, or finds a view of the wrong class, throws
   * IllegalStateException with the field description string in its message. A missing id in the
   * layout therefore fails here rather than later as a null field.
   */
  @UiThread
  public CheckinActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each call finds the view with the given id under source and checks it against the last
    // argument. For btn_back the layout must hold a TextView or a subclass, whatever the field
    // name suggests.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.titleBarRl = Utils.findRequiredViewAsType(source, R.id.title_bar_rl, "field 'titleBarRl'", RelativeLayout.class);
    target.stepOneIv = Utils.findRequiredViewAsType(source, R.id.step_one_iv, "field 'stepOneIv'", ImageView.class);
    target.stepOneNameTv = Utils.findRequiredViewAsType(source, R.id.step_one_name_tv, "field 'stepOneNameTv'", TextView.class);
    target.stepTwoIv = Utils.findRequiredViewAsType(source, R.id.step_two_iv, "field 'stepTwoIv'", ImageView.class);
    target.stepTwoNameTv = Utils.findRequiredViewAsType(source, R.id.step_two_name_tv, "field 'stepTwoNameTv'", TextView.class);
    target.stepThreeIv = Utils.findRequiredViewAsType(source, R.id.step_three_iv, "field 'stepThreeIv'", ImageView.class);
    target.stepThreeNameTv = Utils.findRequiredViewAsType(source, R.id.step_three_name_tv, "field 'stepThreeNameTv'", TextView.class);
    target.stepFourIv = Utils.findRequiredViewAsType(source, R.id.step_four_iv, "field 'stepFourIv'", ImageView.class);
    target.stepFourNameTv = Utils.findRequiredViewAsType(source, R.id.step_four_name_tv, "field 'stepFourNameTv'", TextView.class);
    target.stepFiveIv = Utils.findRequiredViewAsType(source, R.id.step_five_iv, "field 'stepFiveIv'", ImageView.class);
    target.stepFiveNameTv = Utils.findRequiredViewAsType(source, R.id.step_five_name_tv, "field 'stepFiveNameTv'", TextView.class);
    // Steps one to five are bound first as icon and name pairs, then as text views interleaved
    // with the four connector views between consecutive steps. Each assignment is independent, so
    // the order of lookups has no effect on the result.
    target.stepOneTv = Utils.findRequiredViewAsType(source, R.id.step_one_tv, "field 'stepOneTv'", TextView.class);
    // Connector views use findRequiredView, which only checks that the view exists and returns a
    // plain View. Their fields need no cast, and the layout may use any view class for them.
    target.stepOneToTwoV = Utils.findRequiredView(source, R.id.step_one_to_two_v, "field 'stepOneToTwoV'");
    target.stepTwoTv = Utils.findRequiredViewAsType(source, R.id.step_two_tv, "field 'stepTwoTv'", TextView.class);
    target.stepTwoToThreeV = Utils.findRequiredView(source, R.id.step_two_to_three_v, "field 'stepTwoToThreeV'");
    target.stepThreeTv = Utils.findRequiredViewAsType(source, R.id.step_three_tv, "field 'stepThreeTv'", TextView.class);
    target.stepThreeToFourV = Utils.findRequiredView(source, R.id.step_three_to_four_v, "field 'stepThreeToFourV'");
    target.stepFourTv = Utils.findRequiredViewAsType(source, R.id.step_four_tv, "field 'stepFourTv'", TextView.class);
    target.stepFourToFiveV = Utils.findRequiredView(source, R.id.step_four_to_five_v, "field 'stepFourToFiveV'");
    target.stepFiveTv = Utils.findRequiredViewAsType(source, R.id.step_five_tv, "field 'stepFiveTv'", TextView.class);
    // Steps six to ten repeat the pattern of steps one to five: icon and name pairs first, then
    // text views with connectors from six-to-seven through nine-to-ten. No connector is bound
    // between steps five and six.
    target.stepSixIv = Utils.findRequiredViewAsType(source, R.id.step_six_iv, "field 'stepSixIv'", ImageView.class);
    target.stepSixNameTv = Utils.findRequiredViewAsType(source, R.id.step_six_name_tv, "field 'stepSixNameTv'", TextView.class);
    target.stepSevenIv = Utils.findRequiredViewAsType(source, R.id.step_seven_iv, "field 'stepSevenIv'", ImageView.class);
    target.stepSevenNameTv = Utils.findRequiredViewAsType(source, R.id.step_seven_name_tv, "field 'stepSevenNameTv'", TextView.class);
    target.stepEightIv = Utils.findRequiredViewAsType(source, R.id.step_eight_iv, "field 'stepEightIv'", ImageView.class);
    target.stepEightNameTv = Utils.findRequiredViewAsType(source, R.id.step_eight_name_tv, "field 'stepEightNameTv'", TextView.class);
    target.stepNineIv = Utils.findRequiredViewAsType(source, R.id.step_nine_iv, "field 'stepNineIv'", ImageView.class);
    target.stepNineNameTv = Utils.findRequiredViewAsType(source, R.id.step_nine_name_tv, "field 'stepNineNameTv'", TextView.class);
    target.stepTenIv = Utils.findRequiredViewAsType(source, R.id.step_ten_iv, "field 'stepTenIv'", ImageView.class);
    target.stepTenNameTv = Utils.findRequiredViewAsType(source, R.id.step_ten_name_tv, "field 'stepTenNameTv'", TextView.class);
    target.stepSixTv = Utils.findRequiredViewAsType(source, R.id.step_six_tv, "field 'stepSixTv'", TextView.class);
    target.stepSixToSevenV = Utils.findRequiredView(source, R.id.step_six_to_seven_v, "field 'stepSixToSevenV'");
    target.stepSevenTv = Utils.findRequiredViewAsType(source, R.id.step_seven_tv, "field 'stepSevenTv'", TextView.class);
    target.stepSevenToEightV = Utils.findRequiredView(source, R.id.step_seven_to_eight_v, "field 'stepSevenToEightV'");
    target.stepEightTv = Utils.findRequiredViewAsType(source, R.id.step_eight_tv, "field 'stepEightTv'", TextView.class);
    target.stepEightToNineV = Utils.findRequiredView(source, R.id.step_eight_to_nine_v, "field 'stepEightToNineV'");
    target.stepNineTv = Utils.findRequiredViewAsType(source, R.id.step_nine_tv, "field 'stepNineTv'", TextView.class);
    target.stepNineToTenV = Utils.findRequiredView(source, R.id.step_nine_to_ten_v, "field 'stepNineToTenV'");
    target.stepTenTv = Utils.findRequiredViewAsType(source, R.id.step_ten_tv, "field 'stepTenTv'", TextView.class);
    // The remaining lookups cover the bottom panel and the check-in controls, and each is required
    // like the step views above.
    target.bottomInfoLl = Utils.findRequiredViewAsType(source, R.id.bottom_info_ll, "field 'bottomInfoLl'", LinearLayout.class);
    target.todayCoinTv = Utils.findRequiredViewAsType(source, R.id.today_coin_tv, "field 'todayCoinTv'", TextView.class);
    target.signInTv = Utils.findRequiredViewAsType(source, R.id.sign_in_tv, "field 'signInTv'", TextView.class);
    target.continuousDaysTv = Utils.findRequiredViewAsType(source, R.id.continuous_days_tv, "field 'continuousDaysTv'", TextView.class);
    target.totalGetCoinsTv = Utils.findRequiredViewAsType(source, R.id.total_get_coins_tv, "field 'totalGetCoinsTv'", TextView.class);
    target.todayOrTomorrowTv = Utils.findRequiredViewAsType(source, R.id.today_or_tomorrow_tv, "field 'todayOrTomorrowTv'", TextView.class);
    target.checkInIv = Utils.findRequiredViewAsType(source, R.id.check_in_iv, "field 'checkInIv'", ImageView.class);
  }

  /**
   * Clears every field the constructor set so the activity no longer holds the view tree.
   * Subclasses that override this must call through, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The value is read into a local first so the null test and the field writes use the same
    // reference. A second call, after this.target was cleared below, finds null and throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The field list matches the constructor's one for one, 47 fields in all. A binding added
    // above without being cleared here leaves that view referenced after unbind.
    target.btnBack = null;
    target.titleBarRl = null;
    target.stepOneIv = null;
    target.stepOneNameTv = null;
    target.stepTwoIv = null;
    target.stepTwoNameTv = null;
    target.stepThreeIv = null;
    target.stepThreeNameTv = null;
    target.stepFourIv = null;
    target.stepFourNameTv = null;
    target.stepFiveIv = null;
    target.stepFiveNameTv = null;
    target.stepOneTv = null;
    target.stepOneToTwoV = null;
    target.stepTwoTv = null;
    target.stepTwoToThreeV = null;
    target.stepThreeTv = null;
    target.stepThreeToFourV = null;
    target.stepFourTv = null;
    target.stepFourToFiveV = null;
    target.stepFiveTv = null;
    target.stepSixIv = null;
    target.stepSixNameTv = null;
    target.stepSevenIv = null;
    target.stepSevenNameTv = null;
    target.stepEightIv = null;
    target.stepEightNameTv = null;
    target.stepNineIv = null;
    target.stepNineNameTv = null;
    target.stepTenIv = null;
    target.stepTenNameTv = null;
    target.stepSixTv = null;
    target.stepSixToSevenV = null;
    target.stepSevenTv = null;
    target.stepSevenToEightV = null;
    target.stepEightTv = null;
    target.stepEightToNineV = null;
    target.stepNineTv = null;
    target.stepNineToTenV = null;
    target.stepTenTv = null;
    target.bottomInfoLl = null;
    target.todayCoinTv = null;
    target.signInTv = null;
    target.continuousDaysTv = null;
    target.totalGetCoinsTv = null;
    target.todayOrTomorrowTv = null;
    target.checkInIv = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
