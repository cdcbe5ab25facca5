/*
 * Runs one remote claw-machine room: it plays the front and side camera streams, starts a paid
 * game, sends joystick moves and the grab, and shows the catch result. Game control goes out as
 * signed HTTP requests. The room's game results arrive on a RabbitMQ queue, where a consumer
 * thread passes each body to a main-thread Handler. That Handler posts the catch record and opens
 * the result dialogs. Room presence (onlooker avatars, the current player) is merged from the
 * onlooker list, the enter-room response and EventBus messages, and EventBus bodies that are not
 * JSON become danmaku comments. onStart enters the room, onStop leaves it, and closeActivity
 * releases the players, receivers, timer and both broker connections.
 */
package com.welnoren.wawaji.views.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.QueueingConsumer;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.model.entity.BaseResponse;
import com.welnoren.wawaji.respone.BaseDollResponse;
import com.welnoren.wawaji.respone.CatchStartRep;
import com.welnoren.wawaji.respone.EnterOutRoomRsp;
import com.welnoren.wawaji.respone.UserInfoRsp;
import com.welnoren.wawaji.views.fragment.ExclusivePayDialogFragment;
import com.welnoren.wawaji.views.fragment.GoMissionDialogFragment;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import master.flame.danmaku.controller.IDanmakuView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.danmu.Danmu;
import welnoren.com.commentlib.danmu.DanmuControl;
import welnoren.com.commentlib.danmuAccessEvent;
import welnoren.com.commentlib.dialog.CatchNonUAEDialogFragment;
import welnoren.com.commentlib.dialog.CatchResultDialogFragment;
import welnoren.com.commentlib.dialog.ExitRoomDialogFragment;
import welnoren.com.commentlib.dialog.RxDialogReadyGo;
import welnoren.com.commentlib.dialog.SDDialogManager;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.BaseMq;
import welnoren.com.commentlib.model.BaseResultResponse;
import welnoren.com.commentlib.model.CatchReturnMq;
import welnoren.com.commentlib.model.DollActionReq;
import welnoren.com.commentlib.model.RoomListRsp;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.model.catchRecordRequset;
import welnoren.com.commentlib.model.catchRecordVO;
import welnoren.com.commentlib.model.levelRsp;
import welnoren.com.commentlib.model.mqQueueRsp;
import welnoren.com.commentlib.umeng.UmengSocialManager;
import welnoren.com.commentlib.utils.Installation;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.MediaManager;
import welnoren.com.commentlib.utils.Rx2Timer;
import welnoren.com.commentlib.utils.ScreenListener;
import welnoren.com.commentlib.utils.SharedPrefUtils;
import welnoren.com.commentlib.utils.SoftHideKeyBoardUtil;
import welnoren.com.commentlib.utils.SystemUtil;
import welnoren.com.commentlib.utils.ViewClickUtil;
import welnoren.com.commentlib.utils.signUtil;

/**
 * Acts as its own click listener for the buttons, touch listener for the four direction pads, and
 * play listener for both live players. Game state is held in fields shared between UI callbacks,
 * HTTP callbacks and two background broker threads.
 */
public class DollRoomActivity extends BaseAppActivity implements View.OnClickListener, ITXLivePlayListener, View.OnTouchListener {

