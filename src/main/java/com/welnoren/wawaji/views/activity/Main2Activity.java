/*
 * Runs the app's main screen: a side drawer with the user's avatar, coins, ID and level, a tab
 * pager of DollFragment room lists built from tab settings kept in SharedPrefUtils, a banner strip
 * with promotion pop-ups, a check-in panel, and a RabbitMQ consumer for danmaku messages. onCreate
 * binds the views, builds the pager, then calls init (banners and check-in), LoginUpload,
 * initRabbitMq and getgiftDoll in that order. Each onResume asks the server for a queue when no
 * connection is open, and subscribe then opens the connection on a worker thread. Received message
 * bodies go through incomingMessageHandler to the main thread and are posted to EventBus.
 * Returning from a child screen runs onActivityResult, which reloads check-in data, banners and
 * every room-list fragment already created.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.respone.BannerAndNotice;
import com.welnoren.wawaji.respone.RoomBeanResult;
import com.welnoren.wawaji.respone.UserDataCollectionVo;
import com.welnoren.wawaji.respone.UserInfoRsp;
import com.welnoren.wawaji.respone.signInInfoRsp;
import com.welnoren.wawaji.respone.userGiftsRsp;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;
import com.welnoren.wawaji.views.adapter.ActivityListAdapter;
import com.welnoren.wawaji.views.fragment.DollFragment;
import com.welnoren.wawaji.views.fragment.loginGiftDialogFragment;
import com.welnoren.wawaji.views.fragment.promotionDialogFragment;
import com.welnoren.wawaji.views.widget.ImgStringScrollLayout;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.danmuAccessEvent;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.model.levelRsp;
import welnoren.com.commentlib.model.mqQueueRsp;
import welnoren.com.commentlib.model.tabsBean;
import welnoren.com.commentlib.utils.Installation;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SharedPrefUtils;
import welnoren.com.commentlib.utils.SystemUtil;
import welnoren.com.commentlib.utils.ViewClickUtil;

/**
 * From onCreate on, a logged-in user must be present in UserInfoManager, because getgiftDoll,
 * getUserInfo and getRoomBeanAndJump call getUserInfoBean().getId() without a null check. The
 * banner and check-in paths check for a user first: they send the user to LoginActivity or show a
 * toast when the user or token is missing.
 */
public class Main2Activity extends AppCompatActivity {

