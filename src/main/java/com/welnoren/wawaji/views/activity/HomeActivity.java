/*
 * Runs the two-tab home screen and a live message feed for the logged-in user. onCreate builds a
 * ViewPager with a home page and a mine page, kept in step with a bottom tab bar. It also posts a
 * login record, opens a gift screen when the server reports pending gifts, and asks the server for
 * a message queue assignment. On a successful reply, subscribe opens a fresh AMQP connection on a
 * background thread, binds the queue and forwards each message to a main-thread Handler, which
 * drops duplicates and posts the rest on EventBus. The connection and channel fields are shared by
 * the subscriber thread, the close in onDestroy and the queue callback, and the first two take the
 * activity lock. initRabbitMq must run before any subscription, because subscribe builds
 * connections from its factory.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.QueueingConsumer;
import com.tencent.stat.StatConfig;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.UserDataCollectionVo;
import com.welnoren.wawaji.respone.userGiftsRsp;
import com.welnoren.wawaji.views.fragment.HomeFragment;
import com.welnoren.wawaji.views.fragment.MineFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.danmuAccessEvent;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.model.mqQueueRsp;
import welnoren.com.commentlib.utils.DuplicateMessageUtil;
import welnoren.com.commentlib.utils.Installation;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SharedPrefUtils;

/**
 * Registers itself as the pager's page-change listener, so swipes and programmatic page changes
 * both pass through onPageSelected and repaint the tab bar.
 */