    @BindView(R.id.btnSwitch)
    Button mBtnSwitch;
    @BindView(R.id.watchVideoViewSide)
    TXCloudVideoView mWatchVideoViewSide;
    @BindView(R.id.watchVideoViewFont)
    TXCloudVideoView mWatchVideoViewFont;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.notice_tv)
    TextView noticeTv;
    @BindView(R.id.avatarImage)
    ImageView avatarImage;
    @BindView(R.id.down_tv)
    ImageView downTv;
    @BindView(R.id.up_tv)
    ImageView upTv;
    @BindView(R.id.left_tv)
    ImageView leftTv;
    @BindView(R.id.right_tv)
    ImageView rightTv;
    @BindView(R.id.btnAppointment)
    TextView mBtnAppointment;
    @BindView(R.id.btnStart)
    TextView mBtnStart;
    @BindView(R.id.btnDone)
    Button mBtnDone;
    @BindView(R.id.watchLayout)
    RelativeLayout mWatchLayout;
    @BindView(R.id.startLayout)
    RelativeLayout startLayout;
    @BindView(R.id.progressLayout)
    LinearLayout progressLayout;
    @BindView(R.id.onLookerLayout)
    LinearLayout onLookerLayout;
    @BindView(R.id.avatarLayout)
    LinearLayout avatarLayout;
    @BindView(R.id.operateLayout)
    LinearLayout operateLayout;
    @BindView(R.id.btnLayout)
    RelativeLayout btnLayout;
    @BindView(R.id.tvPeopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.btn_playing)
    TextView mBtnPlaying;
    @BindView(R.id.imageCoin)
    LinearLayout mImageCoin;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.avatarImage1)
    ImageView avatarImage1;
    @BindView(R.id.avatarImage2)
    ImageView avatarImage2;
    @BindView(R.id.avatarImage3)
    ImageView avatarImage3;
    @BindView(R.id.avatarImage4)
    ImageView avatarImage4;
    @BindView(R.id.avatarImage5)
    ImageView avatarImage5;
    @BindView(R.id.btnQueuing)
    TextView mBtnQueuing;
    @BindView(R.id.btnDetail)
    ImageView mBtnDetail;
    @BindView(R.id.imageSound)
    ImageView imageSound;
    @BindView(R.id.danmakuView)
    IDanmakuView mDanmakuView;

    @BindView(R.id.addBtn)
    Button addBtn;
    @BindView(R.id.send_danmu_ll)
    LinearLayout sendDanmuLl;
    @BindView(R.id.input_danmu_et)
    EditText inputDanmuEt;
    @BindView(R.id.send_danmu_tv)
    TextView sendDanmuTv;
    @BindView(R.id.danmu_ll)
    LinearLayout danmuLl;
    /**
     * The front player renders into mWatchVideoViewFont and the side player into
     * mWatchVideoViewSide. Both are built in initView, started in onLookerPlay and stopped in
     * closeActivity.
     */
    private TXLivePlayer mWatchLivePlayerFront, mWatchLivePlayerSide;
    /**
     * The queue, exchange and routing key come from the /v1/mq/super response in getGameQueue.
     * subscribe returns early if any of the three is empty, so no consumer exists until that
     * response succeeds.
     */
    private String mQueue;
    private String exchangeName;
    private String routingKey;
    /**
     * Read once from the "key_dollbean" intent extra in onCreate. It supplies the device id, goods
     * id, prices, device serial and camera addresses used by nearly every request; several methods
     * check it for null before use.
     */
    private RoomListRsp.ResultBean.ResultListBean mDollBean;
    /**
     * Built by initRabbitMq and shared by the subscribe and putGameActionMq threads. subscribe
     * rebuilds it if it is still null, but putGameActionMq skips connecting in that case.
     */
    ConnectionFactory factory;
    /**
     * Holds the last raw message body. It is written on the broker consumer thread and only copied
     * into a Bundle there, so the UI thread never reads this field.
     */
    private String mMessage;
    /**
     * Background-music switch, loaded from SharedPrefUtils in initView and saved again on every
     * toggle. onScreenOn resumes music only when it is true.
     */
    private boolean isSoundOn = false;
    /**
     * At most one countdown runs at a time, because setCountdown stops the previous timer before
     * it builds a new one. closeActivity and CatchDone also stop it.
     */
    private Rx2Timer countDownTimer;
    /**
     * The last game-result body handled by incomingMessageHandler. A delivery equal to it is
     * ignored, so an identical payload sent twice is processed once.
     */
    private String message;
    /**
     * True from a successful assign response until CatchDone or the countdown ends. While it is
     * true, onBackPressed and closeActivity show a toast instead of leaving or releasing
     * resources.
     */
    private boolean isGameStart = false;
    /**
     * The jwt from the assign response. ActionPut refuses to send any move without it and includes
     * it both in the signed request object and in the query string.
     */
    private String GameToken;
    /**
     * Taken from the latest game-result message. postResult reads it when the catch-record
     * response arrives: if it is non-null, a pay dialog is shown instead of the level result
     * dialogs.
     */
    private CatchReturnMq.BodyBean.RecommendRechargeableCardBean recommendRechargeableCard;
    /**
     * The subscribing connection, channel and thread. doStartGame calls getGameQueue again only
     * when the connection is not open and the thread is no longer alive, so a failed subscription
     * can be retried on the next start.
     */
    private Connection connection;
    private Channel channel;
    Thread subscribeThread;
    /**
     * A second, separate broker connection and channel opened by putGameActionMq. It binds a fixed
     * queue to a per-user routing key and is closed on a background thread in closeActivity.
     */
    private Connection connectionPut;
    private Channel channelPut;
    private String exchangeNamePut;
    private String mQueuePut;
    private String routingKeyPut;
    /**
     * Set by doSwitch. It is true only for devices whose serial starts with "B" while the side
     * view is visible; onTouch then maps each pad to a different direction to match that camera
     * angle.
     */
    private boolean isPlayerModeSwitch = false;
    private DanmuControl mDanmuControl;
    /**
     * Read from the "roomType" intent extra, with 0 when it is absent, and passed on unchanged to
     * the result dialogs.
     */
    private int roomType;
    /**
     * Deduplicated avatar URLs of the people in the room. Lookers shows the count and the first
     * five. HashSet deduplication does not keep order, so the entries at the front depend on the
     * last rebuild.
     */
    private List<String> avatars;
    /**
     * Set from game-result messages. When present, the buttons show its discount price,
     * doStartGame checks coins against that price, onBackPressed shows the exit dialog, and a
     * failed catch uses CatchNonUAEDialogFragment.
     */
    private CatchReturnMq.BodyBean.AfricanChiefDTOBean africanChiefDTOBean;
    private List<EnterOutRoomRsp.ResultBean.OnlookerDTOListBean> OnlookerList;
    private List<String> OnLoockerAvatarList;
    /**
     * Started in initScreenListener and unregistered in closeActivity. The
     * IllegalArgumentException raised when it is already unregistered is caught there.
     */
    private ScreenListener mScreenListener;
    private Vibrator vibrator;


    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    // for receive custom message
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * Registered with LocalBroadcastManager in initView and unregistered in closeActivity, so it
     * receives in-process broadcasts only.
     */
    private MessageReceiver mMessageReceiver;
    /**
     * Static, so any class can read it. onResume sets it to true and onPause sets it to false.
     */
    public static boolean isForeground = false;

    /**
     * Listens only for MESSAGE_RECEIVED_ACTION on the local broadcast bus. The priority set on the
     * filter matches the system-high constant.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Joins the broadcast's message and extras into one notice line. With message "hi" and extras
     * "x", the text becomes "hiextras : x" followed by a newline, 13 characters, which
     * setCostomMsg accepts. Every exception is swallowed, so a bad broadcast leaves the notice
     * unchanged.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(messge);
                    if (!TextUtils.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A 50 ms vibration, used on each direction press and on the grab in CatchDone. It relies on
     * vibrator, which is set in onCreate.
     */
    public void shake() {
        vibrator.vibrate(50);//立刻震动

    }

    /**
     * Created as a field while the Activity is constructed on the main thread, so it uses the main
     * Looper and handleMessage runs on the UI thread. The consumer thread in subscribe posts each
     * broker body here as the "msg" string in a Bundle.
     */
    final Handler incomingMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (message == null || !message.equals(msg.getData().getString("msg"))) {
                if (!isFinishing()) {
                    message = msg.getData().getString("msg");
                    try {
                        CatchReturnMq catchReturnMq = JSONUtils.jsonString2Bean(message, CatchReturnMq.class);
                        if (catchReturnMq != null && catchReturnMq.getBody() != null) {
                            // Only results for this room's goods id are applied. Messages for
                            // other rooms still replace message, so they reset the duplicate
                            // check.
                            if (catchReturnMq.getBody().getAppGoodsId() == mDollBean.getAppGoodsId()) {
                                if (tvTime != null) {
                                    tvTime.setVisibility(View.GONE);
                                }
                                // Hides the controls and start layout (see setOperateUi), then
                                // reports the result. postResult's HTTP callback runs only after
                                // this handler returns, so it sees recommendRechargeableCard as
                                // stored below.
                                setOperateUi(false);
                                postResult(catchReturnMq.getBody().getResult());
                                // Stores the chief offer for this result. When present, both price
                                // buttons show its discount price; when absent, the field is
                                // cleared so later price checks fall back to the goods price.
                                africanChiefDTOBean = catchReturnMq.getBody().getAfricanChiefDTO();
                                if (africanChiefDTOBean != null) {
                                    mBtnStart.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(africanChiefDTOBean.getDiscountPrice())));
                                    mBtnAppointment.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(africanChiefDTOBean.getDiscountPrice())));
                                } else {
                                    africanChiefDTOBean = null;
                                }
                                // A result of 1 puts the goods discount price back on both
                                // buttons, overriding the chief price set just above. For example,
                                // with a chief price of 8 and a goods price of 10, a result of 1
                                // leaves the buttons showing 10.
                                if (catchReturnMq.getBody().getResult() == 1) {
                                    if (mDollBean != null) {
                                        mBtnStart.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(mDollBean.getDiscountAppGoodsPrice())));
                                        mBtnAppointment.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(mDollBean.getDiscountAppGoodsPrice())));
                                    }
                                }
                                recommendRechargeableCard = catchReturnMq.getBody().getRecommendRechargeableCard();
                            }
                        }
                    } catch (JSONException e) {

                    }
                }
            }
        }
    };

    /**
     * Order matters here. Views are bound before initView, and mDollBean is read before initView
     * shows its prices. initView creates the players that onLookerPlay starts, and initRabbitMq
     * builds the factory before getGameQueue and putGameActionMq use it; putGameActionMq does not
     * connect without a factory.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doll_room);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mDollBean = getIntent().getParcelableExtra("key_dollbean");
        roomType = getIntent().getIntExtra("roomType", 0);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (null != mDollBean) {
            setTitle(mDollBean.getAppGoodsName());
        } else {
            setTitle(getString(R.string.app_name));
        }
        setRightIconImage(R.mipmap.share_icon);
        initView();
        initScreenListener();
        // On Lollipop and later, the status-bar spacer gets the status bar's height but stays
        // GONE, so it takes no space unless something later makes it visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout linear_bar = findViewById(R.id.status_bar_ll);
            linear_bar.setVisibility(View.GONE);
            int statusHeight = SystemUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
            params.height = statusHeight;
            linear_bar.setLayoutParams(params);

        }
        // Adjusts the layout when the soft keyboard opens, so the danmaku input row stays usable.
        SoftHideKeyBoardUtil.assistActivity(this);
        getOnLookers();
        //连接rabbitMQ
        initRabbitMq();
        // Fetches the game-result queue names and starts the consumer; putGameActionMq then opens
        // the second connection on its own thread.
        getGameQueue();
        putGameActionMq();
        onLookerPlay();

    }

    /***
     * 屏幕监听
     */
    private void initScreenListener() {
        // Pauses the background music when the screen turns off and resumes it on screen-on only
        // if the user has sound enabled. Unlocking does nothing.
        mScreenListener = new ScreenListener(this);
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (isSoundOn) {
                    MediaManager.getInstance().resume();
                }
            }

            /**
             * 息屏
             */
            @Override
            public void onScreenOff() {
                MediaManager.getInstance().pause();

            }

            @Override
            public void onUserPresent() {

            }

        });
    }

    /**
     * ACTION_DOWN on a pad sends one move request and shows the pressed icon; ACTION_UP or
     * ACTION_CANCEL sends a release and restores all four icons. Returning true consumes the DOWN,
     * which is what lets this view receive the matching UP. In switch mode the pads map to other
     * directions: left to front, right to back, up to left, down to right.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                switch (view.getId()) {
                    case R.id.left_tv:
                        if (isPlayerModeSwitch) {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/front");
                        } else {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/left");
                        }
                        leftTv.setBackgroundResource(R.mipmap.icon_left_press);
                        shake();
                        break;
                    case R.id.right_tv:
                        if (isPlayerModeSwitch) {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/back");
                        } else {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/right");
                        }
                        rightTv.setBackgroundResource(R.mipmap.icon_right_press);
                        shake();
                        break;
                    case R.id.up_tv:
                        if (isPlayerModeSwitch) {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/left");
                        } else {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/back");
                        }
                        upTv.setBackgroundResource(R.mipmap.icon_up_press);
                        shake();
                        break;
                    case R.id.down_tv:
                        if (isPlayerModeSwitch) {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/right");
                        } else {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/front");
                        }
                        downTv.setBackgroundResource(R.mipmap.icon_down_press);
                        shake();
                        break;
                    // Only the four pads register this listener, so this branch is reached only if
                    // another view is attached; it sends a release instead of a move.
                    default:
                        ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/release");
                        break;
                }
            }
            break;

            // A single release is sent whichever pad lifted, and all four icons are reset, because
            // only one gesture is tracked at a time.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/release");
                upTv.setBackgroundResource(R.mipmap.icon_up_normal);
                downTv.setBackgroundResource(R.mipmap.icon_down_normal);
                leftTv.setBackgroundResource(R.mipmap.icon_left_normal);
                rightTv.setBackgroundResource(R.mipmap.icon_right_normal);
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Sends one control command (move, release or grab) to the given path as a PUT with an empty
     * body and no callback, so failures go unseen. Without GameToken only a toast is shown. The
     * signature is computed over the JSON of the whole request object, jwt included, and the same
     * values go into the query string.
     */
    private void ActionPut(String path) {
        if (GameToken == null) {
            Toast.makeText(DollRoomActivity.this, "哎呀，娃娃机开小差啦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            DollActionReq dollActionReq = new DollActionReq();
            // The stored token carries a "Bearer " prefix, and requests here send only the bare
            // value.
            dollActionReq.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
            dollActionReq.setTimestamp(System.currentTimeMillis());
            dollActionReq.setAppVersion(BuildConfig.VERSION_CODE);
            dollActionReq.setUserId("" + userInfoBean.getId());
            dollActionReq.setDeviceId(mDollBean.getDeviceId());
            dollActionReq.setJwt(GameToken);
            String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(dollActionReq));
            HttpManager.putRequest(path +
                            "?apiToken=" + dollActionReq.getApiToken() +
                            "&timestamp=" + dollActionReq.getTimestamp() +
                            "&userId=" + dollActionReq.getUserId() +
                            "&appVersion=" + dollActionReq.getAppVersion() +
                            "&deviceId=" + mDollBean.getDeviceId() +
                            "&jwt=" + GameToken +
                            "&sign=" + sign
                    , "", null);
        }
    }

    /**
     * 设置消息
     *
     * @param msg
     */
    private void setCostomMsg(String msg) {
        // Messages of 50 characters or more are ignored, leaving the previous notice in place.
        // Accepted text is padded on both sides with long runs of spaces.
        if (msg.length() < 50) {
            noticeTv.setText("                                                    " + msg + "                                                    ");
        }
    }

    /**
     * Registers the broadcast receiver, sets up the sound icon (hidden on the "Vivo" channel),
     * wires the click and touch listeners and the danmaku panel, configures both live players, and
     * fills the price buttons. It also creates avatars, which getOnLookers and the enter-room
     * callback fill later.
     */
    public void initView() {
        registerMessageReceiver();
        isSoundOn = SharedPrefUtils.getInstance().getBgmSwitch();
        Glide.with(this).load(isSoundOn ? R.mipmap.btn_operate_sound_open : R.mipmap.btn_operate_sound_close).into(imageSound);
        if ("Vivo".equals(BuildConfig.APP_CHANNEL)) {
            imageSound.setVisibility(View.GONE);
        }
        mBtnDone.setOnClickListener(this);
        mBtnSwitch.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        mBtnStart.setOnClickListener(this);
        mBtnPlaying.setOnClickListener(this);
        mImageCoin.setOnClickListener(this);
        mBtnQueuing.setOnClickListener(this);
        mBtnDetail.setOnClickListener(this);
        mBtnAppointment.setOnClickListener(this);
        imageSound.setOnClickListener(this);
        // 创建 player 对象
        mWatchLivePlayerFront = new TXLivePlayer(DollRoomActivity.this);
        mWatchLivePlayerSide = new TXLivePlayer(DollRoomActivity.this);
        // Auto-adjust is on, but the minimum and maximum cache time are both 1, so the player
        // cache stays at 1 second. One config is shared by both players.
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxAutoAdjustCacheTime(1);
        mWatchLivePlayerFront.setConfig(mPlayConfig);
        mWatchLivePlayerFront.setRenderMode(0);
        mWatchLivePlayerFront.setPlayerView(mWatchVideoViewFont);
        mWatchLivePlayerSide.setConfig(mPlayConfig);
        mWatchLivePlayerSide.setRenderMode(0);
        mWatchLivePlayerSide.setPlayerView(mWatchVideoViewSide);
        // 直播流监听
        mWatchLivePlayerFront.setPlayListener(DollRoomActivity.this);
        mWatchLivePlayerSide.setPlayListener(DollRoomActivity.this);

        // Refreshes the coin balance label; onResume and a successful game start refresh it again.
        getUserInfo();
        upTv.setOnTouchListener(this);
        downTv.setOnTouchListener(this);
        leftTv.setOnTouchListener(this);
        rightTv.setOnTouchListener(this);
        // Tapping the danmaku button toggles the input row. When it opens, the input field is
        // focused and the soft keyboard is requested.
        sendDanmuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (danmuLl.getVisibility() == View.VISIBLE) {
                    danmuLl.setVisibility(View.GONE);
                } else {
                    danmuLl.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        inputDanmuEt.requestFocus();
                        imm.showSoftInput(inputDanmuEt, 0);
                    }
                }
            }
        });
        // Rejects empty text and text longer than 30 characters with a toast. Otherwise it sends
        // the text, hides the keyboard and closes the row; the input is cleared only when the
        // server answers with code "0000".
        sendDanmuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sendmsg = inputDanmuEt.getText().toString();
                if (TextUtils.isEmpty(sendmsg)) {
                    Toast.makeText(DollRoomActivity.this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (sendmsg.length() > 30) {
                    Toast.makeText(DollRoomActivity.this, "发送内容不能超过三十字", Toast.LENGTH_SHORT).show();
                } else {
                    sendMsg(sendmsg);
                    hideKeyboard();
                    if (danmuLl.getVisibility() == View.VISIBLE) {
                        danmuLl.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Drives the danmaku overlay. onPause and onResume pause and resume it, and closeActivity
        // destroys it.
        mDanmuControl = new DanmuControl(this);
        mDanmuControl.setDanmakuView(mDanmakuView);
        if (mDollBean != null) {
            mBtnStart.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(mDollBean.getDiscountAppGoodsPrice())));
            mBtnAppointment.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(mDollBean.getDiscountAppGoodsPrice())));
        }
        avatars = new ArrayList<>();


    }

    //进出房间
    public void enterOrExitRoom(Boolean isEnter) {
        if (mDollBean != null) {
            String timestamp = "" + System.currentTimeMillis();
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
            params.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
            params.put("timestamp", timestamp);
            params.put("appVersion", BuildConfig.VERSION_CODE + "");
            if (isEnter) {
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/lineup/enter/" + mDollBean.getDeviceId() + "/" + mDollBean.getAppGoodsId();
                Map<String, String> paramMap = new HashMap<>();
                params.put("deviceId", mDollBean.getDeviceId());
                params.put("appGoodsId", "" + mDollBean.getAppGoodsId());

                // The signature is computed on a copy taken before "sign" is added, so the
                // signature never covers itself.
                paramMap.putAll(params);
                String sign = HttpManager.encryptSignByMD5WithKey("12345678", paramMap);
                params.put("sign", sign);
                HttpManager.postHttpRequest(url, params, new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (isFinishing()) {
                                return;
                            }
                            final EnterOutRoomRsp enterOutRoomRsp = JSONUtils.jsonString2Bean(response, EnterOutRoomRsp.class);
                            // Only a non-null result with code "0000" counts as success; any other
                            // response is dropped without feedback.
                            if ((enterOutRoomRsp.getResult() != null) && ("0000".equals(enterOutRoomRsp.getResultCode()))) {
                                OnlookerList = enterOutRoomRsp.getResult().getOnlookerDTOList();
                                if (OnlookerList != null) {
                                    Boolean RoomPlaying = false;
                                    // Every onlooker's avatar is added. Any onlooker with status 1
                                    // is shown as the current player, and if several have it the
                                    // last one stays on screen.
                                    for (EnterOutRoomRsp.ResultBean.OnlookerDTOListBean onlookerDTOListBean : OnlookerList) {
                                        if (avatars != null) {
                                            avatars.add(onlookerDTOListBean.getAvatar());
                                        }
                                        if (onlookerDTOListBean.getStatus() == 1) {
                                            avatarLayout.setVisibility(View.VISIBLE);
                                            Glide.with(DollRoomActivity.this).load(onlookerDTOListBean.getAvatar()).into(avatarImage);
                                            tvUserName.setText(onlookerDTOListBean.getNickname());
                                            RoomPlaying = true;
                                        }
                                    }
                                    if (RoomPlaying) {
                                        mBtnPlaying.setVisibility(View.VISIBLE);
                                    } else {
                                        mBtnPlaying.setVisibility(View.GONE);
                                    }
                                    // Removes duplicate avatars gathered from the list and from
                                    // getOnLookers; the HashSet rebuild drops the original order.
                                    Set<String> s = new HashSet<>(avatars);
                                    avatars = new ArrayList<String>(s);
                                    Lookers();
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }
                });

            } else {
                // The DELETE body is empty and the callback is null, so the leave request is
                // fire-and-forget.
                Map<String, String> paramMap = new HashMap<>();
                params.put("deviceId", mDollBean.getDeviceId());
                params.put("appGoodsId", "" + mDollBean.getAppGoodsId());
                paramMap.putAll(params);
                String sign = HttpManager.encryptSignByMD5WithKey("12345678", paramMap);
                params.put("sign", sign);
                HttpManager.deteleRequest(ServerConstant.SERVER_ZHUANPAN_URL + "/app/out/" + mDollBean.getDeviceId() + "/" +
                        mDollBean.getAppGoodsId() + "?apiToken=" + paramMap.get("apiToken") +
                        "&userId=" + paramMap.get("userId") +
                        "&timestamp=" + paramMap.get("timestamp") +
                        "&appVersion=" + paramMap.get("appVersion") +
                        "&sign=" + params.get("sign"), "", null);
            }
        }
    }

    //隐藏键盘
    private void hideKeyboard() {
        // Hides the keyboard only when the input method is active and a view has focus with a
        // window token; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //发送弹幕
    private void sendMsg(String sendmsg) {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            String url;
            try {
                url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/mq/danmaku/" + userInfoBean.getId() + "?msg=" + URLEncoder.encode(sendmsg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return;
            }
            HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseResponse baseResponse = JSONUtils.jsonString2Bean(response, BaseResponse.class);
                        if (baseResponse != null && "0000".equals(baseResponse.getResultCode())) {
                            if (inputDanmuEt != null) {
                                inputDanmuEt.setText("");
                            }

                        }
                    } catch (JSONException e) {

                    }
                }
            });
        }

    }

    /**
     * When the click is not a rapid repeat, it asks for storage permission if missing, but shares
     * at once without waiting for the answer. The shared link carries the app type, goods id and
     * user id. On a share result it shows network dialog 2, on an error dialog 3, and nothing on
     * cancel.
     */
    @Override
    public void OnHeadRightIconClick() {
        super.OnHeadRightIconClick();
        if (ViewClickUtil.canClick()) {
            if (!EasyPermissions.hasPermissions(DollRoomActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.app_brand) + "需要申请存储权限", 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                UmengSocialManager.openShare("我在【" + getResources().getString(R.string.app_brand) + "】抓" + mDollBean.getAppGoodsName(), "来和我一起抓吧，赠送你免费抓的机会哦", "", "http://share.example/detail?appId=" + getResources().getString(R.string.app_type) + "&goodsid=" + mDollBean.getAppGoodsId() + "&userid=" + userInfoBean.getId(), this, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        SDDialogManager.showNetworkDialog(2, DollRoomActivity.this);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        SDDialogManager.showNetworkDialog(3, DollRoomActivity.this);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
            }
        }
    }

    /**
     * Reports a catch result (1 or 2 in the branches below) for the current goods. It sends
     * nothing when mDollBean is null or the user has no avatar. The response either opens the
     * recharge offer or updates the stored level data and shows the result dialog.
     */
    public void postResult(int result) {
        if (mDollBean != null) {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getAvatar())) {
                catchRecordRequset catchRecordRequest = new catchRecordRequset();
                catchRecordRequest.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
                catchRecordRequest.setTimestamp(System.currentTimeMillis());
                catchRecordRequest.setUserNo("" + userInfoBean.getId());
                catchRecordVO catchRecord = new catchRecordVO();
                catchRecord.setCoin(mDollBean.getDiscountAppGoodsPrice());
                catchRecord.setOperateResult(result);
                catchRecord.setUserId(userInfoBean.getId());
                // The signature is computed before the record is attached to the request object,
                // so it covers only the token, timestamp and user number. The record itself is
                // sent as the JSON body.
                String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(catchRecordRequest));
                catchRecordRequest.setCatchRecordVO(catchRecord);
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + catchRecordRequest.getUserNo() + "/catchrecord?apiToken=" + catchRecordRequest.getApiToken() + "&timestamp=" + catchRecordRequest.getTimestamp() + "&sign=" + sign;
                HttpManager.postHttpJsonRequest(url, JSONUtils.toJsonString(catchRecord), new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (isFinishing()) {
                                return;
                            }
                            // When a recharge card was offered, the pay dialog replaces the level
                            // handling completely, so points and level are not updated for this
                            // result. Dismissing the pay dialog opens the mission dialog.
                            if (recommendRechargeableCard != null) {
                                ExclusivePayDialogFragment exclusivePayDialogFragment = new ExclusivePayDialogFragment();
                                exclusivePayDialogFragment.setBean(recommendRechargeableCard);
                                exclusivePayDialogFragment.show(getSupportFragmentManager(), exclusivePayDialogFragment.getTag());
                                exclusivePayDialogFragment.setListener(new ExclusivePayDialogFragment.onListener() {
                                    @Override
                                    public void onDismiss() {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        GoMissionDialogFragment goMissionDialogFragment = new GoMissionDialogFragment();
                                        goMissionDialogFragment.show(getSupportFragmentManager(), goMissionDialogFragment.getTag());
                                    }

                                    @Override
                                    public void onPayClick() {

                                    }
                                });

                            } else {
                                // Stores the points needed, current points, level icon and level
                                // name. A positive coin increase opens the upgrade-share screen.
                                // Result 1 then shows the success dialog and result 2 the failure
                                // dialog; any other value shows neither.
                                levelRsp levelResponse = JSONUtils.jsonString2Bean(response, levelRsp.class);
                                if (levelResponse.getResult() != null) {
                                    SharedPrefUtils.getInstance().setsNeedPhint(levelResponse.getResult().getNeedPoints());
                                    SharedPrefUtils.getInstance().setPhint(levelResponse.getResult().getPoints());
                                    SharedPrefUtils.getInstance().setsLevelicon(levelResponse.getResult().getLevelIcon());
                                    SharedPrefUtils.getInstance().setsLevelName(levelResponse.getResult().getLevelName());

                                    if (levelResponse.getResult().getIncreaseCoins() > 0) {
                                        Intent i = new Intent(DollRoomActivity.this, upgradeShareActivity.class);
                                        i.putExtra("level", levelResponse.getResult());
                                        startActivity(i);
                                    }
                                    if (result == 1) {
                                        doSuccessDialog(levelResponse.getResult());
                                    } else if (result == 2) {
                                        doFailDialog(levelResponse.getResult());
                                    }
                                }
                            }

                        } catch (JSONException e) {

                        }
                    }
                });
            }

        }
    }

    //在线玩家
    private void getOnLookers() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getApiToken() != null && mDollBean != null) {
            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/crm/v2/onlookers/" + mDollBean.getAppGoodsId();
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + userInfoBean.getId());
            HttpManager.getHttpRequest(url, params, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseResultResponse onlookersResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                        if (onlookersResponse != null && "0000".equals(onlookersResponse.getResultCode())) {
                            OnLoockerAvatarList = SystemUtil.getUrls(onlookersResponse.getResult());
                            if (OnLoockerAvatarList != null && avatars != null) {
                                avatars.addAll(OnLoockerAvatarList);
                                avatars = new ArrayList<String>(new HashSet<>(avatars));
                            }
                            Lookers();
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        }
    }


    /**
     * Shows the onlooker count and fills up to five avatar slots in list order, hiding the unused
     * slots. For example, seven avatars show "7人" and five images, and two avatars show two images
     * with slots three to five hidden. If avatars is null the layout becomes visible but nothing
     * else changes.
     */
    private void Lookers() {
        if (isFinishing()) {
            return;
        }
        onLookerLayout.setVisibility(View.VISIBLE);
        if (avatars != null) {
            tvPeopleNum.setText(avatars.size() + "人");
            if (avatars.size() == 0) {
                avatarImage1.setVisibility(View.GONE);
                avatarImage2.setVisibility(View.GONE);
                avatarImage3.setVisibility(View.GONE);
                avatarImage4.setVisibility(View.GONE);
                avatarImage5.setVisibility(View.GONE);
            } else if (avatars.size() == 1) {
                Glide.with(this).load(avatars.get(0)).into(avatarImage1);
                avatarImage1.setVisibility(View.VISIBLE);
                avatarImage2.setVisibility(View.GONE);
                avatarImage3.setVisibility(View.GONE);
                avatarImage4.setVisibility(View.GONE);
                avatarImage5.setVisibility(View.GONE);
            } else if (avatars.size() == 2) {
                Glide.with(this).load(avatars.get(0)).into(avatarImage1);
                Glide.with(this).load(avatars.get(1)).into(avatarImage2);
                avatarImage1.setVisibility(View.VISIBLE);
                avatarImage2.setVisibility(View.VISIBLE);
                avatarImage3.setVisibility(View.GONE);
                avatarImage4.setVisibility(View.GONE);
                avatarImage5.setVisibility(View.GONE);
            } else if (avatars.size() == 3) {
                Glide.with(this).load(avatars.get(0)).into(avatarImage1);
                Glide.with(this).load(avatars.get(1)).into(avatarImage2);
                Glide.with(this).load(avatars.get(2)).into(avatarImage3);
                avatarImage1.setVisibility(View.VISIBLE);
                avatarImage2.setVisibility(View.VISIBLE);
                avatarImage3.setVisibility(View.VISIBLE);
                avatarImage4.setVisibility(View.GONE);
                avatarImage5.setVisibility(View.GONE);
            } else if (avatars.size() == 4) {
                Glide.with(this).load(avatars.get(0)).into(avatarImage1);
                Glide.with(this).load(avatars.get(1)).into(avatarImage2);
                Glide.with(this).load(avatars.get(2)).into(avatarImage3);
                Glide.with(this).load(avatars.get(3)).into(avatarImage4);
                avatarImage1.setVisibility(View.VISIBLE);
                avatarImage2.setVisibility(View.VISIBLE);
                avatarImage3.setVisibility(View.VISIBLE);
                avatarImage4.setVisibility(View.VISIBLE);
                avatarImage5.setVisibility(View.GONE);
            } else {
                Glide.with(this).load(avatars.get(0)).into(avatarImage1);
                Glide.with(this).load(avatars.get(1)).into(avatarImage2);
                Glide.with(this).load(avatars.get(2)).into(avatarImage3);
                Glide.with(this).load(avatars.get(3)).into(avatarImage4);
                Glide.with(this).load(avatars.get(4)).into(avatarImage5);
                avatarImage1.setVisibility(View.VISIBLE);
                avatarImage2.setVisibility(View.VISIBLE);
                avatarImage3.setVisibility(View.VISIBLE);
                avatarImage4.setVisibility(View.VISIBLE);
                avatarImage5.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Pauses the music and the danmaku overlay. isForeground is cleared so other code can tell the
     * room is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        MediaManager.getInstance().pause();
        mDanmuControl.pause();


    }

    /**
     * Leaving the screen, for example to the recharge page, sends the leave-room request; onStart
     * sends enter again when the user returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MediaManager.getInstance().pause();
        enterOrExitRoom(false);
    }

    /**
     * During a game only a toast appears. With a chief offer, an exit dialog appears: one choice
     * releases everything and finishes, the other starts a new game. Without an offer, everything
     * is released before the default back handling finishes the Activity.
     */
    @Override
    public void onBackPressed() {
        if (isGameStart) {
            ToastUtils.showShort("游戏中，请不要退出呀！");
        } else {
            if (africanChiefDTOBean != null) {
                ExitRoomDialogFragment exitRoomDialogFragment = new ExitRoomDialogFragment();
                exitRoomDialogFragment.show(getSupportFragmentManager(), exitRoomDialogFragment.getTag());
                exitRoomDialogFragment.setOnClickList(new ExitRoomDialogFragment.onClickListener() {
                    @Override
                    public void goGift() {
                        closeActivity();
                        finish();
                    }

                    @Override
                    public void playAgain() {
                        doStartGame();
                    }

                    @Override
                    public void dissmiss() {

                    }
                });

            } else {
                closeActivity();
                if (isFinishing()) {
                    return;
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * Releases everything the room holds, unless a game is in progress, when only a toast is
     * shown; onDestroy clears isGameStart first so this path always releases. Broker connections
     * and the channel are closed on new threads, because a blocking network close is not allowed
     * on the main thread. AlreadyClosedException is swallowed there, since the connection close
     * may already have closed the channel.
     */
    private void closeActivity() {
        if (isGameStart) {
            ToastUtils.showShort("游戏中，请不要退出呀！");
        } else {
            mDanmuControl.destroy();
            EventBus.getDefault().unregister(this);
            MediaManager.getInstance().release();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            if (countDownTimer != null) {
                countDownTimer.stop();
            }
            if (mWatchLivePlayerFront != null) {
                mWatchLivePlayerFront.stopPlay(true);
            }
            if (mWatchLivePlayerSide != null) {
                mWatchLivePlayerSide.stopPlay(true);
            }
            // The video views are destroyed after both players have stopped rendering into them.
            mWatchVideoViewFont.onDestroy();
            mWatchVideoViewSide.onDestroy();
            if (null != mScreenListener) {
                try {
                    mScreenListener.unregisterListener();
                } catch (IllegalArgumentException e) {
                }
            }
            if (connection != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            connection.close();
                        } catch (com.rabbitmq.client.AlreadyClosedException e) {

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            if (connectionPut != null) {
                new Thread(() -> {
                    try {
                        connectionPut.close();
                    } catch (IOException | AlreadyClosedException e) {
                    }
                }).start();
            }
            if (channel != null) {
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                channel.close();
                            } catch (com.rabbitmq.client.AlreadyClosedException e) {

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Sends the leave-room request again; onStop has usually sent one already.
            enterOrExitRoom(false);
        }

    }


    /**
     * Start, playing and done are guarded by ViewClickUtil.canClick so rapid taps do not send
     * duplicate requests; the switch and sound buttons are not.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                if (ViewClickUtil.canClick()) {
                    CatchDone();
                }
                break;
            case R.id.btnStart:
                if (ViewClickUtil.canClick()) {
                    doStartGame();
                }
                break;
            case R.id.btnSwitch:
                doSwitch();
                break;
            case R.id.btn_playing:
                if (ViewClickUtil.canClick()) {
                    doStartGame();
                }
                break;
            case R.id.imageCoin:
                if (ViewClickUtil.canClick()) {
                    Intent intent = new Intent(this, MineRechargeActivity.class);
                    startActivity(intent);
                }
                break;
            // When sound is on, it pauses the music. When it is off, it releases the player and
            // starts it again, except on the "Vivo" channel, where the break leaves isSoundOn
            // unchanged. For example, on Vivo with sound off, a tap only releases the player and
            // the icon stays closed.
            case R.id.imageSound:
                if (isSoundOn) {
                    MediaManager.getInstance().pause();
                }
                if (!isSoundOn) {
                    MediaManager.getInstance().release();
                    if ("Vivo".equals(BuildConfig.APP_CHANNEL)) {
                        break;
                    }
                    MediaManager.getInstance().start();
                }
                isSoundOn = !isSoundOn;
                SharedPrefUtils.getInstance().putBgmSwitch(isSoundOn);
                Glide.with(this).load(isSoundOn ? R.mipmap.btn_operate_sound_open : R.mipmap.btn_operate_sound_close).into(imageSound);
                break;
        }
    }

    /**
     * Pairs with onStop, so the server sees the user in the room whenever this screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        enterOrExitRoom(true);
    }

    /**
     * Ends play on the client side: it stops the countdown, clears the game flag and disables the
     * grab button, then sends the grab command. The catch result arrives later through the result
     * queue and incomingMessageHandler.
     */
    private void CatchDone() {
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        isGameStart = false;
        setOperateBtn(false);
        shake();
        ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/clew");

    }

    /**
     * Checks the balance against the chief price when an offer exists, or the goods discount price
     * otherwise, and opens recharge if it is too low. It resubscribes when neither a connection
     * nor the subscribe thread is alive, then requests the machine with a signed PUT. The
     * signature also covers deviceId, which is sent in the path.
     */
    private void doStartGame() {

        if (UserInfoManager.getInstance().getUserInfoBean() != null) {

            if (africanChiefDTOBean != null) {
                if (UserInfoManager.getInstance().getUserInfoBean().getCoin() < africanChiefDTOBean.getDiscountPrice()) {
                    Intent intent = new Intent(DollRoomActivity.this, MineRechargeActivity.class);
                    startActivity(intent);
                    return;
                }
            } else {
                if (UserInfoManager.getInstance().getUserInfoBean().getCoin() < mDollBean.getDiscountAppGoodsPrice()) {
                    Intent intent = new Intent(DollRoomActivity.this, MineRechargeActivity.class);
                    startActivity(intent);
                    return;
                }

            }
            if ((connection == null || !connection.isOpen()) && (subscribeThread == null || !subscribeThread.isAlive())) {
                getGameQueue();

            }
            if (mDollBean != null) {
                mBtnAppointment.setVisibility(View.GONE);
                mBtnQueuing.setVisibility(View.GONE);
                final UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                Map<String, String> params = new HashMap<>();
                params.put("apiToken", userInfoBean.getApiToken().replace("Bearer ", ""));
                params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
                params.put("timestamp", "" + System.currentTimeMillis());
                params.put("appVersion", BuildConfig.VERSION_CODE + "");
                params.put("appGoodsId", "" + mDollBean.getAppGoodsId());
                params.put("appId", "YOUR_APP_ID");
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("deviceId", mDollBean.getDeviceId());
                paramMap.putAll(params);
                String sign = HttpManager.encryptSignByMD5WithKey("12345678", paramMap);
                final String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/assign/" + mDollBean.getDeviceId() + "?apiToken=" + params.get("apiToken") +
                        "&timestamp=" + params.get("timestamp") +
                        "&userId=" + params.get("userId") +
                        "&appVersion=" + params.get("appVersion") +
                        "&appGoodsId=" + params.get("appGoodsId") +
                        "&appId=" + params.get("appId") +
                        "&sign=" + sign;
                // Only onResponse is overridden here. On code "0000" it starts a 30-second
                // countdown at once and stores the jwt; the ready dialog then replaces the
                // countdown with gameSeconds minus one. Other codes show the server's message, and
                // a parse failure shows a generic toast.
                HttpManager.putRequest(url, "", new MyStringCallback() {


                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (isFinishing()) {
                                return;
                            }
                            BaseDollResponse baseResponse = JSONUtils.jsonString2Bean(response, BaseDollResponse.class);
                            if ("0000".equals(baseResponse.getResultCode())) {
                                setOperateUi(true);

                                setCountdown(30);
                                setOperateBtn(true);
                                isGameStart = true;
                                GameToken = baseResponse.getResult().getJwt();
                                mBtnPlaying.setVisibility(View.GONE);
                                doReadyDialog(baseResponse.getResult().getGameSeconds());
                                if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                                    Glide.with(DollRoomActivity.this).load(userInfoBean.getAvatar()).into(avatarImage);
                                }
                                tvUserName.setText(userInfoBean.getNickname());
                                getUserInfo();
                            } else {
                                Toast.makeText(DollRoomActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(DollRoomActivity.this, "哎呀，娃娃机开小差啦，请稍后再试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                // Closes the danmaku row so it does not cover the controls while the game starts.
                if (danmuLl.getVisibility() == View.VISIBLE) {
                    danmuLl.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Swaps the two camera views: the side view takes the front view's old visibility, and then
     * the front view flips. Starting with the front view visible, the side view becomes visible
     * and the front view hidden. Only devices whose serial starts with "B" turn on remapped
     * directions, and only while the side view shows.
     */
    private void doSwitch() {
        mWatchVideoViewSide.setVisibility(mWatchVideoViewFont.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        mWatchVideoViewFont.setVisibility(mWatchVideoViewFont.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(mDollBean.getDeviceSN())) {
            isPlayerModeSwitch = mDollBean.getDeviceSN().startsWith("B") ? (mWatchVideoViewSide.getVisibility() == View.VISIBLE) : false;
        } else {
            isPlayerModeSwitch = false;
        }
    }

    /**
     * Both streams are stopped first so calling this again restarts cleanly. A camera without a
     * usable address is started with an empty URL.
     */
    private void onLookerPlay() {
        // LiteAV Player相关
        mWatchLivePlayerFront.stopPlay(true);
        mWatchLivePlayerSide.stopPlay(true);
        mWatchLivePlayerFront.enableHardwareDecode(true);
        mWatchLivePlayerSide.enableHardwareDecode(true);
        // 开始播放流地址
        mWatchLivePlayerFront.startPlay(checkStreamAddress(0) ? mDollBean.getCameras().get(0).getRtmpAddress() : "", 5);
        mWatchLivePlayerSide.startPlay(checkStreamAddress(1) ? mDollBean.getCameras().get(1).getRtmpAddress() : "", 5);
    }

    /**
     * Index 0 is the front camera and index 1 the side camera. It returns true only when that
     * camera entry exists and has a non-empty RTMP address.
     */
    private boolean checkStreamAddress(int index) {
        return mDollBean != null && mDollBean.getCameras() != null && mDollBean.getCameras().size() > index && mDollBean.getCameras().get(index) != null && !TextUtils.isEmpty(mDollBean.getCameras().get(index).getRtmpAddress());
    }

    /**
     * A disabled grab button is shown at 30% opacity and cannot be clicked. The call is skipped
     * once the Activity is finishing or the view is unbound.
     */
    private void setOperateBtn(boolean enable) {
        if (isFinishing() || mBtnDone == null) return;
        mBtnDone.setAlpha(enable ? 1f : 0.3f);
        mBtnDone.setClickable(enable);
    }


    /**
     * Refreshes the coin balance each time the room returns to the front, for example after
     * recharge, and resumes the danmaku overlay.
     */
    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        getUserInfo();
        mDanmuControl.resume();

    }

    @Override
    public void onDestroy() {
        // Destroyed in a game too: closeActivity releases only outside a game.
        isGameStart = false;
        closeActivity();
        super.onDestroy();
    }

    /**
     * Runs on the main thread. A JSON body is routed by msgType: 100001 and 100002 update
     * presence, 100003 ends the game display when this device reports a non-zero result, and
     * 100004 shows who is playing this device. A body that fails JSON parsing is shown as a
     * danmaku comment instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(danmuAccessEvent danmuAccessEvent) {
        try {
            if (!TextUtils.isEmpty(danmuAccessEvent.getMessage())) {
                BaseMq baseMq = JSONUtils.jsonString2Bean(danmuAccessEvent.getMessage(), BaseMq.class);
                switch (baseMq.getMsgType()) {
                    case 100001:
                    case 100002:
                        CatchStartRep CatchEnterOrExitRep = JSONUtils.jsonString2Bean(danmuAccessEvent.getMessage(), CatchStartRep.class);
                        CatchStartRep.BodyBean enterOrExitBody = CatchEnterOrExitRep.getBody();
                        // Applies only when both goods ids are non-zero and equal and the action
                        // type is non-zero. The avatar is then removed, and action type 1 puts it
                        // back at the front. For example, with [a, b] and type 1 for b, the list
                        // becomes [b, a] followed by the others.
                        if (enterOrExitBody != null && enterOrExitBody.getAppGoodsId() != 0 && mDollBean != null && mDollBean.getAppGoodsId() != 0 && enterOrExitBody.getAppGoodsId() == mDollBean.getAppGoodsId() && enterOrExitBody.getActionType() != 0) {
                            Set<String> s = new HashSet<>(avatars);
                            avatars = new ArrayList<String>(s);
                            avatars.remove(enterOrExitBody.getAvatar());
                            if (enterOrExitBody.getActionType() == 1) {
                                // An enter event without an avatar leaves the list deduplicated
                                // but skips the Lookers refresh.
                                if (TextUtils.isEmpty(enterOrExitBody.getAvatar())) {
                                    break;
                                }
                                avatars.add(0, enterOrExitBody.getAvatar());
                            }
                            Lookers();
                        }
                        break;
                    case 100003:
                        CatchStartRep CatchResultRep = JSONUtils.jsonString2Bean(danmuAccessEvent.getMessage(), CatchStartRep.class);
                        CatchStartRep.BodyBean resultBody = CatchResultRep.getBody();
                        if (null != resultBody) {
                            if (!TextUtils.isEmpty(resultBody.getDeviceId()) && mDollBean != null && !TextUtils.isEmpty(mDollBean.getDeviceId())) {
                                //判断是不是当前这台机器
                                if (resultBody.getDeviceId().equals(mDollBean.getDeviceId())
                                        && resultBody.getResult() != 0) {
                                    // A result for this device hides the controls, the playing
                                    // badge and the timer for everyone watching, not only for the
                                    // player.
                                    setOperateUi(false);
                                    mBtnPlaying.setVisibility(View.GONE);
                                    tvTime.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    case 100004:
                        CatchStartRep catchStartRep = JSONUtils.jsonString2Bean(danmuAccessEvent.getMessage(), CatchStartRep.class);
                        CatchStartRep.BodyBean startBody = catchStartRep.getBody();
                        if (startBody != null && !TextUtils.isEmpty(startBody.getDeviceId()) && mDollBean != null && !TextUtils.isEmpty(mDollBean.getDeviceId())) {
                            //判断是不是当前这台机器
                            if (startBody.getDeviceId().equals(mDollBean.getDeviceId())) {
                                if (!TextUtils.isEmpty(startBody.getNickname())) {
                                    tvUserName.setText(startBody.getNickname());
                                    if (!TextUtils.isEmpty(startBody.getAvatar())) {
                                        Glide.with(this).load(startBody.getAvatar()).into(avatarImage);
                                    }
                                    // Status 1 shows the player panel. The playing badge appears
                                    // only when the player is someone other than the logged-in
                                    // user, so the user does not see their own game marked as
                                    // busy.
                                    if (startBody.getStatus() == 1) {
                                        avatarLayout.setVisibility(View.VISIBLE);
                                        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                                        if (userInfoBean != null && startBody.getUserId() != userInfoBean.getId()) {
                                            mBtnPlaying.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        avatarLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            //弹幕展示
            List<Danmu> danmus = new ArrayList<Danmu>();
            // The single comment is wrapped in a one-element list, so the shuffle does not change
            // anything.
            Danmu danmu = new Danmu(0, 3, "Comment", R.mipmap.share_logo, danmuAccessEvent.getMessage());
            danmus.add(danmu);
            Collections.shuffle(danmus);
            mDanmuControl.addDanmuList(danmus);
        }
    }


    /**
     * Plays the ready animation and then restarts the countdown at time minus one, so a
     * gameSeconds of 30 gives a 29-second timer. The isFinishing checks and try blocks stop a
     * dialog being shown or updated on a closing Activity.
     */
    private void doReadyDialog(final int time) {
        if (isFinishing()) {
            return;
        }
        final RxDialogReadyGo rxDialogReadyGo = new RxDialogReadyGo(DollRoomActivity.this);
        rxDialogReadyGo.setOnAnimCompleteLister(new RxDialogReadyGo.OnAnimCompleteLister() {
            @Override
            public void onComplete() {
                if (isFinishing()) {
                    return;
                }
                try {
                    tvTime.setVisibility(View.VISIBLE);
                    mBtnQueuing.setVisibility(View.GONE);
                    setOperateUi(true);
                    setCountdown(time - 1);
                    setOperateBtn(true);
                    rxDialogReadyGo.cancel();
                } catch (Exception e) {

                }
            }
        });
        if (isFinishing()) {
            return;
        }
        try {
            rxDialogReadyGo.show();
        } catch (Exception e) {

        }


    }

    /**
     * Playing shows the control pad and player panel and hides the start buttons; not playing does
     * the opposite.
     */
    private void setOperateUi(boolean isPlay) {
        startLayout.setVisibility(isPlay ? View.GONE : View.VISIBLE);
        operateLayout.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        avatarLayout.setVisibility(!isPlay ? View.GONE : View.VISIBLE);

    }


    /**
     * Without a chief offer, it shows the standard failure dialog. With one, it shows
     * CatchNonUAEDialogFragment with the offer and the regular goods price for comparison.
     * Play-again on either dialog starts a new game.
     */
    private void doFailDialog(levelRsp.ResultBean levelBean) {
        if (isFinishing()) {
            return;
        }
        if (africanChiefDTOBean == null) {
            CatchResultDialogFragment catchResultDialogFragment = new CatchResultDialogFragment();
            catchResultDialogFragment.setResult(false, mDollBean, levelBean, roomType);
            catchResultDialogFragment.show(getSupportFragmentManager(), catchResultDialogFragment.getTag());
            catchResultDialogFragment.setOnClickList(new CatchResultDialogFragment.onClickListener() {
                @Override
                public void goGift() {

                }

                @Override
                public void playAgain() {
                    doStartGame();
                }

                @Override
                public void dissmiss() {

                }
            });
        } else {
            CatchNonUAEDialogFragment catchNonUAEDialogFragment = new CatchNonUAEDialogFragment();
            catchNonUAEDialogFragment.setResult(false, mDollBean, levelBean, roomType, africanChiefDTOBean, mDollBean.getDiscountAppGoodsPrice());
            catchNonUAEDialogFragment.show(getSupportFragmentManager(), catchNonUAEDialogFragment.getTag());
            catchNonUAEDialogFragment.setOnClickList(new CatchNonUAEDialogFragment.onClickListener() {
                @Override
                public void goGift() {

                }

                @Override
                public void playAgain() {
                    doStartGame();
                }

                @Override
                public void dissmiss() {

                }
            });
        }

    }

    /**
     * Shows the success dialog. Its gift button opens the user's doll list and its play-again
     * button starts another game.
     */
    private void doSuccessDialog(levelRsp.ResultBean levelBean) {
        if (isFinishing()) {
            return;
        }
        CatchResultDialogFragment catchResultDialogFragment = new CatchResultDialogFragment();
        catchResultDialogFragment.setResult(true, mDollBean, levelBean, roomType);
        catchResultDialogFragment.show(getSupportFragmentManager(), "asda");
        catchResultDialogFragment.setOnClickList(new CatchResultDialogFragment.onClickListener() {
            @Override
            public void goGift() {
                startActivity(new Intent(DollRoomActivity.this, MineDollActivity.class));
            }

            @Override
            public void playAgain() {
                doStartGame();
            }

            @Override
            public void dissmiss() {

            }
        });

    }


    /**
     * A time of 0 does nothing and leaves any running timer in place. Otherwise it replaces the
     * running timer with one that emits every second for time ticks and writes each count as "Ns".
     * When the ticks run out, the game flag is cleared and CatchDone sends the grab automatically.
     */
    private void setCountdown(int time) {
        if (time == 0) return;
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        countDownTimer = Rx2Timer.builder().initialDelay(0).period(1).take(time).unit(TimeUnit.SECONDS).onEmit(count -> {
            if (tvTime == null) return;
            tvTime.setText(count + "s");
        }).onError(e -> {
            tvTime.setText("0s");
        }).onComplete(() -> {
            isGameStart = false;
            if (tvTime != null) {
                tvTime.setText("0s");
            }
            setOperateBtn(false);
            CatchDone();
        }).build();
        countDownTimer.start();

    }

    /**
     * Both players report here, so either stream reaching event 2004 hides the shared loading
     * layout, and 2007 from either one shows it again.
     */
    @Override
    public void onPlayEvent(int event, Bundle bundle) {

        // 2004: 开始播放
        if (event == 2004) {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        } else if (event == 2005) {

        } else if (event == 2007) {
            // 2007: 加载中
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Sends a signed GET whose signature covers the timestamp, version, bare token, app id and
     * user id. On a non-null result it updates the cached user without replacing the token and
     * shows the new coin balance.
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/userinfo/" + UserInfoManager.getInstance().getUserInfoBean().getId();
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("12345678", paramMap);
        paramMap.put("sign", sign);
        HttpManager.getHttpRequest(url, paramMap, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    final UserInfoRsp userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRsp.class);
                    if (userInfoRespone.getResult() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getResult());
                        tvCoin.setText("" + userInfoRespone.getResult().getCoin());
                    }

                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * Only configures the factory; nothing connects here. Automatic recovery is on, with network
     * recovery retried every 1000 ms.
     */
    private void initRabbitMq() {
        factory = new ConnectionFactory();
        factory.setHost(ServerConstant.MQ_IP);
        factory.setPort(ConnectionFactory.DEFAULT_AMQP_PORT);
        factory.setUsername("YOUR_MQ_USERNAME");
        factory.setPassword(ServerConstant.MQ_PSW);
        factory.setVirtualHost("test-community");
        factory.setAutomaticRecoveryEnabled(true);
        factory.setNetworkRecoveryInterval(1000);
    }

    /**
     * Runs only when the consumer connection is not open. The POST names the user and this
     * installation's id. On "0000" the old channel is closed on a background thread, the new
     * queue, routing key and exchange are stored, and subscribe starts a fresh consumer bound to
     * them.
     */
    private void getGameQueue() {
        if (connection == null || !connection.isOpen()) {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/mq/super/" + userInfoBean.getId() +
                        "?deviceId=" + Installation.id(BaseApp.getInstance().getApplicationContext());
                HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mqQueueRsp baseResponse = JSONUtils.jsonString2Bean(response, mqQueueRsp.class);
                        if (baseResponse != null && "0000".equals(baseResponse.getResultCode())) {
                            if (channel != null) {
                                try {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                channel.close();
                                            } catch (com.rabbitmq.client.AlreadyClosedException e) {

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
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
     * Opens a second connection on a new thread and binds a fixed queue to a fixed exchange with a
     * routing key made from the user id and installation id. IOException and TimeoutException are
     * only printed, leaving the fields null.
     */
    public void putGameActionMq() {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    final UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                    mQueuePut = "InAppMQ-Push-Queue";
                    exchangeNamePut = "InAppMQ-Push-TopicExchange";
                    routingKeyPut = "InAppMQ.Push.RoutingKey." + userInfoBean.getId() + "." + Installation.id(BaseApp.getInstance().getApplicationContext());
                    if (factory != null) {
                        connectionPut = factory.newConnection();

                        channelPut = connectionPut.createChannel();

                        channelPut.basicQos(1);

                        if (TextUtils.isEmpty(mQueuePut) || TextUtils.isEmpty(exchangeNamePut) || TextUtils.isEmpty(routingKeyPut)) {
                            return;
                        }

                        channelPut.queueBind(mQueuePut, exchangeNamePut, routingKeyPut);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                }
            }
        };
        Thread putThread = new Thread(runnable);
        putThread.start();
    }

    /**
     * On a new thread, it closes any previous connection, opens a new one and binds the stored
     * queue. It then consumes with one message prefetched and automatic acknowledgement. Any
     * failure is logged, the thread sleeps 2 seconds and then ends; doStartGame resubscribes later
     * because the thread is no longer alive.
     */
    void subscribe(final Handler handler) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    try {
                        if (connection != null) {
                            connection.close();
                        }
                    } catch (AlreadyClosedException e) {

                    }
                    if (factory == null) {
                        initRabbitMq();
                    }
                    connection = factory.newConnection();
                    channel = connection.createChannel();
                    channel.basicQos(1);

                    if (TextUtils.isEmpty(mQueue) || TextUtils.isEmpty(exchangeName) || TextUtils.isEmpty(routingKey)) {
                        return;
                    }

                    channel.queueBind(mQueue, exchangeName, routingKey);
                    // Overriding handleDelivery sends each body straight to the Handler instead of
                    // the consumer's internal queue, so nothing ever needs to take messages from
                    // that queue.
                    QueueingConsumer consumer = new QueueingConsumer(channel) {
                        @Override
                        public void handleDelivery(String consumerTag, Envelope envelope,
                                                   AMQP.BasicProperties properties, byte[] body)
                                throws IOException {
                            mMessage = new String(body, "UTF-8");
                            System.out.println(" [x] Received_Game '" +
                                    envelope.getRoutingKey() + "':'" + mMessage + "'");
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", mMessage);
                            msg.setData(bundle);
                            handler.sendMessage(msg);


                        }
                    };
                    // With automatic acknowledgement, a message counts as delivered as soon as it
                    // is handed over, even if the Activity is already gone.
                    channel.basicConsume(mQueue, true, consumer);
                } catch (Exception e1) {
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
}