    public static final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    @BindView(R.id.mine_level_iv)
    ImageView mineLevelIv;
    @BindView(R.id.grade_iv)
    ImageView gradeIv;
    @BindView(R.id.left_mine_grade_progress)
    ProgressBar leftMineGradeProgress;
    @BindView(R.id.left_upgraded_tv)
    TextView leftUpgradedTv;
    @BindView(R.id.left_my_name)
    TextView leftMyName;
    @BindView(R.id.left_mine_coin_tv)
    TextView leftMineCoinTv;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.left_recharge_tv)
    TextView leftRechargeTv;
    @BindView(R.id.left_week_card_iv)
    ImageView leftWeekCardIv;
    @BindView(R.id.left_month_card_iv)
    ImageView leftMonthCardIv;
    @BindView(R.id.left_order_ll)
    LinearLayout orderLl;
    @BindView(R.id.left_wawa_ll)
    LinearLayout leftWawaLl;
    @BindView(R.id.left_mission_ll)
    LinearLayout leftMissionLl;
    @BindView(R.id.left_friends_ll)
    LinearLayout leftFriendsLl;
    @BindView(R.id.left_invite_ll)
    LinearLayout leftInviteLl;
    @BindView(R.id.left_setting_ll)
    LinearLayout leftSettingLl;
    @BindView(R.id.left_bottom_suggestion)
    TextView leftBottomSuggestion;
    @BindView(R.id.left_bottom_help)
    TextView leftBottomHelp;
    @BindView(R.id.left_bottom_about)
    TextView leftBottomAbout;
    @BindView(R.id.go_to_pay_tv)
    ImageView goToPayTv;
    @BindView(R.id.id_drawerlayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    /**
     * The drawer panel itself; onBackPressed asks mDrawerLayout whether this view is open to
     * choose between closing the drawer and finishing the activity.
     */
    @BindView(R.id.id_drawer)
    LinearLayout idDrawer;
    /**
     * The same view that initBanner looks up again by id with findViewById before it sets the
     * banner data.
     */
    @BindView(R.id.img_string_scroll_layout)
    ImgStringScrollLayout imgStringScrollLayout;
    @BindView(R.id.activity_rv)
    RecyclerView activityRv;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(android.R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Shows "ID:" plus the user id, e.g. "ID:42". It is filled in onCreate from the cached user
     * and again after each getUserInfo response.
     */
    @BindView(R.id.id_tv)
    TextView IDTv;
    @BindView(R.id.go_check_in_ll)
    LinearLayout goCheckInLl;
    /**
     * Filled by getCheckInInfo with the number of signed-in days in the continuous list, with the
     * count shown in red.
     */
    @BindView(R.id.total_days_tv)
    TextView totalDaysTv;
    /**
     * Its text, colour and background show whether today is already signed. A click opens
     * CheckinActivity for result 1000, so the panel reloads when the user comes back.
     */
    @BindView(R.id.go_check_in_tv)
    TextView goCheckInTv;
    @BindView(R.id.home_check_ll)
    LinearLayout homeCheckLl;
    @BindView(R.id.home_game_ll)
    LinearLayout homeGameLl;
    @BindView(R.id.home_tree_ll)
    LinearLayout homeTreeLl;
    @BindView(R.id.home_play_ll)
    LinearLayout homePlayLl;
    /**
     * Adapter for the two-column activity grid that init attaches to activityRv.
     */
    ActivityListAdapter mAdapter;
    /**
     * Holds the worker thread started by the latest subscribe call; each call replaces the
     * reference with a new thread.
     */
    Thread subscribeThread;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    /**
     * Set up by initRabbitMq during onCreate. subscribe calls factory.newConnection, so
     * initRabbitMq has to run before the first onResume leads to a subscribe.
     */
    ConnectionFactory factory;
    /**
     * Shared between the main thread and worker threads. Opening it in subscribe and closing it in
     * onDestroy both happen inside synchronized (Main2Activity.this), so the two cannot
     * interleave. getDanmukuqueue reads it to skip a new subscription while it is open.
     */
    private Connection connection;
    /**
     * Channel on the current connection. getDanmukuqueue closes the previous channel on a separate
     * thread before subscribing again.
     */
    private Channel channel;
    /**
     * Last message body decoded by the consumer; it is written on the RabbitMQ delivery thread,
     * not the main thread.
     */
    private String mMessage;
    /**
     * Queue name returned by the danmaku-queue request. Together with routingKey and exchangeName
     * it must be non-empty, or subscribe returns before binding.
     */
    private String mQueue;
    private SelectableRoundedImageView mPhotoIv;
    /**
     * Latest check-in response that had result code "0000", or null until one arrives. It is
     * passed to CheckinActivity as the "signInInfoRsp" extra. The field has the same name as its
     * type; in declarations and in signInInfoRsp.class the name means the type.
     */
    private signInInfoRsp signInInfoRsp;
    private Uri selectUri;
    /**
     * Set true and paired with loginDialogBean each time a channel-1 promotion dialog is built in
     * getBanerAndNotice.
     */
    private boolean openLoginDialog = false;
    private BannerAndNotice.ResultBean loginDialogBean;

    @Override
    protected void onDestroy() {
        // The close runs on a new thread because closing an AMQP connection does blocking network
        // I/O, which Android does not allow on the main thread.
        super.onDestroy();
        new Thread(() -> {
            // Takes the same lock that subscribe holds while it replaces the connection, so this
            // close never runs in the middle of opening a new connection.
            synchronized (Main2Activity.this) {
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (AlreadyClosedException e) {

                    }
                }
            }

        }).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen reloads only channels 2 and 3 (banners and notices), so the
        // channel-1 promotion dialog is not offered again here. Without a token the user is sent
        // to LoginActivity. A token that is empty but not null passes this check, and
        // getBanerAndNotice then sends the user to login and finishes the activity.
        if (UserInfoManager.getInstance().getUserInfoBean() != null && UserInfoManager.getInstance().getUserInfoBean().getApiToken() != null) {
            getBanerAndNotice("2,3");
        } else {

            startActivity(new Intent(this, LoginActivity.class));

        }


    }

    /**
     * Called each time the drawer opens. It fetches the profile and the level data, then reloads
     * banner channels 1 to 4. The banner reload starts right away and does not wait for either
     * response.
     */
    public void getUserInfo() {
        // userId goes both into the URL path and, through putAll, into the signed map, so the
        // server can check it against the signature.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/userinfo/" + UserInfoManager.getInstance().getUserInfoBean().getId();
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // The token is sent without its "Bearer " prefix; e.g. "Bearer abc" becomes "abc". A
        // missing or empty token is sent as an empty string.
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.putAll(params);

        // The MD5 signature covers every entry so far: timestamp, appVersion, apiToken, appId and
        // userId. "sign" is added only afterwards, so it is not part of its own input.
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        paramMap.put("sign", sign);
        HttpManager.getHttpRequest(url, paramMap, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    UserInfoRsp userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRsp.class);
                    if (userInfoRespone.getResult() != null) {
                        // Refreshes the cached profile while keeping the stored token, so later
                        // signed requests still authenticate.
                        UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getResult());
                        leftMineCoinTv.setText(userInfoRespone.getResult().getCoin() + "");
                        IDTv.setText("ID:" + userInfoRespone.getResult().getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 获取等级信息
        if (UserInfoManager.getInstance().getUserInfoBean() != null && !TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken())) {
            // The level endpoint takes the token, minus "Bearer ", as a query parameter and sends
            // no signed map.
            String levelUrl = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/usg/level/" + UserInfoManager.getInstance().getUserInfoBean().getId() + "?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", "");
            HttpManager.getHttpRequest(levelUrl, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        levelRsp levelResponse = JSONUtils.jsonString2Bean(response, levelRsp.class);
                        if (levelResponse.getResult() != null) {
                            levelRsp.ResultBean resultBean = levelResponse.getResult();
                            // 保存积分信息
                            SharedPrefUtils.getInstance().setsNeedPhint(resultBean.getNeedPoints());
                            SharedPrefUtils.getInstance().setPhint(resultBean.getPoints());
                            SharedPrefUtils.getInstance().setsLevelicon(resultBean.getLevelIcon());
                            SharedPrefUtils.getInstance().setsLevelName(resultBean.getLevelName());
                            // Ranks 0 to 3 map to the bundled lv1 to lv4 icons. Any other rank
                            // loads the server's levelIcon URL with Glide, and the image is left
                            // unchanged when that URL is empty.
                            switch (resultBean.getLevelRank()) {
                                case 0:
                                    mineLevelIv.setImageResource(R.mipmap.lv1_ic);
                                    break;
                                case 1:
                                    mineLevelIv.setImageResource(R.mipmap.lv2_ic);
                                    break;
                                case 2:
                                    mineLevelIv.setImageResource(R.mipmap.lv3_ic);
                                    break;
                                case 3:
                                    mineLevelIv.setImageResource(R.mipmap.lv4_ic);
                                    break;
                                default:
                                    if (!TextUtils.isEmpty(resultBean.getLevelIcon())) {
                                        Glide.with(Main2Activity.this).load(resultBean.getLevelIcon()).into(mineLevelIv);
                                    }
                                    break;
                            }
                            try {
                                // Progress is the points earned above the level minimum divided by
                                // maximumPoints, on a 0 to 100 scale. For example, points 150,
                                // minimum 100 and maximum 200 give 50 / 200 = 0.25, so the bar
                                // shows 25. A null field throws on unboxing, and the inner catch
                                // leaves the bar unchanged.
                                Long currentLVPoint = resultBean.getPoints() - resultBean.getMinimumPoints();
                                float indexProgress = currentLVPoint / resultBean.getMaximumPoints().floatValue();
                                leftMineGradeProgress.setProgress((int) (100 * indexProgress));
                            } catch (Exception e) {
                            }
                        }

                    } catch (JSONException e) {
                    }
                }
            });
        }
        getBanerAndNotice("1,2,3,4");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Views annotated with @BindView are null until this call, so every access to them comes
        // after it.
        ButterKnife.bind(this);
        // Matches the 0 to 100 percent value that getUserInfo writes to this bar.
        leftMineGradeProgress.setMax(100);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // The portrait has no @BindView field, so it is looked up directly and must stay in the
        // activity_main2 layout.
        mPhotoIv = findViewById(R.id.left_my_portrait);

        if (userInfoBean != null) {
            Glide.with(this).load(userInfoBean.getAvatar()).into(mPhotoIv);
            leftMyName.setText(userInfoBean.getNickname());
            leftMineCoinTv.setText(userInfoBean.getCoin() + "");
            IDTv.setText("ID:" + userInfoBean.getId());
            switch (2) {
                case 0:
                    mPhotoIv.setBorderColor(Color.parseColor("#FB7399"));
                    break;
                case 1:
                    mPhotoIv.setBorderColor(Color.parseColor("#559DE4"));
                    break;
                default:
                    mPhotoIv.setBorderColor(Color.GRAY);
                    break;
            }
        }
        // The toggle links the toolbar's home button to the drawer. Overriding onDrawerOpened
        // makes each opening reload the profile, level and banners through getUserInfo.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                mToolbar,
                R.string.drawer_layout_open,
                R.string.drawer_layout_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getUserInfo();
            }
        };
        mActionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        mActionBarDrawerToggle.setHomeAsUpIndicator(R.mipmap.logo);
        // Brings the indicator in line with the drawer's current open or closed state.
        mActionBarDrawerToggle.syncState();
        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        mDrawerLayout.setStatusBarBackgroundColor(Color.TRANSPARENT);

        // The tab configuration stored in SharedPrefUtils is parsed by SystemUtil.gettab. The
        // list's size sets the page count, and each entry supplies a page title and the type
        // passed to DollFragment.
        String tabs = SharedPrefUtils.getInstance().getTabs();
        List<tabsBean> tabsBeans = SystemUtil.gettab(tabs);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabsBeans.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Pages 0 to 5 are also stored in the roomList fields so onActivityResult can
                // refresh them. A page past index 5 gets a DollFragment that no field keeps. Each
                // page's type is the tabIndex of the tab entry at the same position.
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        roomListFragmentHome = new DollFragment();
                        roomListFragmentHome.setType(tabsBeans.get(0).getTabIndex());
                        fragment = roomListFragmentHome;
                        break;
                    case 1:
                        roomListFragment = new DollFragment();
                        roomListFragment.setType(tabsBeans.get(1).getTabIndex());
                        fragment = roomListFragment;
                        break;
                    case 2:
                        roomList2Fragment = new DollFragment();
                        roomList2Fragment.setType(tabsBeans.get(2).getTabIndex());
                        fragment = roomList2Fragment;
                        break;
                    case 3:
                        roomList3Fragment = new DollFragment();
                        roomList3Fragment.setType(tabsBeans.get(3).getTabIndex());
                        fragment = roomList3Fragment;
                        break;
                    case 4:
                        roomList4Fragment = new DollFragment();
                        roomList4Fragment.setType(tabsBeans.get(4).getTabIndex());
                        fragment = roomList4Fragment;
                        break;
                    case 5:
                        roomList5Fragment = new DollFragment();
                        roomList5Fragment.setType(tabsBeans.get(5).getTabIndex());
                        fragment = roomList5Fragment;
                        break;
                    default:
                        DollFragment dollFragment = new DollFragment();
                        dollFragment.setType(tabsBeans.get(position).getTabIndex());
                        fragment = dollFragment;
                        break;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabsBeans.get(position).getTabName();
            }
        });
        // Builds one tab per page from getPageTitle, so the adapter has to be set before this
        // call.
        tabLayout.setupWithViewPager(viewPager);
        // Runs after the pager is set up: it loads banners for channels 1 to 5 and check-in data,
        // and configures the activity grid.
        init();
        goToPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main2Activity.this, MineRechargeActivity.class));
            }
        });
        // 上传数据
        LoginUpload();
        // 初始化rabbitMq
        initRabbitMq();

        leftUpgradedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        findViewById(R.id.title_right_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main2Activity.this, TreeActivity.class));
            }
        });
        //getgiftDoll
        getgiftDoll();
    }

    /**
     * Fetches gifts waiting for the user and, when there are any, shows them in a
     * loginGiftDialogFragment. The request is signed the same way as the profile request in
     * getUserInfo.
     */
    private void getgiftDoll() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/usergifts/" + UserInfoManager.getInstance().getUserInfoBean().getId();
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        paramMap.put("sign", sign);
        HttpManager.getHttpRequest(url, paramMap, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    userGiftsRsp userGiftsResponse = JSONUtils.jsonString2Bean(response, userGiftsRsp.class);
                    // The dialog is shown only when the result code is "0000" and the gift list is
                    // non-empty. The isFinishing check keeps it from being attached to an activity
                    // that is closing.
                    if ("0000".equals(userGiftsResponse.getResultCode()) && userGiftsResponse.getResult() != null && userGiftsResponse.getResult().size() > 0) {
                        if (!isFinishing()) {
                            loginGiftDialogFragment loginGiftDialogFragment = new loginGiftDialogFragment();
                            loginGiftDialogFragment.setList(userGiftsResponse.getResult());
                            loginGiftDialogFragment.show(getSupportFragmentManager(), loginGiftDialogFragment.getTag());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate; getDanmukuqueue does
        // nothing while a connection is open.
        getDanmukuqueue();
    }

    private void getDanmukuqueue() {
        // A new queue is requested only when there is no connection or it has closed, for example
        // after a network drop. The device id from Installation is sent with the user id, so the
        // server can give each device its own queue.
        if (connection == null || !connection.isOpen()) {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/mq/danmakuqueue/" + userInfoBean.getId() + "?deviceId=" + Installation.id(BaseApp.getInstance().getApplicationContext());
                HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mqQueueRsp baseResponse = JSONUtils.jsonString2Bean(response, mqQueueRsp.class);
                        if (baseResponse != null && "0000".equals(baseResponse.getResultCode())) {
                            // The old channel is closed on its own thread because closing it does
                            // network I/O. Any error, including one from an already closed
                            // channel, is logged or ignored.
                            if (channel != null) {
                                try {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                channel.close();
                                            } catch (AlreadyClosedException e) {

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // These three values have to be stored before subscribe starts,
                            // because its worker thread reads them to bind the queue.
                            mQueue = baseResponse.getResult().getQueueName();
                            routingKey = baseResponse.getResult().getRoutingKey();
                            exchangeName = baseResponse.getResult().getTopicExchangeName();

                            subscribe(incomingMessageHandler);
                        }
                    }
                });
            }
        }
    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs on
     * the main looper and may post UI-facing events. The text is padded with two spaces on each
     * side; e.g. "hi" becomes "  hi  ".
     */
    final Handler incomingMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = msg.getData().getString("msg");
            EventBus.getDefault().post(new danmuAccessEvent("  " + message + "  "));
        }
    };
    private String routingKey;
    private String exchangeName;

    void subscribe(final Handler handler) {
        /**
         * 新开一个线程去等待接收数据
         * The old connection is closed and the new one opened under the activity's lock, which
         * onDestroy's close also takes; once the activity is destroyed, none is opened.
         */
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    synchronized (Main2Activity.this) {
                        if (connection != null) {
                            try {
                                connection.close();
                            } catch (AlreadyClosedException e) {
                            }
                        }
                        if (isDestroyed()) {
                            return;
                        }
                        connection = factory.newConnection();
                        channel = connection.createChannel();
                    }
                    // Sets a prefetch limit of one message on the new channel.
                    channel.basicQos(1);
                    // If any of the queue, exchange or routing key is empty, the thread ends here
                    // without binding or consuming.
                    if (TextUtils.isEmpty(mQueue) || TextUtils.isEmpty(exchangeName) || TextUtils.isEmpty(routingKey)) {
                        return;
                    }
                    // Binds the queue to the exchange with the routing key from the server, so
                    // only messages with that routing key reach this queue.
                    channel.queueBind(mQueue, exchangeName, routingKey);
                    Consumer consumer = new DefaultConsumer(channel) {
                        @Override
                        public void handleDelivery(String consumerTag,
                                                   Envelope envelope,
                                                   AMQP.BasicProperties properties,
                                                   byte[] body) throws IOException {


                            // The body is decoded as UTF-8 and passed on under the "msg" key, the
                            // same key incomingMessageHandler reads.
                            mMessage = new String(body, "UTF-8");
                            System.out.println(" [x] Received '" +
                                    envelope.getRoutingKey() + "':'" + mMessage + "'");
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", mMessage);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }

                    };
                    // With autoAck true the broker counts each message as delivered as soon as it
                    // is sent. After this call run returns, and the client library keeps
                    // delivering to handleDelivery on its own threads.
                    channel.basicConsume(mQueue, true, consumer);
                } catch (Exception e1) {
                    // A failed connect or bind is logged, and the thread waits two seconds and
                    // then ends. The next onResume tries again, because getDanmukuqueue sees that
                    // no connection is open.
                    Log.d("", "Connection broken: " + e1.getClass().getName());
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                    }
                }
                Log.i("1111111111111111111111", "run: ");
            }
        };
        subscribeThread = new Thread(runnable);
        subscribeThread.start();
    }


    private void initRabbitMq() {
        // Host comes from ServerConstant.MQ_IP. The port is the client library's standard AMQP
        // port constant, 5672.
        factory = new ConnectionFactory();
        factory.setHost(ServerConstant.MQ_IP);
        factory.setPort(ConnectionFactory.DEFAULT_AMQP_PORT);
        factory.setUsername("YOUR_MQ_USERNAME");
        factory.setPassword(ServerConstant.MQ_PSW);
        factory.setVirtualHost("test-community");
    }

    private void LoginUpload() {
        // 统计用户数据
        try {
            // Statistics failures are swallowed by the catch, so they never stop onCreate.
            UserInfoBean bean = UserInfoManager.getInstance().getUserInfoBean();
            if (bean != null) {
                // Tags the Tencent statistics session with "nickname_id"; e.g. nickname "abc" and
                // id 42 give "abc_42".
                StatConfig.setCustomUserId(this, bean.getNickname() + "_" + bean.getId());

                UserDataCollectionVo userDataCollectionVo = new UserDataCollectionVo();
                userDataCollectionVo.setAppVersion(BuildConfig.VERSION_CODE);
                // The counters are sent as zero from the client.
                userDataCollectionVo.setCatchTimes(0);
                userDataCollectionVo.setChannel(BuildConfig.APP_CHANNEL);
                userDataCollectionVo.setLoginTimes(0);
                // Spaces are removed from the device model; e.g. "AB 12" is sent as "AB12".
                userDataCollectionVo.setModel(Build.MODEL.replaceAll(" ", ""));
                userDataCollectionVo.setPaidMoney(0);
                userDataCollectionVo.setSysVersion(Build.VERSION.RELEASE);
                userDataCollectionVo.setUserId(bean.getId());
                userDataCollectionVo.setNickname(bean.getNickname());
                userDataCollectionVo.setPlatform("Android");
                String json = JSONUtils.toJsonString(userDataCollectionVo);
                // Fire-and-forget: the callback is null, so the response is ignored.
                HttpManager.postHttpJsonRequest(ServerConstant.SERVER_ZHUANPAN_URL + "/data/" + bean.getId() + "/login", json, null);
            }
        } catch (Exception e) {

        }
    }

    // 获取banner 和 notice
    public void getBanerAndNotice(String channel) {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();

        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getApiToken())) {
            String timestamp = System.currentTimeMillis() + "";
            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/advert/adverts/4";
            Map<String, String> params = new HashMap<>();
            params.put("userId", userInfoBean.getId() + "");

            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("msCode", "CRM");
            paramMap.put("timestamp", timestamp);
            paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
            paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
            paramMap.put("appId", "YOUR_APP_ID");
            paramMap.put("platform", "4");
            paramMap.putAll(params);
            // The signature covers msCode, timestamp, appVersion, token, appId, platform and
            // userId. Only userId goes out as a query parameter; sign, timestamp and version are
            // passed as separate arguments to getHttpRequestHeader.
            String sign = HttpManager.encryptSignByMD5WithKey("YOUR_CRM_SIGN_KEY", paramMap);
            HttpManager.getHttpRequestHeader(url, params, sign, timestamp, BuildConfig.VERSION_CODE + "", new MyStringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BannerAndNotice bannerAndNotice = JSONUtils.jsonString2Bean(response, BannerAndNotice.class);
                        // 1为弹窗 2为广告图 3为通知
                        List<BannerAndNotice.ResultBean> bannerlist = new ArrayList<BannerAndNotice.ResultBean>();
                        List<BannerAndNotice.ResultBean> Noticelist = new ArrayList<BannerAndNotice.ResultBean>();
                        if (bannerAndNotice.getResult() != null) {
                            for (BannerAndNotice.ResultBean resultListBean : bannerAndNotice.getResult()) {
                                // Commas are added around both values so that only whole numbers
                                // match. With "1,2,3,4", channel 2 is kept because ",1,2,3,4,"
                                // contains ",2,", while channel 5 is skipped. This continue, like
                                // the others in the switch, moves on to the next advert.
                                if (!("," + channel + ",").contains("," + resultListBean.getChannel() + ",")) {
                                    continue;
                                }
                                switch (resultListBean.getChannel()) {
                                    case 1:
                                        // Once the promotion preference is set, every channel-1
                                        // advert is skipped. Otherwise each channel-1 item builds
                                        // and shows its own dialog.
                                        if (SharedPrefUtils.getInstance().getIsOpenPromotion()) {
                                            continue;
                                        }
                                        openLoginDialog = true;
                                        loginDialogBean = resultListBean;
                                        promotionDialogFragment promotionDialogFragment = new promotionDialogFragment();
                                        promotionDialogFragment.setBean(loginDialogBean);
                                        promotionDialogFragment.setListener(new promotionDialogFragment.onClickListener() {
                                            @Override
                                            public void onClickDetail(BannerAndNotice.ResultBean bean) {
                                                if (bean != null) {
                                                    // Type 1 opens the room for subjectId, type 2 opens
                                                    // detailUrl in AgentWebActivity, type 3 opens
                                                    // LuckPanNewActivity and type 4 opens the recharge
                                                    // screen. Type 2 with an empty URL returns before
                                                    // the dismiss below, so the dialog stays open.
                                                    switch (bean.getType()) {
                                                        case 1:
                                                            long subjectId = bean.getSubjectId();
                                                            getRoomBeanAndJump(subjectId);
                                                            break;
                                                        case 2:
                                                            if (!TextUtils.isEmpty(bean.getDetailUrl())) {
                                                                Intent i = new Intent(Main2Activity.this, AgentWebActivity.class);
                                                                i.putExtra("intent_webview_url", bean.getDetailUrl());
                                                                startActivity(i);
                                                            } else {
                                                                return;
                                                            }
                                                            break;
                                                        case 3:
                                                            startActivity(new Intent(Main2Activity.this, LuckPanNewActivity.class));
                                                            break;
                                                        case 4:
                                                            startActivity(new Intent(Main2Activity.this, MineRechargeActivity.class));
                                                            break;
                                                        case 5:
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    if (promotionDialogFragment.isAdded()) {
                                                        promotionDialogFragment.dismiss();
                                                    }
                                                }
                                            }
                                        });
                                        // The dialog is shown only on an activity that is not
                                        // finishing. Any exception from show is ignored so the
                                        // remaining adverts are still processed.
                                        if (!isFinishing()) {
                                            try {
                                                promotionDialogFragment.show(getSupportFragmentManager(), promotionDialogFragment.getTag());
                                            } catch (Exception e) {

                                            }
                                        }
                                        break;
                                    case 2:
                                        // Channel-2 items are left out of the banner when their
                                        // type is 3 or their id is 3.
                                        if (resultListBean.getType() == 3 || resultListBean.getId() == 3) {
                                            continue;
                                        }
                                        bannerlist.add(resultListBean);
                                        break;
                                    case 3:
                                        Noticelist.add(resultListBean);

                                        break;
                                    default:
                                        break;
                                }
                            }

                            // Both calls run whenever the result list exists, even when a list is
                            // empty or the channel argument excluded it.
                            initBanner(bannerlist);

                            initNotice(Noticelist);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void init() {
        getBanerAndNotice("1,2,3,4,5");
        // 获取签到信息
        getCheckInInfo();
        ((DefaultItemAnimator) activityRv.getItemAnimator()).setSupportsChangeAnimations(false);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        activityRv.setLayoutManager(manager);
        // Lets the grid scroll together with its parent layout instead of on its own.
        activityRv.setNestedScrollingEnabled(false);
        mAdapter = new ActivityListAdapter(this);
        activityRv.setAdapter(mAdapter);
        // This panel opens CheckinActivity with startActivity, so coming back does not trigger
        // onActivityResult. When no check-in data has loaded yet, it fetches the data again and
        // shows a retry toast.
        goCheckInLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转签到页面
                if (signInInfoRsp != null) {
                    Intent i = new Intent(Main2Activity.this, CheckinActivity.class);
                    i.putExtra("signInInfoRsp", signInInfoRsp);
                    startActivity(i);
                } else {
                    getCheckInInfo();
                    Toast.makeText(Main2Activity.this, "获取签到信息异常，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
        goCheckInTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转签到页面
                if (signInInfoRsp != null) {
                    Intent i = new Intent(Main2Activity.this, CheckinActivity.class);
                    i.putExtra("signInInfoRsp", signInInfoRsp);
                    startActivityForResult(i, 1000);
                } else {
                    getCheckInInfo();
                    Toast.makeText(Main2Activity.this, "获取签到信息异常，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Reloads check-in data and banner channels 1 to 4; onActivityResult calls it on every return.
     */
    public void refresh() {
        getCheckInInfo();
        getBanerAndNotice("1,2,3,4");
    }

    /**
     * Loads the check-in status and updates the day count and the check-in button. A null user or
     * null token only shows a toast.
     */
    private void getCheckInInfo() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getApiToken() != null) {
            String signInInfoUrl = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/signin/signininfo/" + UserInfoManager.getInstance().getUserInfoBean().getId() + "?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", "");
            HttpManager.getHttpRequest(signInInfoUrl, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        //类型转换
                        signInInfoRsp last = signInInfoRsp;
                        signInInfoRsp = JSONUtils.jsonString2Bean(response, signInInfoRsp.class);

                        if (signInInfoRsp != null) {
                            //判断请求码是否为0000
                            if ("0000".equals(signInInfoRsp.getResultCode())) {
                                // Counts the entries marked signed in; e.g. a seven-entry list
                                // with three entries signed in shows 3 in red.
                                int continuousNum = 0;
                                for (signInInfoRsp.ResultBean.ContinuousUserSignInVOBean bean : signInInfoRsp.getResult().getContinuousUserSignInVO()) {
                                    if (bean.isSignIn()) {
                                        continuousNum++;
                                    }
                                }
                                totalDaysTv.setText(Html.fromHtml("已连续签到<font color='red'> " + continuousNum + " </font>天"));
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
                                // Shows the server's message and restores the earlier data, so the
                                // check-in buttons still open CheckinActivity with the last good
                                // response.
                                ToastUtils.showShort(signInInfoRsp.getMsg());
                                signInInfoRsp = last;
                            }

                        }
                    } catch (JSONException e) {

                    }
                }
            });

        } else {
            ToastUtils.showShort("获取信息异常");
        }

    }

    /**
     * Looks up the room for a goods id and opens DollViewPagerActivity with it for result 1, so
     * onActivityResult refreshes this screen when the room closes. Both the request error and a
     * JSON parse error show the same toast.
     */
    public void getRoomBeanAndJump(Long appGoodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/appgoods/appgoodsinfo/" + appGoodsId;
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        // appGoodsId goes into the signed map as well as the URL path. This signature covers
        // msCode, timestamp, appVersion, token, appGoodsId and userId, without appId or platform.
        paramMap.put("appGoodsId", appGoodsId + "");
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_CRM_SIGN_KEY", paramMap);
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, BuildConfig.VERSION_CODE + "", new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("获取房间信息异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    RoomBeanResult roomResponse = JSONUtils.jsonString2Bean(response, RoomBeanResult.class);

                    if (roomResponse.getResult() != null) {
                        startActivityForResult(new Intent(Main2Activity.this, DollViewPagerActivity.class).putExtra("key_dollbean", roomResponse.getResult()), 1);
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("获取房间信息异常");
                }
            }
        });
    }

    private void initNotice(List<BannerAndNotice.ResultBean> noticelist) {
        String notice = "";
        for (BannerAndNotice.ResultBean resultListBean : noticelist) {
            notice = notice + resultListBean.getName() + "       ";
        }
    }

    /**
     * Fills the banner strip and starts its timer. Nothing is done when the activity is finishing.
     */
    private void initBanner(List<BannerAndNotice.ResultBean> banners) {
        if (!isFinishing()) {
            ImgStringScrollLayout bannerLayout = findViewById(R.id.img_string_scroll_layout);
            bannerLayout.setData(banners);
            bannerLayout.startTime();
            bannerLayout.setOnBannerItemClickListener(new ImgStringScrollLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(BannerAndNotice.ResultBean resultListBean) {
                    // A click is handled only when ViewClickUtil.canClick allows it.
                    if (ViewClickUtil.canClick()) {
                        try {
                            // Records a "banner_click" event with the banner's type and URL. A
                            // statistics error is ignored so navigation still happens.
                            Properties prop = new Properties();
                            prop.setProperty("name", "轮播图点击");
                            prop.setProperty("type", resultListBean.getType() + "");
                            prop.setProperty("url", resultListBean.getDetailUrl() + "");
                            StatService.trackCustomKVEvent(Main2Activity.this, "banner_click", prop);
                        } catch (Exception e) {

                        }
                        // Uses the same type mapping as the promotion dialog. A type 2 banner with
                        // an empty URL does nothing.
                        switch (resultListBean.getType()) {
                            case 1:
                                long subjectId = resultListBean.getSubjectId();
                                getRoomBeanAndJump(subjectId);
                                break;
                            case 2:
                                if (!TextUtils.isEmpty(resultListBean.getDetailUrl())) {
                                    Intent i = new Intent(Main2Activity.this, AgentWebActivity.class);
                                    i.putExtra("intent_webview_url", resultListBean.getDetailUrl());
                                    startActivity(i);
                                }
                                break;
                            case 3:
                                startActivity(new Intent(Main2Activity.this, LuckPanNewActivity.class));
                                break;
                            case 4:
                                startActivity(new Intent(Main2Activity.this, MineRechargeActivity.class));
                                break;
                            case 5:
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    public void onBackPressed() {
        // Back first closes an open drawer and only finishes the activity when the drawer is
        // already closed.
        if (mDrawerLayout.isDrawerOpen(idDrawer)) {
            mDrawerLayout.closeDrawers();
        } else {
            finish();
        }
    }


    /**
     * ButterKnife sends clicks from every listed id here. Drawer entries open their screen and
     * close the drawer, and ids without a case do nothing.
     */
    @OnClick({R.id.left_order_ll, R.id.left_wawa_ll, R.id.left_mission_ll, R.id.left_friends_ll, R.id.left_invite_ll, R.id.left_setting_ll, R.id.left_recharge_tv, R.id.left_bottom_suggestion, R.id.left_bottom_help, R.id.left_bottom_about, R.id.home_check_ll, R.id.home_game_ll, R.id.home_tree_ll, R.id.home_play_ll, R.id.left_my_name, R.id.left_week_card_iv, R.id.left_month_card_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_order_ll:
                startActivity(new Intent(Main2Activity.this, OrderListActivity.class));
                mDrawerLayout.closeDrawers();
                break;
            case R.id.left_wawa_ll:
                startActivity(new Intent(Main2Activity.this, MineDollActivity.class));
                mDrawerLayout.closeDrawers();
                break;
            case R.id.left_mission_ll:
                startActivity(new Intent(Main2Activity.this, MineMissionActivity.class));
                mDrawerLayout.closeDrawers();
                break;
            case R.id.left_friends_ll:
                startActivity(new Intent(Main2Activity.this, MineAddressListActivity.class));
                mDrawerLayout.closeDrawers();
                break;
            case R.id.left_invite_ll:
                startActivity(new Intent(Main2Activity.this, MineInviteActivity.class));
                mDrawerLayout.closeDrawers();
                break;
            case R.id.left_setting_ll:
                startActivity(new Intent(Main2Activity.this, MoreSettingActivity.class));
                mDrawerLayout.closeDrawers();
                break;
            case R.id.left_recharge_tv:
                startActivity(new Intent(Main2Activity.this, MineRechargeActivity.class));
                mDrawerLayout.closeDrawers();
                break;
            case R.id.left_bottom_suggestion:
                FeedbackAPI.openFeedbackActivity();
                mDrawerLayout.closeDrawers();
                break;
            case R.id.left_bottom_help:
                break;
            case R.id.left_bottom_about:
                startActivity(new Intent(Main2Activity.this, AboutActivity.class));
                mDrawerLayout.closeDrawers();
                break;
            case R.id.home_check_ll:
                // 跳转签到页面
                if (signInInfoRsp != null) {
                    Intent i = new Intent(Main2Activity.this, CheckinActivity.class);
                    i.putExtra("signInInfoRsp", signInInfoRsp);
                    // Opened for result 1000 so returning from CheckinActivity reloads the
                    // check-in panel through onActivityResult.
                    startActivityForResult(i, 1000);
                } else {
                    getCheckInInfo();
                    Toast.makeText(Main2Activity.this, "获取签到信息异常，请稍后重试", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.home_game_ll:
                ToastUtils.showShort("敬请期待");
                break;
            case R.id.home_play_ll:
                ToastUtils.showShort("敬请期待");
                break;
            case R.id.home_tree_ll:
                startActivity(new Intent(this, TreeActivity.class));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, including check-in (1000) and room (1) returns.
        // refresh reloads channels 1 to 4, so a promotion dialog can appear again unless its
        // preference is set.
        refresh();
        // Each page is refreshed only if getItem has created its fragment; fields for pages never
        // shown stay null.
        if (roomListFragmentHome != null) {
            roomListFragmentHome.RefreshCurrentPage();
        }
        if (roomListFragment != null) {
            roomListFragment.RefreshCurrentPage();
        }
        if (roomList2Fragment != null) {
            roomList2Fragment.RefreshCurrentPage();
        }
        if (roomList3Fragment != null) {
            roomList3Fragment.RefreshCurrentPage();
        }
        if (roomList4Fragment != null) {
            roomList4Fragment.RefreshCurrentPage();
        }
        if (roomList5Fragment != null) {
            roomList5Fragment.RefreshCurrentPage();
        }

    }

    /**
     * Set in the pager adapter's getItem for positions 0 to 5, and read only by onActivityResult
     * to refresh the lists.
     */
    private DollFragment roomListFragment, roomList2Fragment, roomList4Fragment, roomList5Fragment, roomList3Fragment, roomListFragmentHome;

}
