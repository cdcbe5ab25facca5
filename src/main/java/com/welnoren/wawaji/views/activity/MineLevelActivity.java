/*
 * Shows the signed-in user's level: an icon, a name and the progress of points within the current
 * level band. onCreate hides the base header, makes room for the status bar on newer Android
 * versions, wires the back button and calls getLevelInfo. That method fetches the level data,
 * caches it in SharedPrefUtils and then fills the views.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.levelRsp;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SharedPrefUtils;
import welnoren.com.commentlib.utils.SystemUtil;

public class MineLevelActivity extends BaseAppActivity {

    @BindView(R.id.level_bg_iv)
    ImageView levelBgIv;
    @BindView(R.id.mine_level_tv)
    TextView mineLevelTv;
    @BindView(R.id.left_mine_grade_progress)
    ProgressBar leftMineGradeProgress;
    @BindView(R.id.level_name_tv)
    TextView levelNameTv;
    @BindView(R.id.current_points_tv)
    TextView currentPointsTv;
    @BindView(R.id.level_detail_ll)
    LinearLayout levelDetailLl;
    @BindView(R.id.grade_iv)
    ImageView gradeIv;
    @BindView(R.id.grade_white_start_iv)
    ImageView gradeWhiteStartIv;
    @BindView(R.id.grade_yellow_start_iv)
    ImageView gradeYellowStartIv;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.title_bar_rl)
    RelativeLayout titleBarRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_level);
        ButterKnife.bind(this);
        // The layout provides its own title bar with a back button, so the base class header is
        // hidden.
        setHeadVisibility(View.GONE);

        // From Lollipop on, the placeholder status bar view is hidden. The title bar is pushed
        // down by the real status bar height instead, so it does not sit under the system bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout linear_bar = findViewById(R.id.status_bar_ll);
            linear_bar.setVisibility(View.GONE);
            int statusHeight = SystemUtil.getStatusBarHeight(this);
            RelativeLayout titleBar = findViewById(R.id.title_bar_rl);
            SystemUtil.setViewMargin(titleBar, 0, statusHeight, 0, 0);
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getLevelInfo();
    }

    /**
     * Returns without any request or feedback when there is no user or token.
     */
    public void getLevelInfo() {
        if (UserInfoManager.getInstance().getUserInfoBean() == null || TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken())) {
            return;
        }
        // Unlike the invite screen, the token goes in the query string without any signature. The
        // "Bearer " prefix is stripped first.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/usg/level/"
                + UserInfoManager.getInstance().getUserInfoBean().getId()
                + "?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", "");

        // Network errors are ignored, so the views keep their layout defaults.
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Only fastjson parse errors are caught here. A null parsed response would not be
                // covered by this catch.
                try {
                    levelRsp levelResponse = JSONUtils.jsonString2Bean(response, levelRsp.class);
                    if (levelResponse.getResult() != null) {
                        levelRsp.ResultBean resultBean = levelResponse.getResult();

                        // Each reply with a result is cached in shared preferences before the
                        // views are filled, so other screens can read the latest level data.
                        SharedPrefUtils.getInstance().setsNeedPhint(resultBean.getNeedPoints());
                        SharedPrefUtils.getInstance().setPhint(resultBean.getPoints());
                        SharedPrefUtils.getInstance().setsLevelicon(resultBean.getLevelIcon());
                        SharedPrefUtils.getInstance().setsLevelName(resultBean.getLevelName());
                        // The icon is loaded only when a URL is present. Otherwise the image view
                        // keeps its layout image.
                        if (!TextUtils.isEmpty(resultBean.getLevelIcon())) {
                            Glide.with(MineLevelActivity.this)
                                    .load(resultBean.getLevelIcon())
                                    .into(gradeIv);
                        }
                        levelNameTv.setText(resultBean.getLevelName());
                        try {
                            // Progress is measured within the current level band. For example,
                            // with 150 points, a minimum of 100 and a maximum of 300, the values
                            // are 50 and 200, the ratio is 0.25, the bar is set to 25 and the text
                            // shows "50/200".
                            Long currentLVPoint = resultBean.getPoints() - resultBean.getMinimumPoints();
                            Long currentLVMaxPoint = resultBean.getMaximumPoints() - resultBean.getMinimumPoints();
                            // The float division does not throw when the band is zero wide: 0/0
                            // gives NaN, which casts to a progress of 0. Any failure inside this
                            // block is swallowed, so the name and icon stay set even if the
                            // progress display fails.
                            float indexProgress = (float) currentLVPoint / (float) currentLVMaxPoint;

                            leftMineGradeProgress.setProgress((int) (indexProgress * 100));
                            // Only the current points are coloured. Both numbers are narrowed to
                            // int for display.
                            currentPointsTv.setText(Html.fromHtml("<font color='#FFE200'> " + currentLVPoint.intValue() + " </font>" + "/" + currentLVMaxPoint.intValue()));
                        } catch (Exception e) {

                        }

                    }
                } catch (JSONException e) {

                }
            }
        });
    }
}
