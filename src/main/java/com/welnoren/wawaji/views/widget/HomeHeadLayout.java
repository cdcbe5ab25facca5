/*
 * Builds the home screen header, which holds a banner carousel, a notice line, a check-in summary
 * and a two-column grid of activity tiles, all inflated from a layout and bound with ButterKnife.
 * On creation and on each refresh() it sends two independent requests: one fetches check-in info
 * and restyles the check-in button, and one fetches advert items and sorts them by channel into
 * banners, notices, activity tiles and two kinds of promotion dialog. Clicks on banners, tiles and
 * dialogs all go through switchTypeJump, which maps an item type to a screen. Shared state is the
 * last good check-in response and the host activity, which every navigation and dialog uses.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.tencent.stat.StatService;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.BannerAndNotice;
import com.welnoren.wawaji.respone.RoomBeanResult;
import com.welnoren.wawaji.respone.signInInfoRsp;
import com.welnoren.wawaji.views.activity.AgentWebActivity;
import com.welnoren.wawaji.views.activity.CheckinActivity;
import com.welnoren.wawaji.views.activity.DollViewPagerActivity;
import com.welnoren.wawaji.views.activity.LoginActivity;
import com.welnoren.wawaji.views.activity.LuckPanNewActivity;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.TreeActivity;
import com.welnoren.wawaji.views.adapter.ActivityListAdapter;
import com.welnoren.wawaji.views.fragment.promotionAllopenDialogFragment;
import com.welnoren.wawaji.views.fragment.promotionDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SharedPrefUtils;
import welnoren.com.commentlib.utils.SystemUtil;
import welnoren.com.commentlib.utils.ViewClickUtil;

/**
 * A LinearLayout that wraps the inflated header layout. The constructors take a FragmentActivity
 * because the promotion dialogs need its support fragment manager.
 */
public class HomeHeadLayout extends LinearLayout {
    @BindView(R.id.home_head_ll)
    LinearLayout homeHeadLl;
    @BindView(R.id.img_string_scroll_layout)
    ImgStringScrollLayout imgStringScrollLayout;
    @BindView(R.id.hit_user_tv)
    TextView hitUserTv;
    @BindView(R.id.hit_user)
    LinearLayout hitUser;
    @BindView(R.id.total_days_tv)
    TextView totalDaysTv;
    @BindView(R.id.go_check_in_tv)
    TextView goCheckInTv;
    @BindView(R.id.go_check_in_ll)
    LinearLayout goCheckInLl;
    @BindView(R.id.activity_rv)
    RecyclerView activityRv;
    private boolean openLoginDialog = false;
    private BannerAndNotice.ResultBean loginDialogBean;
    /**
     * Last check-in response with result code 0000. It stays null until the first such response,
     * and both check-in click handlers test it before opening the check-in screen.
     */
    private signInInfoRsp signInInfoRsp;
    /**
     * Host activity. It starts every screen, shows toasts and dialogs, and is finished when no
     * login token is found.
     */
    private FragmentActivity mContext;


    public HomeHeadLayout(FragmentActivity context) {
        super(context);
        mContext = context;
        init(context);
    }

    public HomeHeadLayout(FragmentActivity context, AttributeSet attrs) {
        super(context, attrs);
        // init assigns mContext itself, so this constructor and the next do not need to set it
        // first.
        init(context);
    }

