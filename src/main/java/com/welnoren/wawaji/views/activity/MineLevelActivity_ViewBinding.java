/*
 * Connects each of MineLevelActivity's view fields to its view in the inflated layout. Every view
 * is required, so the constructor fails if any one is missing. unbind nulls all of them and throws
 * if called a second time. No click listeners are attached here; the activity wires the back
 * button itself.
 */
package com.welnoren.wawaji.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

/**
 * Holds the activity only between construction and unbind. The field is cleared at the end of
 * unbind so that a repeat call can be detected.
 */
public class MineLevelActivity_ViewBinding<T extends MineLevelActivity> implements Unbinder {

    protected T target;

    @UiThread
    public MineLevelActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup both finds the view and checks its type. The message string names the field,
        // so a failure shows which binding broke.
        target.levelBgIv = Utils.findRequiredViewAsType(source, R.id.level_bg_iv, "field 'levelBgIv'", ImageView.class);
        target.mineLevelTv = Utils.findRequiredViewAsType(source, R.id.mine_level_tv, "field 'mineLevelTv'", TextView.class);
        target.leftMineGradeProgress = Utils.findRequiredViewAsType(source, R.id.left_mine_grade_progress, "field 'leftMineGradeProgress'", ProgressBar.class);
        target.levelNameTv = Utils.findRequiredViewAsType(source, R.id.level_name_tv, "field 'levelNameTv'", TextView.class);
        target.currentPointsTv = Utils.findRequiredViewAsType(source, R.id.current_points_tv, "field 'currentPointsTv'", TextView.class);
        target.levelDetailLl = Utils.findRequiredViewAsType(source, R.id.level_detail_ll, "field 'levelDetailLl'", LinearLayout.class);
        target.gradeIv = Utils.findRequiredViewAsType(source, R.id.grade_iv, "field 'gradeIv'", ImageView.class);
        target.gradeWhiteStartIv = Utils.findRequiredViewAsType(source, R.id.grade_white_start_iv, "field 'gradeWhiteStartIv'", ImageView.class);
        target.gradeYellowStartIv = Utils.findRequiredViewAsType(source, R.id.grade_yellow_start_iv, "field 'gradeYellowStartIv'", ImageView.class);
        // The back button is bound as a field only. Its click handler comes from the activity's
        // own findViewById call in onCreate.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
        target.titleBarRl = Utils.findRequiredViewAsType(source, R.id.title_bar_rl, "field 'titleBarRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails fast instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field means later code in the activity sees null instead of a detached
        // view. Any async callback that touches these fields must be ready for that.
        target.levelBgIv = null;
        target.mineLevelTv = null;
        target.leftMineGradeProgress = null;
        target.levelNameTv = null;
        target.currentPointsTv = null;
        target.levelDetailLl = null;
        target.gradeIv = null;
        target.gradeWhiteStartIv = null;
        target.gradeYellowStartIv = null;
        target.btnBack = null;
        target.titleBarRl = null;

        // Cleared last, so the guard at the top of unbind rejects a repeated call.
        this.target = null;
    }
}