public class HomeActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.tab_img_home)
    ImageView tabImgHome;
    @BindView(R.id.tab_text_home)
    TextView tabTextHome;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.doll_home)
    RelativeLayout dollHome;
    @BindView(R.id.tab_img_me)
    ImageView tabImgMe;
    @BindView(R.id.tab_text_me)
    TextView tabTextMe;
    @BindView(R.id.mine_red)
    ImageView mineRed;
    @BindView(R.id.doll_me)
    RelativeLayout dollMe;
    @BindView(R.id.main_bottom)
    LinearLayout mainBottom;
    @BindView(R.id.go_to_pay_tv)
    ImageView goToPayTv;
    /**
     * Pager pages in tab order: index 0 is the home page and index 1 the mine page, matching the
     * positions used by changeSelectedTabState and onViewClicked.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Written by the subscriber thread and closed by the onDestroy thread, both while holding the
     * activity's monitor.
     */
    private Connection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        setHeadVisibility(View.GONE);
        // Resets both tabs first, because changeSelectedTabState only paints the chosen tab and
        // never clears the other one.
        changeTextViewColor();
        changeSelectedTabState(0);
        initMainViewPager();
        LoginUpload();
        // Must come before getDanmukuqueue, since a subscription started without a factory fails
        // inside subscribe's catch block and no messages arrive.
        initRabbitMq();
        SharedPrefUtils.getInstance().setIsOpen(false);
        goToPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, MineRechargeActivity.class));
            }
        });
        getDanmukuqueue();
        getgiftDoll();
    }

    private void getgiftDoll() {
        Map<String, String> params = new HashMap<>();
        params.put("userId",UserInfoManager.getInstance().getUserInfoBean().getId()+"");
        String url = ServerConstant.SERVER_ZHUANPAN_URL
                + "/app/usergifts/"+UserInfoManager.getInstance().getUserInfoBean().getId();

        // The timestamp, app version, stripped token, app id and userId all go into the map that
        // is signed.
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // The stored token loses its "Bearer " prefix before signing, and an empty or absent token
        // is sent as an empty string.
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");

        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);

        // The sign is added after it is computed, so it is not part of its own signed input.
        paramMap.put("sign", sign);
        HttpManager.getHttpRequest(url, paramMap, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    userGiftsRsp userGiftsResponse = JSONUtils.jsonString2Bean(response, userGiftsRsp.class);
                    // The gift screen opens only for result code "0000" with a non-empty list;
                    // parse errors land in the catch and show nothing.
                    if ("0000".equals(userGiftsResponse.getResultCode()) &&
                            userGiftsResponse.getResult() != null && userGiftsResponse.getResult().size()>0) {
                        Intent intent = new Intent(HomeActivity.this,LoginGifActivity.class);
                        // The raw cast lets the result list be passed as a parcelable list extra,
                        // so its elements must be Parcelable.
                        intent.putParcelableArrayListExtra("giftList", (ArrayList) userGiftsResponse.getResult());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initMainViewPager() {
        // Reassigns the view that ButterKnife.bind already set, using the same id.
        mainViewpager = findViewById(R.id.main_viewpager);

        // Clearing first keeps the list at exactly two pages if this method runs again.
        mFragment.clear();
        homeFragment = new HomeFragment();

        mFragment.add(homeFragment);

        mFragment.add(new MineFragment());
        FragmentStatePagerAdapter fragmentPagerAdapter = new FragmentStatePagerAdapter(this.getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            // POSITION_NONE makes the adapter rebuild every page whenever the data set is reported
            // changed, instead of reusing existing fragments.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        mainViewpager.setAdapter(fragmentPagerAdapter);
        // A limit of 4 is above the page count of 2, so both fragments stay attached while the
        // user switches tabs.
        mainViewpager.setOffscreenPageLimit(4);
        mainViewpager.setOnPageChangeListener(this);
        mainViewpager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeTextViewColor();
        changeSelectedTabState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sets both tabs to their normal icon and grey text; it changes icons as well as colours.
     */
    private void changeTextViewColor() {
        tabImgHome.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bottom_home_normal));
        tabImgMe.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bottom_mine_normal));
        tabTextHome.setTextColor(Color.parseColor("#999999"));
        tabTextMe.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Only positions 0 and 1 are handled, and any other value leaves both tabs unhighlighted.
     */
    private void changeSelectedTabState(int position) {
        switch (position) {
            case 0:
                tabTextHome.setTextColor(Color.parseColor("#2C3B61"));
                tabImgHome.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bottom_home_select));
                break;

            case 1:
                tabTextMe.setTextColor(Color.parseColor("#2C3B61"));
                tabImgMe.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bottom_mine_select));
                break;
        }
    }

    @Nullable
    @OnClick({R.id.doll_home, R.id.doll_me})
    public void onViewClicked(View view) {
        // Passing false jumps without animation; onPageSelected still fires, so the tab bar
        // updates through the listener.
        switch (view.getId()) {
            case R.id.doll_home:
                mainViewpager.setCurrentItem(0, false);
                break;
            case R.id.doll_me:
                mainViewpager.setCurrentItem(1, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing does network I/O, which Android does not allow on the main thread, so it runs on
        // its own thread. It takes the same lock as subscribe, so it cannot interleave with a new
        // connection being opened.
        new Thread(() -> {
            synchronized (HomeActivity.this) {
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (AlreadyClosedException ae) {
                    }
                }
            }
        }).start();
    }

    /**
     * Only configures the factory; no connection exists until subscribe calls newConnection.
     * Automatic recovery retries a dropped connection every 10000 ms.
     */
    private void initRabbitMq() {
        factory = new ConnectionFactory();
        factory.setHost(ServerConstant.MQ_IP);
        factory.setPort(ConnectionFactory.DEFAULT_AMQP_PORT);
        factory.setUsername("mq_client");
        factory.setPassword(ServerConstant.MQ_PSW);
        factory.setVirtualHost("test-community");
        factory.setAutomaticRecoveryEnabled(true);
        factory.setNetworkRecoveryInterval(10000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // With no user or no token it opens the login screen on every resume, but this activity is
        // not finished and stays in the back stack.
        if (userInfoBean == null
                || userInfoBean.getApiToken() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void getDanmukuqueue() {
        // The queue is requested only when no connection exists or the current one is closed, so
        // an open subscription is kept.
        if (connection == null || !connection.isOpen()) {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                // The request carries both the user id and the per-install device id, so the
                // server can assign a queue per user and device.
                String url = ServerConstant.SERVER_ZHUANPAN_URL
                        + "/v1/mq/danmakuqueue/" + userInfoBean.getId() + "?deviceId=" + Installation.id(BaseApp.getInstance().getApplicationContext());
                HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mqQueueRsp baseResponse = JSONUtils.jsonString2Bean(response, mqQueueRsp.class);
                        if (baseResponse != null && "0000".equals(baseResponse.getResultCode())) {

                            // The old channel is closed on a separate thread that is not awaited,
                            // so the close may run while subscribe is already opening the new
                            // connection.
                            if (channel != null) {
                                try {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                channel.close();
                                            } catch (AlreadyClosedException ae) {

                                            } catch (Exception ioe) {
                                                ioe.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } catch (Exception ioe) {
                                    ioe.printStackTrace();
                                }
                            }
                            // These fields must be set before subscribe starts, because the
                            // subscriber thread reads them to bind and consume.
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
     * Holds only the most recently started subscriber thread; earlier threads are not tracked.
     */
    Thread subscribeThread;

    /**
     * Opens a new MQ connection on a background thread and forwards received messages to the handler.
     * The old connection is closed and the new one opened under the activity's lock, which onDestroy's
     * close also takes; once the activity is destroyed no connection is opened.
     */
    void subscribe(final Handler handler) {
        Runnable consumerRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (HomeActivity.this) {
                        try {
                            if (connection != null) {
                                // Any previous connection is closed under the lock before it is
                                // replaced, and an already-closed connection is ignored because
                                // closed is the wanted state.
                                connection.close();
                            }
                        } catch (AlreadyClosedException e) {

                        }
                        // Checked after taking the lock, so a subscription that starts after
                        // teardown opens nothing.
                        if (isDestroyed()) {
                            return;
                        }
                        connection = factory.newConnection();
                        channel = connection.createChannel();
                    }
                    // Limits the broker to one unacknowledged delivery in flight on this channel.
                    channel.basicQos(1);
                    // Without queue, exchange and routing key the thread ends here, leaving the
                    // new connection open with no consumer.
                    if (TextUtils.isEmpty(mQueue) || TextUtils.isEmpty(exchangeName) || TextUtils.isEmpty(routingKey)) {

                        return;
                    }
                    //定义Queue名称，Exchange名称，和路由key
                    channel.queueBind(mQueue, exchangeName, routingKey);
                    // Overriding handleDelivery sends each message straight to the handler instead
                    // of the consumer's internal queue.
                    QueueingConsumer consumer = new QueueingConsumer(channel) {
                        @Override
                        public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body)
                                throws IOException {
                            // mMessage is shared, but each message is copied into its own Bundle
                            // before sending, so the handler never reads the field.
                            mMessage = new String(body, "UTF-8");
                            System.out.println(" [x] Received '" +
                                    envelope.getRoutingKey() + "':'" + mMessage + "'");

                            // The handler is incomingMessageHandler, which runs on the main
                            // thread, so this hands work from the AMQP delivery thread to the UI
                            // thread.
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", mMessage);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    };
                    //指定消费队列
                    channel.basicConsume(mQueue, true, consumer);

                } catch (Exception e1) {
                    // Any failure to connect, bind or consume is logged, followed by a 2-second
                    // sleep, and then the thread ends without retrying; automatic recovery only
                    // covers connections that were opened.
                    Log.d("", "Connection broken: " + e1.getClass().getName());
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                    }
                }

                Log.i("1111111111111111111111", "run: ");
            }
        };
        subscribeThread = new Thread(consumerRunnable);
        subscribeThread.start();
    }

    /**
     * Queue name from the server reply, read by the subscriber thread; the routing key and
     * exchange below are set the same way.
     */
    private String mQueue;

    private String routingKey;
    private String exchangeName;
    private String mMessage;
    /**
     * Created in initRabbitMq and reused by every subscribe call.
     */
    ConnectionFactory factory;

    /**
     * Created while the activity initialises on the main thread, so with no Looper argument it
     * binds to the main looper. Repeated messages are dropped; for example "hi" is posted as "  hi
     * ", padded with two spaces on each side.
     */
    final Handler incomingMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = msg.getData().getString("msg");
            if (DuplicateMessageUtil.isDuplicate(message)) {
                Log.i("isduplicate", "handleMessage: true");
            } else {
                EventBus.getDefault().post(new danmuAccessEvent("  " + message + "  "));
            }
        }
    };

    /**
     * Assigned under the lock in subscribe, but used without the lock by basicQos, queueBind and
     * basicConsume, and by the close in the queue callback.
     */
    private Channel channel;


    /**
     * Sets the statistics user id to nickname and id joined by "_", then posts a login record with
     * zero counters and no callback. Any exception, including a failed request, is swallowed.
     */
    private void LoginUpload() {
        try {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                StatConfig.setCustomUserId(this, userInfoBean.getNickname()
                        +"_"+userInfoBean.getId());


                UserDataCollectionVo userDataCollectionVo = new UserDataCollectionVo();
                userDataCollectionVo.setAppVersion(BuildConfig.VERSION_CODE);
                userDataCollectionVo.setCatchTimes(0);
                userDataCollectionVo.setChannel(BuildConfig.APP_CHANNEL);
                userDataCollectionVo.setLoginTimes(0);
                // Spaces are stripped from the model name, so "A B 1" is sent as "AB1".
                userDataCollectionVo.setModel(Build.MODEL.replaceAll(" ", ""));
                userDataCollectionVo.setPaidMoney(0);
                userDataCollectionVo.setSysVersion(Build.VERSION.RELEASE);
                userDataCollectionVo.setUserId(userInfoBean.getId());
                userDataCollectionVo.setNickname(userInfoBean.getNickname());
                userDataCollectionVo.setPlatform("Android");
                String json = JSONUtils.toJsonString(userDataCollectionVo);
                HttpManager.postHttpJsonRequest(ServerConstant.SERVER_ZHUANPAN_URL
                                + "/data/" + userInfoBean.getId()
                                + "/login",
                        json,
                        null);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Kept so onActivityResult can refresh the home page without looking it up in the pager.
     */
    private HomeFragment homeFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh runs for every returning result, whatever its request or result code.
        if (homeFragment != null) {
            homeFragment.refreshFragment();
        }

    }
}