    public HomeHeadLayout(FragmentActivity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(FragmentActivity context) {
        mContext = context;
        // Inflated with no parent, so the layout root's own width is not applied; the width is
        // forced to the screen width just below.
        View view = LayoutInflater.from(context).inflate(R.layout.home_head_layout, null);
        addView(view);
        ButterKnife.bind(this, view);
        SystemUtil.setViewWidth(homeHeadLl, SystemUtil.getScreenWidth());
        // The first load passes true, so a channel 5 promotion can show on app start even if it
        // was shown before. Later refreshes pass false.
        getBanerAndNotice(true);
        getCheckInInfo();
        ((DefaultItemAnimator) activityRv.getItemAnimator()).setSupportsChangeAnimations(false);
        GridLayoutManager manager = new GridLayoutManager(view.getContext(), 2);
        activityRv.setLayoutManager(manager);
        // The grid sits inside a scrolling parent, so it gives its scroll to the parent instead of
        // scrolling by itself.
        activityRv.setNestedScrollingEnabled(false);
        mAdapter = new ActivityListAdapter(mContext);
        activityRv.setAdapter(mAdapter);

        // Both the row and its text view behave the same way. With no check-in info yet, they
        // request it again and show an error toast instead of opening the check-in screen.
        goCheckInLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (signInInfoRsp != null) {
                    Intent i = new Intent(mContext, CheckinActivity.class);
                    // The whole response object is passed as an extra, so its class must be
                    // Serializable or Parcelable.
                    i.putExtra("signInInfoRsp", signInInfoRsp);
                    mContext.startActivity(i);
                } else {
                    getCheckInInfo();
                    Toast.makeText(mContext, "获取签到信息异常，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
        goCheckInTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (signInInfoRsp != null) {
                    Intent i = new Intent(mContext, CheckinActivity.class);
                    i.putExtra("signInInfoRsp", signInInfoRsp);
                    mContext.startActivity(i);
                } else {
                    getCheckInInfo();
                    Toast.makeText(mContext, "获取签到信息异常，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Check-in info is fetched before adverts, but each request is independent. Passing false
     * means a channel 5 promotion already marked as shown is skipped.
     */
    public void refresh() {
        getCheckInInfo();
        getBanerAndNotice(false);
    }

    /**
     * Needs a logged-in user with a token. Without one it only shows a toast and makes no request.
     * The token is sent as a query parameter with its "Bearer " prefix removed.
     */
    private void getCheckInInfo() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getApiToken() != null) {
            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/signin/signininfo/" + UserInfoManager.getInstance().getUserInfoBean().getId() + "?" + "apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer " , "");
            HttpManager.getHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        // Replaced by every parsed response with result code 0000. Another code,
                        // a parse error or a network error leaves the previous value.
                        signInInfoRsp last = signInInfoRsp;
                        signInInfoRsp = JSONUtils.jsonString2Bean(response, signInInfoRsp.class);
                        if (signInInfoRsp != null && "0000".equals(signInInfoRsp.getResultCode())) {
                            // This counts every entry whose isSignIn is true, whatever its
                            // position. For example, seven entries with days 1, 2 and 5 signed
                            // gives 3.
                            int continuousNum = 0;
                            for (signInInfoRsp.ResultBean.ContinuousUserSignInVOBean bean : signInInfoRsp.getResult().getContinuousUserSignInVO()) {
                                if (bean.isSignIn()) continuousNum++;
                            }
                            totalDaysTv.setText(Html.fromHtml("已连续签到" + "<font color='red'> " + continuousNum + " </font>" + "天"));
                            // The button shows one of two states. Signed today gives orange text
                            // on a white outlined background; not signed gives white text on the
                            // filled check-in background.
                            if (signInInfoRsp.getResult().isTodaySign()) {
                                goCheckInTv.setText("已签到");
                                goCheckInTv.setTextColor(Color.parseColor("#ff783e"));
                                goCheckInTv.setBackgroundResource(R.drawable.corners_12_white_ff783e_bg);
                            } else {
                                goCheckInTv.setText("立即签到");
                                goCheckInTv.setTextColor(Color.WHITE);
                                goCheckInTv.setBackgroundResource(R.drawable.corners_12_check_in_bg);
                            }
                        } else {
                            signInInfoRsp = last;
                        }
                    } catch (JSONException e) {

                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

            });
        } else {
            Toast.makeText(mContext, "获取信息异常", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Without a token, the user is sent to the login screen and the host activity is finished.
     * With a token, it sends a signed request for the adverts list.
     */
    public void getBanerAndNotice(Boolean isOpen5) {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getApiToken())) {
            String timestamp = System.currentTimeMillis() + "";
            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/advert/adverts/4";
            // Only userId goes into the request parameters. The signature covers these common
            // fields plus userId, so both maps must hold the same userId.
            Map<String, String> params = new HashMap<>();
            params.put("userId", userInfoBean.getId() + "");

            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("msCode", "CRM");
            paramMap.put("timestamp", timestamp);
            paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
            // The token is signed without its "Bearer " prefix. If the token is empty, an empty
            // string is signed in its place.
            paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
            paramMap.put("appId", "YOUR_APP_ID");
            paramMap.put("platform", "4");
            paramMap.putAll(params);

            // The signature is an MD5 of every value in paramMap with the key. It is sent with the
            // same timestamp and version that went into it, so those values must not be recomputed
            // between signing and sending.
            String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
            HttpManager.getHttpRequestHeader(url, params, sign,
                    timestamp, BuildConfig.VERSION_CODE + "", new MyStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {

                            try {

                                // A null parse result, or any other runtime error in the loop,
                                // falls through to the general catch. The banner, notice and tile
                                // lists are then left unchanged.
                                BannerAndNotice bannerAndNotice = JSONUtils.jsonString2Bean(response, BannerAndNotice.class);
                                List<BannerAndNotice.ResultBean> bannerlist = new ArrayList<>();
                                List<BannerAndNotice.ResultBean> Noticelist = new ArrayList<>();
                                List<BannerAndNotice.ResultBean> activitylist = new ArrayList<>();

                                // Items are sorted in one pass, and each promotion dialog is shown
                                // as soon as its item is met. Channels other than 1 to 5 are
                                // ignored.
                                if (bannerAndNotice.getResult() != null) {
                                    for (BannerAndNotice.ResultBean resultListBean : bannerAndNotice.getResult()) {
                                        switch (resultListBean.getChannel()) {
                                            case 1:
                                                // This flag is read here but never set in this
                                                // class. So while it stays false, every response
                                                // carrying a channel 1 item shows the dialog again.
                                                if (!SharedPrefUtils.getInstance().getIsOpenPromotion()) {
                                                    openLoginDialog = true;
                                                    loginDialogBean = resultListBean;
                                                    final promotionDialogFragment promotionDialogFragment = new promotionDialogFragment();
                                                    promotionDialogFragment.setBean(loginDialogBean);
                                                    promotionDialogFragment.setListener(new promotionDialogFragment.onClickListener() {
                                                        @Override
                                                        public void onClickDetail(BannerAndNotice.ResultBean bean) {
                                                            // The stats call is wrapped in its own try, so a
                                                            // failure there still lets the jump and dismiss go
                                                            // ahead.
                                                            if (null != bean) {
                                                                try {
                                                                    Properties prop = new Properties();
                                                                    prop.setProperty("name", "运营滑动弹窗点击");
                                                                    prop.setProperty("type", bean.getType() + "");
                                                                    prop.setProperty("url", bean.getDetailUrl() + "");
                                                                    StatService.trackCustomKVEvent(mContext, "promotion_click", prop);
                                                                } catch (Exception e) {

                                                                }
                                                                switchTypeJump(bean);
                                                                // Dismiss is called only when the fragment is still
                                                                // attached. Calling it on a fragment that was never
                                                                // added or is already gone could throw.
                                                                if (promotionDialogFragment.isAdded()) {
                                                                    promotionDialogFragment.dismiss();
                                                                }
                                                            }
                                                        }
                                                    });
                                                    // A finishing activity can no longer show fragments.
                                                    // A show that throws, for example after the state
                                                    // has been saved, is swallowed and the dialog does
                                                    // not appear.
                                                    if (!mContext.isFinishing()) {
                                                        try {
                                                            promotionDialogFragment.show(mContext.getSupportFragmentManager(), promotionDialogFragment.getTag());
                                                        } catch (Exception e) {

                                                        }

                                                    }

                                                }
                                                break;
                                            case 2:

                                                bannerlist.add(resultListBean);
                                                break;
                                            case 3:
                                                Noticelist.add(resultListBean);
                                                break;
                                            case 4:
                                                activitylist.add(resultListBean);
                                                break;
                                            case 5:
                                                // Once the flag is set, only a call with isOpen5
                                                // true shows this again. Otherwise only this item
                                                // is skipped; the banner, notice and activity
                                                // updates still run.
                                                if (SharedPrefUtils.getInstance().getIsOpen() && !isOpen5) {
                                                    continue;
                                                }
                                                final promotionAllopenDialogFragment allOpenDialogFragment = new promotionAllopenDialogFragment();
                                                allOpenDialogFragment.setBean(resultListBean);
                                                allOpenDialogFragment.setListener(new promotionAllopenDialogFragment.onClickListener() {
                                                    @Override
                                                    public void onClickDetail(BannerAndNotice.ResultBean bean) {
                                                        if (null != bean) {
                                                            try {
                                                                Properties prop = new Properties();
                                                                prop.setProperty("name", "运营滑动弹窗点击");
                                                                prop.setProperty("type", bean.getType() + "");
                                                                prop.setProperty("url", bean.getDetailUrl() + "");
                                                                StatService.trackCustomKVEvent(mContext, "promotion_click", prop);
                                                            } catch (Exception e) {

                                                            }
                                                            switchTypeJump(bean);
                                                            if (allOpenDialogFragment.isAdded()) {
                                                                allOpenDialogFragment.dismiss();
                                                            }
                                                        }
                                                    }
                                                });
                                                if (!mContext.isFinishing()) {
                                                    try {
                                                        allOpenDialogFragment.show(mContext.getSupportFragmentManager(), allOpenDialogFragment.getTag());
                                                        // The flag is set only after show returns without
                                                        // throwing. A failed show leaves the item eligible
                                                        // on the next false refresh.
                                                        SharedPrefUtils.getInstance().setIsOpen(true);
                                                    } catch (Exception e) {

                                                    }
                                                }
                                                break;
                                            default:

                                                break;
                                        }
                                    }

                                    // These run only when the result list is non-null. An empty
                                    // list still clears the banner, notice text and tiles.
                                    initBanner(bannerlist);
                                    initNotice(Noticelist);
                                    initActivity(activitylist);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                    });

        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            mContext.finish();
        }
    }

    /**
     * 点击跳转
     */
    private void switchTypeJump(BannerAndNotice.ResultBean bean) {
        // Type 1 loads a room and opens it. Type 2 opens the detail URL in the web screen with
        // sharing on, and does nothing if the URL is empty. Types 3 to 6 each open a fixed screen,
        // and any other type does nothing.
        switch (bean.getType()) {
            case 1:
                Long subjectId = bean.getSubjectId();
                getRoomBeanAndJump(subjectId);
                break;
            case 2:
                if (!TextUtils.isEmpty(bean.getDetailUrl())) {
                    Intent i = new Intent(mContext, AgentWebActivity.class);
                    i.putExtra("intent_webview_url", bean.getDetailUrl());
                    i.putExtra("open_share", true);
                    mContext.startActivity(i);
                }
                break;
            case 3:
                mContext.startActivity(new Intent(mContext, LuckPanNewActivity.class));
                break;
            case 4:
                mContext.startActivity(new Intent(mContext, MineRechargeActivity.class));
                break;
            case 5:
                mContext.startActivity(new Intent(mContext, TreeActivity.class));
                break;
            case 6:
                mContext.startActivity(new Intent(mContext, MineInviteActivity.class));
                break;
        }
    }

    /**
     * Created in init and kept across refreshes; initActivity swaps in a new list each time.
     */
    ActivityListAdapter mAdapter;

    /**
     * The click listener is set again on every refresh, replacing the previous one.
     */
    private void initActivity(List<BannerAndNotice.ResultBean> activitylist) {
        mAdapter.setList(activitylist);
        mAdapter.setOnClickListener(new ActivityListAdapter.OnClickListener() {
            @Override
            public void onClick(BannerAndNotice.ResultBean resultBean) {
                switchTypeJump(resultBean);
            }
        });
    }

    /**
     * Unlike the adverts request, the signed map here also holds appGoodsId, which travels in the
     * URL path and not in params. A valid signature needs the path id and the signed id to be the
     * same value.
     */
    public void getRoomBeanAndJump(Long appGoodsId) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/appgoods/appgoodsinfo/" + appGoodsId;
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appGoodsId", appGoodsId + "");
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, BuildConfig.VERSION_CODE + "", new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    RoomBeanResult dollListRespone = JSONUtils.jsonString2Bean(response, RoomBeanResult.class);
                    if (null != dollListRespone.getResult()) {
                        // Launched for a result with request code 1 on the host activity, so the
                        // result reaches the host's onActivityResult, not this view.
                        mContext.startActivityForResult(new Intent(mContext, DollViewPagerActivity.class).putExtra("key_dollbean", dollListRespone.getResult()), 1);
                    }
                } catch (JSONException e) {
                    Toast.makeText(mContext, "获取房间信息异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext, "获取房间信息异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Each name is followed by seven spaces, so names "A" and "B" give "A       B       ". An
     * empty list sets empty text.
     */
    private void initNotice(List<BannerAndNotice.ResultBean> noticelist) {
        String notice = "";
        for (BannerAndNotice.ResultBean resultListBean : noticelist) {
            notice += resultListBean.getName() + "       ";
        }
        hitUserTv.setText(notice);
    }

    private void initBanner(List<BannerAndNotice.ResultBean> urls) {
        // When the host is finishing, the old banner data and timer are left as they are.
        if (!mContext.isFinishing()) {
            ImgStringScrollLayout bannerLayout = findViewById(R.id.img_string_scroll_layout);
            bannerLayout.setData(urls);
            // startTime is called on every refresh, right after new data is set.
            bannerLayout.startTime();
            bannerLayout.setOnBannerItemClickListener(new ImgStringScrollLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(BannerAndNotice.ResultBean resultListBean) {
                    // canClick gates repeated fast taps, so one tap opens a single screen.
                    if (ViewClickUtil.canClick()) {
                        try {
                            Properties prop = new Properties();
                            prop.setProperty("name", "轮播图点击");
                            prop.setProperty("type", resultListBean.getType() + "");
                            prop.setProperty("url", resultListBean.getDetailUrl() + "");
                            StatService.trackCustomKVEvent(mContext, "banner_click", prop);
                        } catch (Exception e) {

                        }
                        switchTypeJump(resultListBean);
                    }
                }
            });
        }
    }
}
