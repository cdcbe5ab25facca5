/*
 * Android screen that shows a ten-step daily check-in streak and lets the user check in for today.
 * onCreate binds the views, takes the check-in data from the launching Intent, and closes the
 * screen when that data or its result is missing. showCheckInInfo paints the labels and steps from
 * the signInInfoRsp field. Tapping the check-in label either shows a toast or calls signin, which
 * posts to the server. A reply that carries a result replaces that same field and triggers a
 * repaint, so the click listener and the painter always read the latest data.
 */
package com.welnoren.wawaji.views.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.signInInfoRsp;

import java.util.List;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SystemUtil;

public class CheckinActivity extends BaseAppActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.check_in_iv)
    ImageView checkInIv;
    @BindView(R.id.sign_in_tv)
    TextView signInTv;
    @BindView(R.id.continuous_days_tv)
    TextView continuousDaysTv;
    @BindView(R.id.total_get_coins_tv)
    TextView totalGetCoinsTv;
    @BindView(R.id.today_or_tomorrow_tv)
    TextView todayOrTomorrowTv;
    @BindView(R.id.today_coin_tv)
    TextView todayCoinTv;
    @BindView(R.id.bottom_info_ll)
    LinearLayout bottomInfoLl;
    @BindView(R.id.step_one_tv)
    TextView stepOneTv;
    @BindView(R.id.step_one_to_two_v)
    View stepOneToTwoV;
    @BindView(R.id.step_two_tv)
    TextView stepTwoTv;
    @BindView(R.id.step_two_to_three_v)
    View stepTwoToThreeV;
    @BindView(R.id.step_three_tv)
    TextView stepThreeTv;
    @BindView(R.id.step_three_to_four_v)
    View stepThreeToFourV;
    @BindView(R.id.step_four_tv)
    TextView stepFourTv;
    @BindView(R.id.step_four_to_five_v)
    View stepFourToFiveV;
    @BindView(R.id.step_five_tv)
    TextView stepFiveTv;
    @BindView(R.id.step_six_tv)
    TextView stepSixTv;
    @BindView(R.id.step_six_to_seven_v)
    View stepSixToSevenV;
    @BindView(R.id.step_seven_tv)
    TextView stepSevenTv;
    @BindView(R.id.step_seven_to_eight_v)
    View stepSevenToEightV;
    @BindView(R.id.step_eight_tv)
    TextView stepEightTv;
    @BindView(R.id.step_eight_to_nine_v)
    View stepEightToNineV;
    @BindView(R.id.step_nine_tv)
    TextView stepNineTv;
    @BindView(R.id.step_nine_to_ten_v)
    View stepNineToTenV;
    @BindView(R.id.step_ten_tv)
    TextView stepTenTv;
    @BindView(R.id.step_one_name_tv)
    TextView stepOneNameTv;
    @BindView(R.id.step_two_name_tv)
    TextView stepTwoNameTv;
    @BindView(R.id.step_three_name_tv)
    TextView stepThreeNameTv;
    @BindView(R.id.step_four_name_tv)
    TextView stepFourNameTv;
    @BindView(R.id.step_five_name_tv)
    TextView stepFiveNameTv;
    @BindView(R.id.step_six_name_tv)
    TextView stepSixNameTv;
    @BindView(R.id.step_seven_name_tv)
    TextView stepSevenNameTv;
    @BindView(R.id.step_eight_name_tv)
    TextView stepEightNameTv;
    @BindView(R.id.step_nine_name_tv)
    TextView stepNineNameTv;
    @BindView(R.id.step_ten_name_tv)
    TextView stepTenNameTv;
    @BindView(R.id.step_one_iv)
    ImageView stepOneIv;
    @BindView(R.id.step_two_iv)
    ImageView stepTwoIv;
    @BindView(R.id.step_three_iv)
    ImageView stepThreeIv;
    @BindView(R.id.step_four_iv)
    ImageView stepFourIv;
    @BindView(R.id.step_five_iv)
    ImageView stepFiveIv;
    @BindView(R.id.step_six_iv)
    ImageView stepSixIv;
    @BindView(R.id.step_seven_iv)
    ImageView stepSevenIv;
    @BindView(R.id.step_eight_iv)
    ImageView stepEightIv;
    @BindView(R.id.step_nine_iv)
    ImageView stepNineIv;
    @BindView(R.id.step_ten_iv)
    ImageView stepTenIv;
    @BindView(R.id.title_bar_rl)
    RelativeLayout titleBarRl;

    /**
     * Status bar placeholder from the layout; it is only looked up and hidden on Lollipop and
     * newer.
     */
    private LinearLayout linear_bar;

    /**
     * Current check-in data. It is set once from the Intent and later replaced by each server
     * reply that has a result. The click listener reads it at tap time, so it sees replacements
     * made after onCreate.
     */
    public signInInfoRsp signInInfoRsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);
        ButterKnife.bind(this);
        setHeadVisibility(View.GONE);

        // On API 21 and above the layout's own status bar strip is hidden, and the title bar is
        // offset by the system status bar height through setViewMargin. Older versions keep the
        // strip and apply no offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            linear_bar = findViewById(R.id.status_bar_ll);
            linear_bar.setVisibility(View.GONE);
            int statusBarHeight = SystemUtil.getStatusBarHeight(this);

            RelativeLayout titleBar = findViewById(R.id.title_bar_rl);
            SystemUtil.setViewMargin(titleBar, 0, statusBarHeight, 0, 0);
        }

        // The back label simply finishes this activity; nothing is returned to the caller.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extra key must match the one the launching screen uses. This screen never fetches
        // the initial data itself, so a wrong key leaves the field null.
        signInInfoRsp = getIntent().getParcelableExtra("signInInfoRsp");

        // Without data or a result object the screen is closed at once. showCheckInInfo and the
        // click listener both call getResult() without a null check, so they must never run in
        // that state.
        if (signInInfoRsp != null && signInInfoRsp.getResult() != null) {
            showCheckInInfo();
            signInTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks the flag in the current field, not the Intent's original data. After
                    // a successful reply that marks today as signed, further taps show the
                    // "already signed today, come back tomorrow" toast instead of posting again.
                    if (signInInfoRsp.getResult().isTodaySign()) {
                        Toast.makeText(CheckinActivity.this, "今日已签到，明天再来吧", Toast.LENGTH_SHORT).show();
                    } else {
                        signin();
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Builds the request from the logged-in user. The user id goes in the path, and the apiToken
     * query parameter is the stored token with any "Bearer " prefix removed. The body parameters
     * are null. With no user bean, or a null token, the method returns without any request or
     * message.
     */
    private void signin() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            if (userInfoBean.getApiToken() != null) {
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/signin/signin/" + UserInfoManager.getInstance().getUserInfoBean().getId() + "?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", "");

                // Only onResponse is overridden here. Anything the callback does on a failed
                // request is left to MyStringCallback.
                HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A reply with a result replaces the data the screen was built from; a
                            // refusal (no result) or a parse failure keeps the previous state, and a
                            // parse failure says so.
                            signInInfoRsp reply = JSONUtils.jsonString2Bean(response, com.welnoren.wawaji.respone.signInInfoRsp.class);
                            if (reply != null && reply.getResult() != null) {
                                signInInfoRsp = reply;
                                showCheckInInfo();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(CheckinActivity.this, "获取签到信息异常，请稍后重试", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * The isFinishing guard stops a late server reply from repainting a screen that is already
     * closing. Nothing is painted unless the result code equals "0000" and the step list is
     * non-null; in any other case every view keeps its previous content.
     */
    private void showCheckInInfo() {
        if (signInInfoRsp != null && !isFinishing()) {

            if ("0000".equals(signInInfoRsp.getResultCode())) {

                // The streak count is the number of entries whose sign-in flag is true, wherever
                // they sit in the list. For flags true, true, false and the rest false,
                // continuousNum is 2 and the label reads "signed in 2 days in a row".
                int continuousNum = 0;
                List<signInInfoRsp.ResultBean.ContinuousUserSignInVOBean> continuousUserSignInVOBeanList = signInInfoRsp.getResult().getContinuousUserSignInVO();
                if (continuousUserSignInVOBeanList != null) {
                    for (signInInfoRsp.ResultBean.ContinuousUserSignInVOBean bean : signInInfoRsp.getResult().getContinuousUserSignInVO()) {
                        if (bean.isSignIn()) {
                            continuousNum++;
                        }
                    }

                    continuousDaysTv.setText("已连续签到" + continuousNum + "天");
                    // The total is the server's totalGetCoins value followed by the currency name
                    // from string resources. It is not summed from the step list.
                    totalGetCoinsTv.setText("共获得" + signInInfoRsp.getResult().getTotalGetCoins() + getResources().getString(R.string.money_name));
                    // Signed today: the button switches to the translucent background with white
                    // "signed" text, and the reward label becomes "tomorrow's reward".
                    if (signInInfoRsp.getResult().isTodaySign()) {
                        signInTv.setBackgroundResource(R.drawable.corners_12_white_tran_bg);
                        checkInIv.setImageResource(R.mipmap.checkin_bg);
                        signInTv.setText("已签到");
                        signInTv.setTextColor(Color.WHITE);
                        todayOrTomorrowTv.setText("明日奖励");
                        // Tomorrow's reward is the entry at index continuousNum, the first
                        // unsigned position when the signed entries are contiguous from the start.
                        // For example, 3 signed days read index 3, the fourth entry. A count of 10
                        // wraps to index 0, the first entry. Any other count beyond the list size
                        // leaves the coin label unchanged.
                        if (continuousNum == 0) {
                            todayCoinTv.setText(continuousUserSignInVOBeanList.get(continuousNum).getGetCoins() + getResources().getString(R.string.money_name));
                        } else if (continuousNum == 10) {
                            todayCoinTv.setText(continuousUserSignInVOBeanList.get(0).getGetCoins() + getResources().getString(R.string.money_name));
                        } else {
                            if (continuousUserSignInVOBeanList.size() > continuousNum) {
                                todayCoinTv.setText(continuousUserSignInVOBeanList.get(continuousNum).getGetCoins() + getResources().getString(R.string.money_name));
                            }
                        }

                    } else {
                        // Not signed today: the button takes the white background with "sign in"
                        // text in orange, and the label becomes "today's reward". That reward is
                        // the entry at index continuousNum. For example, 2 signed days show index
                        // 2, the third entry's coins. Only the count of 10 wraps; here a count
                        // equal to or above the list size leaves the coin label as it was.
                        signInTv.setBackgroundResource(R.drawable.corners_12_white_bg);
                        checkInIv.setImageResource(R.mipmap.check_icon_bg);
                        signInTv.setText("签到");
                        signInTv.setTextColor(Color.parseColor("#FF863C"));
                        todayOrTomorrowTv.setText("今日奖励");
                        if (continuousUserSignInVOBeanList.size() > continuousNum) {
                            todayCoinTv.setText(continuousUserSignInVOBeanList.get(continuousNum).getGetCoins() + getResources().getString(R.string.money_name));
                        }
                    }
                    // Each step is painted only when the list reaches its index, so a short list
                    // leaves later steps with their layout defaults. A signed step gets the orange
                    // circle and a gray "claimed" label. An unsigned step gets a gray circle and
                    // its coin amount in orange.
                    if (continuousUserSignInVOBeanList.size() > 0) {
                        if (continuousUserSignInVOBeanList.get(0).isSignIn()) {
                            stepOneTv.setBackgroundResource(R.drawable.oval_ff783e);
                            stepOneNameTv.setText("已领取");
                            stepOneNameTv.setTextColor(Color.GRAY);
                        } else {
                            stepOneTv.setBackgroundResource(R.drawable.oval_cccccc);
                            stepOneNameTv.setText(continuousUserSignInVOBeanList.get(0).getGetCoins() + getResources().getString(R.string.money_name));
                            stepOneNameTv.setTextColor(Color.parseColor("#FF783E"));
                        }
                    }

                    // From step two on, the connector leading into a step is visible only when
                    // that step is signed. The connector's state depends on the later step, not on
                    // the earlier one.
                    if (continuousUserSignInVOBeanList.size() > 1) {
                        if (continuousUserSignInVOBeanList.get(1).isSignIn()) {
                            stepTwoTv.setBackgroundResource(R.drawable.oval_ff783e);
                            stepOneToTwoV.setVisibility(View.VISIBLE);
                            stepTwoNameTv.setText("已领取");
                            stepTwoNameTv.setTextColor(Color.GRAY);
                        } else {
                            stepTwoTv.setBackgroundResource(R.drawable.oval_cccccc);
                            stepOneToTwoV.setVisibility(View.GONE);
                            stepTwoNameTv.setText(continuousUserSignInVOBeanList.get(1).getGetCoins() + getResources().getString(R.string.money_name));
                            stepTwoNameTv.setTextColor(Color.parseColor("#FF783E"));
                        }
                    }

                    if (continuousUserSignInVOBeanList.size() > 2) {
                        if (continuousUserSignInVOBeanList.get(2).isSignIn()) {
                            stepThreeTv.setBackgroundResource(R.drawable.oval_ff783e);
                            stepTwoToThreeV.setVisibility(View.VISIBLE);
                            stepThreeNameTv.setText("已领取");
                            stepThreeNameTv.setTextColor(Color.GRAY);
                        } else {
                            stepThreeTv.setBackgroundResource(R.drawable.oval_cccccc);
                            stepTwoToThreeV.setVisibility(View.GONE);
                            stepThreeNameTv.setText(continuousUserSignInVOBeanList.get(2).getGetCoins() + getResources().getString(R.string.money_name));
                            stepThreeNameTv.setTextColor(Color.parseColor("#FF783E"));
                        }
                    }

                    if (continuousUserSignInVOBeanList.size() > 3) {
                        if (continuousUserSignInVOBeanList.get(3).isSignIn()) {
                            stepFourTv.setBackgroundResource(R.drawable.oval_ff783e);
                            stepThreeToFourV.setVisibility(View.VISIBLE);
                            stepFourNameTv.setText("已领取");
                            stepFourNameTv.setTextColor(Color.GRAY);
                        } else {
                            stepFourTv.setBackgroundResource(R.drawable.oval_cccccc);
                            stepThreeToFourV.setVisibility(View.GONE);
                            stepFourNameTv.setText(continuousUserSignInVOBeanList.get(3).getGetCoins() + getResources().getString(R.string.money_name));
                            stepFourNameTv.setTextColor(Color.parseColor("#FF783E"));
                        }
                    }

                    if (continuousUserSignInVOBeanList.size() > 4) {
                        if (continuousUserSignInVOBeanList.get(4).isSignIn()) {
                            stepFiveTv.setBackgroundResource(R.drawable.oval_ff783e);
                            stepFourToFiveV.setVisibility(View.VISIBLE);
                            stepFiveNameTv.setText("已领取");
                            stepFiveNameTv.setTextColor(Color.GRAY);
                        } else {
                            stepFiveTv.setBackgroundResource(R.drawable.oval_cccccc);
                            stepFourToFiveV.setVisibility(View.GONE);
                            stepFiveNameTv.setText(continuousUserSignInVOBeanList.get(4).getGetCoins() + getResources().getString(R.string.money_name));
                            stepFiveNameTv.setTextColor(Color.parseColor("#FF783E"));
                        }
                    }

                    // The sixth step changes only its circle and label. This method toggles no
                    // connector view for it.
                    if (continuousUserSignInVOBeanList.size() > 5) {
                        if (continuousUserSignInVOBeanList.get(5).isSignIn()) {
                            stepSixTv.setBackgroundResource(R.drawable.oval_ff783e);
                            stepSixNameTv.setText("已领取");
                            stepSixNameTv.setTextColor(Color.GRAY);
                        } else {
                            stepSixTv.setBackgroundResource(R.drawable.oval_cccccc);
                            stepSixNameTv.setText(continuousUserSignInVOBeanList.get(5).getGetCoins() + getResources().getString(R.string.money_name));
                            stepSixNameTv.setTextColor(Color.parseColor("#FF783E"));
                        }
                    }

                    // The sixth-to-seventh connector follows the seventh entry's flag, like the
                    // other connectors follow the step they lead into.
                    if (continuousUserSignInVOBeanList.size() > 6) {
                        if (continuousUserSignInVOBeanList.get(6).isSignIn()) {
                            stepSevenTv.setBackgroundResource(R.drawable.oval_ff783e);
                            stepSixToSevenV.setVisibility(View.VISIBLE);
                            stepSevenNameTv.setText("已领取");
                            stepSevenNameTv.setTextColor(Color.GRAY);
                        } else {
                            stepSevenTv.setBackgroundResource(R.drawable.oval_cccccc);
                            stepSixToSevenV.setVisibility(View.GONE);
                            stepSevenNameTv.setText(continuousUserSignInVOBeanList.get(6).getGetCoins() + getResources().getString(R.string.money_name));
                            stepSevenNameTv.setTextColor(Color.parseColor("#FF783E"));
                        }
                    }

                    if (continuousUserSignInVOBeanList.size() > 7) {
                        if (continuousUserSignInVOBeanList.get(7).isSignIn()) {
                            stepEightTv.setBackgroundResource(R.drawable.oval_ff783e);
                            stepSevenToEightV.setVisibility(View.VISIBLE);
                            stepEightNameTv.setText("已领取");
                            stepEightNameTv.setTextColor(Color.GRAY);
                        } else {
                            stepEightTv.setBackgroundResource(R.drawable.oval_cccccc);
                            stepSevenToEightV.setVisibility(View.GONE);
                            stepEightNameTv.setText(continuousUserSignInVOBeanList.get(7).getGetCoins() + getResources().getString(R.string.money_name));
                            stepEightNameTv.setTextColor(Color.parseColor("#FF783E"));
                        }
                    }

                    if (continuousUserSignInVOBeanList.size() > 8) {
                        if (continuousUserSignInVOBeanList.get(8).isSignIn()) {
                            stepNineTv.setBackgroundResource(R.drawable.oval_ff783e);
                            stepEightToNineV.setVisibility(View.VISIBLE);
                            stepNineNameTv.setText("已领取");
                            stepNineNameTv.setTextColor(Color.GRAY);
                        } else {
                            stepNineTv.setBackgroundResource(R.drawable.oval_cccccc);
                            stepEightToNineV.setVisibility(View.GONE);
                            stepNineNameTv.setText(continuousUserSignInVOBeanList.get(8).getGetCoins() + getResources().getString(R.string.money_name));
                            stepNineNameTv.setTextColor(Color.parseColor("#FF783E"));
                        }
                    }

                    // The tenth step uses star images instead of ovals: an orange star when signed
                    // and a gray star otherwise. Its incoming connector follows the same rule as
                    // the other steps.
                    if (continuousUserSignInVOBeanList.size() > 9) {
                        if (continuousUserSignInVOBeanList.get(9).isSignIn()) {
                            stepTenTv.setBackgroundResource(R.mipmap.icon_orange_star);
                            stepNineToTenV.setVisibility(View.VISIBLE);
                            stepTenNameTv.setText("已领取");
                            stepTenNameTv.setTextColor(Color.GRAY);
                        } else {
                            stepTenTv.setBackgroundResource(R.mipmap.icon_gray_star);
                            stepNineToTenV.setVisibility(View.GONE);
                            stepTenNameTv.setText(continuousUserSignInVOBeanList.get(9).getGetCoins() + getResources().getString(R.string.money_name));
                            stepTenNameTv.setTextColor(Color.parseColor("#FF783E"));
                        }
                    }
                }
            }
        }
    }
}
