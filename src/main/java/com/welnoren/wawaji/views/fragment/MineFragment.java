/*
 * Shows the user's profile page: avatar, nickname, ID, coin count and level icon, plus rows that
 * open other screens. Each time the page becomes visible, getUserInfo sends two requests. The
 * first is a signed user-info request whose result updates UserInfoManager and the profile views.
 * The second, sent only when an API token exists, is a level request whose result is saved through
 * SharedPrefUtils and shown as the level icon. Both callbacks check that the fragment is added
 * before touching views, and network or parse errors are dropped without any message. Clicks on
 * the listed views go to onClick, which starts a matching activity or opens the market page.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppFragment;
import com.welnoren.wawaji.respone.UserInfoRsp;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.MineLevelActivity;
import com.welnoren.wawaji.views.activity.MineMissionActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.MoreSettingActivity;
import com.welnoren.wawaji.views.activity.OrderListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.levelRsp;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SharedPrefUtils;

public class MineFragment extends BaseAppFragment implements View.OnClickListener {


    @BindView(R.id.header_ll)
    LinearLayout headerLl;
    @BindView(R.id.avatar_iv)
    CircleImageView avatarIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.level_iv)
    ImageView levelIv;
    @BindView(R.id.id_tv)
    TextView idTv;
    @BindView(R.id.mine_mission_ll)
    LinearLayout mineMissionLl;
    @BindView(R.id.coin_tv)
    TextView coinTv;
    @BindView(R.id.more_iv)
    ImageView moreIv;
    @BindView(R.id.mine_coin_ll)
    LinearLayout mineCoinLl;
    @BindView(R.id.mine_doll_ll)
    LinearLayout mineDollLl;
    @BindView(R.id.mine_level_ll)
    LinearLayout mineLevelLl;
    @BindView(R.id.mine_friend_ll)
    LinearLayout mineFriendLl;
    @BindView(R.id.mine_good_ll)
    LinearLayout mineGoodLl;
    @BindView(R.id.mine_help_ll)
    LinearLayout mineHelpLl;
    @BindView(R.id.mine_setting_ll)
    LinearLayout mineSettingLl;
    @BindView(R.id.mine_order_ll)
    LinearLayout mineOrderLl;
    @BindView(R.id.mine_invite_ll)
    LinearLayout mineInviteLl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getUserInfo();
        }
    }

    @Override
    @Nullable
    @OnClick({2131296637, 2131296603, 2131296611, 2131296609, 2131296604, 2131296614, 2131296613, 2131296606,
            2131296617, 2131296608, 2131296607, 2131296631})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_iv:
                startActivity(new Intent(getActivity(), MoreSettingActivity.class));
                break;
            case R.id.mine_coin_ll:
                startActivity(new Intent(getActivity(), MineRechargeActivity.class));
                break;
            case R.id.mine_doll_ll:
                startActivity(new Intent(getActivity(), MineDollActivity.class));
                break;
            case R.id.mine_level_ll:
                startActivity(new Intent(getActivity(), MineLevelActivity.class));
                break;
            case R.id.mine_invite_ll:
                startActivity(new Intent(getActivity(), MineInviteActivity.class));
                break;
            case R.id.mine_mission_ll:
                startActivity(new Intent(getActivity(), MineMissionActivity.class));
                break;
            case R.id.mine_good_ll:
                goToMarket();
                break;
            // The friend, help and setting rows are accepted but start nothing.
            case R.id.mine_friend_ll:
                break;
            case R.id.mine_help_ll:
                break;
            case R.id.mine_order_ll:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.mine_setting_ll:
                break;
        }
    }

    public void goToMarket() {
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {

            // This starts for a result with request code 1, and onActivityResult only passes the
            // result to the superclass.
            startActivityForResult(goToMarket, 1);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Precondition: UserInfoManager must hold a user bean, since the first request reads its id
     * and token without a null check; only the level request tests for null.
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());

        // The user id goes both into the path and into the signed parameters: id 42 gives
        // SERVER_ZHUANPAN_URL followed by /app/userinfo/42.
        String userinfourl = ServerConstant.SERVER_ZHUANPAN_URL + "/app/userinfo/" + UserInfoManager.getInstance().getUserInfoBean().getId();

        // This is the current time in milliseconds as a decimal string, included in what is
        // signed.
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // A null or empty token is sent as an empty string; otherwise the text "Bearer " is
        // removed, so "Bearer abc" becomes "abc".
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        // userId joins the map before signing, so it is covered by the sign; the sign itself is
        // added afterwards and is not part of its own input.
        paramMap.putAll(params);
        // Sign all request parameters with the shared key
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        paramMap.put("sign", sign);

        HttpManager.getHttpRequest(userinfourl, paramMap, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UserInfoRsp userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRsp.class);
                    // Result code "0000" marks success, and the views change only while the
                    // fragment is still added.
                    if ("0000".equals(userInfoRespone.getResultCode()) && MineFragment.this.isAdded()) {
                        // The returned user bean is stored in UserInfoManager before the views
                        // show it.
                        UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getResult());

                        // The coin count gets the suffix 个, so 120 coins shows as "120个".
                        coinTv.setText(userInfoRespone.getResult().getCoin() + "个");
                        idTv.setText("ID:" + userInfoRespone.getResult().getId());
                        nicknameTv.setText(userInfoRespone.getResult().getNickname());
                        // The text SERVER_URL + "/storage/http" is replaced by "http", so a server
                        // path that wraps an absolute http or https address loads that address
                        // directly; other avatar paths pass unchanged.
                        Glide.with(getActivity()).load(userInfoRespone.getResult().getAvatar().replace(ServerConstant.SERVER_URL + "/storage/http", "http")).into(avatarIv);

                    }

                } catch (JSONException e) {

                }
            }
        });

        // The level request is sent right after the first one without waiting for it, so the two
        // responses can arrive in either order.
        if (UserInfoManager.getInstance().getUserInfoBean() != null && !TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken())) {
            // The token goes in the query string with "Bearer " removed, and this request is not
            // signed.
            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/usg/level/" + UserInfoManager.getInstance().getUserInfoBean().getId() + "?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", "");
            HttpManager.getHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        levelRsp levelResponse = JSONUtils.jsonString2Bean(response, levelRsp.class);
                        // A missing result leaves both the saved level data and the icon
                        // unchanged.
                        if (levelResponse.getResult() != null) {
                            levelRsp.ResultBean resultBean = levelResponse.getResult();
                            // The level data is stored before levelIv and the fragment's activity
                            // are checked, so it is saved even when the page is gone.
                            SharedPrefUtils.getInstance().setsNeedPhint(resultBean.getNeedPoints());
                            SharedPrefUtils.getInstance().setPhint(resultBean.getPoints());

                            SharedPrefUtils.getInstance().setsLevelicon(resultBean.getLevelIcon());
                            SharedPrefUtils.getInstance().setsLevelName(resultBean.getLevelName());
                            if (levelIv != null && isAdded())
                                switch (resultBean.getLevelRank()) {
                                    case 0:
                                        levelIv.setImageResource(R.mipmap.lv1_ic);
                                        break;

                                    case 1:
                                        levelIv.setImageResource(R.mipmap.lv2_ic);
                                        break;

                                    case 2:
                                        levelIv.setImageResource(R.mipmap.lv3_ic);
                                        break;

                                    case 3:
                                        levelIv.setImageResource(R.mipmap.lv4_ic);
                                        break;

                                    case 4:
                                        levelIv.setImageResource(R.mipmap.lv_5);
                                        break;

                                    default:
                                        if (!TextUtils.isEmpty(resultBean.getLevelIcon()))
                                            Glide.with(getActivity()).load(resultBean.getLevelIcon()).into(levelIv);
                                        break;
                                }
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        }
    }

}
