/*
 * Settings screen with rows for shipping addresses, feedback, about and logout. ButterKnife binds
 * the rows in onCreate, and a single click handler dispatches on the clicked view's id. Logout
 * clears the stored session and opens the login screen.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.common.constant.UserConfigConstant;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;

import welnoren.com.commentlib.manager.UserInfoManager;

/**
 * @description: 更多
 */
public class MoreSettingActivity extends BaseAppActivity {

    @BindView(R.id.mine_address_ll)
    LinearLayout mineAddressLl;
    @BindView(R.id.mine_suggest_ll)
    LinearLayout mineSuggestLl;
    @BindView(R.id.mine_about_ll)
    LinearLayout mineAboutLl;
    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.mine_empty_view)
    View mineEmptyView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        setTitle("更多");
        ButterKnife.bind(this);
        // When the app_type string resource is "zhuawawaji", the address, feedback and about rows
        // and the spacer view are hidden, so logout is the only one of the four clickable rows
        // still shown.
        if ("zhuawawaji".equals(getResources().getString(R.string.app_type))) {
            mineAddressLl.setVisibility(View.GONE);
            mineSuggestLl.setVisibility(View.GONE);
            mineAboutLl.setVisibility(View.GONE);
            mineEmptyView.setVisibility(View.GONE);

        }
    }

    @Nullable
    @OnClick({R.id.mine_suggest_ll, R.id.mine_about_ll, R.id.logout_tv, R.id.mine_address_ll})
    public void onClick(View view) {
        // Each id handled here must also be listed in the @OnClick annotation above; otherwise its
        // case is never reached.
        switch (view.getId()) {
            case R.id.mine_suggest_ll:
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.mine_about_ll:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.logout_tv:
                doLogout();
                break;
            case R.id.mine_address_ll:
                startActivity(new Intent(this, MineAddressListActivity.class));
                break;
        }
    }

    /**
     * 退出登录
     */
    public void doLogout() {
        try {
            // All open activities are finished first and LoginActivity is started afterwards, so
            // the login screen is not among the activities that get closed.
            ActivityUtils.finishAllActivities();
            // The stored token and the cached user info are both cleared before the login screen
            // is started.
            UserConfigConstant.setToken("");
            UserInfoManager.getInstance().clearUserInfo();
            startActivity(new Intent(this, LoginActivity.class));
            ToastUtils.showShort("退出成功，快点回来噢");
        } catch (NullPointerException e) {
        }
    }



}
