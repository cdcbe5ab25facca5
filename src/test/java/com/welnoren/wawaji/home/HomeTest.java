/*
 * Robolectric tests that drive the app's two main screens, the room container, the web page and
 * the room-list widget against the backend that AppTestBase provides. Each test usually logs in,
 * builds an activity, then polls with waitFor or settle, because answers reach the screens only
 * when the main looper is idled. Results are checked through views, started intents, toasts, the
 * backend's recorded calls and its data lists. Room events go out on the ROOM_EVENTS exchange of
 * the backend's broker and are observed through the EventBus subscriber Events, which a test
 * registers and stopListening removes afterwards. Helpers at the end find views by exact text,
 * fragments by simple class name and pager pages by tag, and reach private fields by reflection.
 */
package com.welnoren.wawaji.home;

import android.Manifest;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.AppTestBase;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.MineCatchRecordRespone;
import com.welnoren.wawaji.respone.signInInfoRsp;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;
import com.welnoren.wawaji.views.activity.AboutActivity;
import com.welnoren.wawaji.views.activity.AgentWebActivity;
import com.welnoren.wawaji.views.activity.CheckinActivity;
import com.welnoren.wawaji.views.activity.DollViewPagerActivity;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.LoginGifActivity;
import com.welnoren.wawaji.views.activity.LuckPanNewActivity;
import com.welnoren.wawaji.views.activity.Main2Activity;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.MineMissionActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.MoreSettingActivity;
import com.welnoren.wawaji.views.activity.OrderListActivity;
import com.welnoren.wawaji.views.activity.TreeActivity;
import com.welnoren.wawaji.views.OnTopEvent;
import com.welnoren.wawaji.views.adapter.MineCatchRecordAdapter;
import com.welnoren.wawaji.views.widget.VerticalViewPager;
import com.welnoren.wawaji.views.widget.ViewPagerRefreshRecycleViewLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;
import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.danmuAccessEvent;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.RoomListRsp;
import welnoren.com.commentlib.utils.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main screens, room lists, adverts and room pages against the stand-in backend and the broker.
 * Where the machines would broadcast a room event, the test publishes it through the backend's broker.
 */
public class HomeTest extends AppTestBase {

    /** Collects the room events the main screens post. */
    public static class Events {
        /**
         * A copy-on-write list, because EventBus adds to it on whatever thread posts the event
         * while the test thread iterates it inside waitFor and publishUntilHeard; a plain
         * ArrayList could throw ConcurrentModificationException there.
         */
        final List<String> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(danmuAccessEvent event) {
            // Stores the message text exactly as posted; the tests expect a room payload wrapped
            // in two spaces on each side, e.g. "  " + chat + "  ".
            got.add(event.getMessage());
        }

        @Subscribe
        public void on(OnTopEvent event) {
            // Nothing in the event itself is checked, so a fixed marker is stored; the grid pull
            // test looks for "top".
            got.add("top");
        }
    }

    /** The exchange the backend's room broadcasts go out on (HomeRoutes). */
    private static final String ROOM_EVENTS = "room-events";

    /**
     * JUnit builds a new HomeTest for each test, so each test gets its own empty collector.
     */
    private final Events events = new Events();

    @After
    public void stopListening() {
        // The default EventBus is process-wide, so a collector left registered would keep
        // gathering events from later tests; the check is there because only some tests register
        // it.
        if (EventBus.getDefault().isRegistered(events)) EventBus.getDefault().unregister(events);
    }

    // ---- the screens

    @Test
    public void main2DrawerShowsTheStoredUserAndRefreshesCoinsAndLevelWhenOpened() {
        // After logIn the stored user shows name, 200 coins and id 1, which the first three
        // assertions read.
        logIn();
        // The coin change is made on the backend only, so the drawer first shows the stored 200
        // and only a refresh can bring 350.
        backend.user(1).put("coin", 350);
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertEquals("小明", text(a, R.id.left_my_name));
        assertEquals("200", text(a, R.id.left_mine_coin_tv));
        assertEquals("ID:1", text(a, R.id.id_tv));

        // The toolbar's navigation button opens the drawer; frame then lets it settle so the
        // opening callback, which starts the refresh, runs.
        navigationButton(a.findViewById(R.id.tool_bar)).performClick();
        frame(a);
        waitFor(() -> "350".equals(text(a, R.id.left_mine_coin_tv)));
        ProgressBar progress = a.findViewById(R.id.left_mine_grade_progress);
        waitFor(() -> progress.getProgress() == 6); // 120 points: (120 - 100) / 300 of level 2
        // The level icon is compared by the resource id its drawable was created from.
        assertEquals(R.mipmap.lv2_ic, shadowOf(((ImageView) a.findViewById(R.id.mine_level_iv)).getDrawable()).getCreatedFromResId());
        // The refresh also writes the new coin count back into UserInfoManager, not only into the
        // view.
        assertEquals(350, UserInfoManager.getInstance().getUserInfoBean().getCoin());
    }

    @Test
    public void main2LinksOpenTheirScreensAndTheTabsAreTheSavedOnes() {
        logIn();
        // Tabs are stored as comma-separated name:id pairs; with three pairs the third tab carries
        // id 5, so selecting it must request category 5.
        SharedPrefUtils.getInstance().setTabs("全部:0,娃娃:1,新品:5");
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        TabLayout tabs = a.findViewById(android.R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("新品", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        waitFor(() -> calls("GET /app/appgoods/5/appgoods").size() == 1);
        waitFor(() -> calls("GET /v1/signin/signininfo/1").size() == 1);
        // Waits out start-up, then drains every intent already started, so each
        // getNextStartedActivity in the loop sees only the intent from its own click.
        settle();
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // links and screens are matched by index; two different links lead to TreeActivity and two
        // to MineRechargeActivity.
        int[] links = {R.id.left_order_ll, R.id.left_wawa_ll, R.id.left_mission_ll, R.id.left_friends_ll,
                R.id.left_invite_ll, R.id.left_setting_ll, R.id.left_recharge_tv, R.id.left_bottom_about,
                R.id.home_check_ll, R.id.home_tree_ll, R.id.title_right_iv, R.id.go_to_pay_tv};
        Class<?>[] screens = {OrderListActivity.class, MineDollActivity.class, MineMissionActivity.class,
                MineAddressListActivity.class, MineInviteActivity.class, MoreSettingActivity.class,
                MineRechargeActivity.class, AboutActivity.class, CheckinActivity.class, TreeActivity.class,
                TreeActivity.class, MineRechargeActivity.class};
        for (int i = 0; i < links.length; i++) {
            a.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), target(shadowOf(app).getNextStartedActivity()));
            // Idling between clicks lets work posted by one click finish before the next.
            shadowOf(Looper.getMainLooper()).idle();
        }
        a.findViewById(R.id.left_bottom_suggestion).performClick();
        // The suggestion link starts no screen; it only shows a toast.
        assertEquals("意见反馈暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = OtherAppType.class)
    public void homeActivityTabsSwitchAndTheListHeaderShowsAdvertsAndCheckIn() {
        logIn();
        SharedPrefUtils.getInstance().setTabs("全部:0,娃娃:1,彩妆:2");
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The header view exists only after the load, hence the null check; the ticker text joins
        // two entries, each followed by spaces.
        waitFor(() -> a.findViewById(R.id.hit_user_tv) != null
                && "小红抓到了皮卡丘       每日签到送金币       ".equals(text(a, R.id.hit_user_tv)));
        // Two adverts fill the banner pager and four the activity grid; with no sign-ins stored
        // the run reads 0 days.
        assertEquals(2, bannerPager(a).getAdapter().getCount());
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.activity_rv)).getAdapter().getItemCount() == 4);
        assertEquals("已连续签到 0 天", text(a, R.id.total_days_tv));

        RecyclerView categories = a.findViewById(R.id.recycler_view_header);
        assertEquals(3, categories.getAdapter().getItemCount());
        // Tapping a category in the header moves the category pager to that tab's index, 2 here.
        withText(categories, "彩妆").performClick();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        // The third pair is "彩妆:2", so its index and its category id both read 2; the request uses
        // the id.
        waitFor(() -> calls("GET /app/appgoods/2/appgoods").size() == 1);

        // The bottom "me" tab switches the outer pager to page 1 and recolours both tab labels.
        a.findViewById(R.id.doll_me).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertEquals(Color.parseColor("#2C3B61"), ((TextView) a.findViewById(R.id.tab_text_me)).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) a.findViewById(R.id.tab_text_home)).getCurrentTextColor());
    }

    @Test
    public void aRoomRowShowsTheRoomOpensItWithItsCategoryAndIsRefreshedOnReturn() {
        logIn();
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Page 1 of the category pager is the second default tab, whose category id is 1.
        RecyclerView dolls = roomList(a, R.id.viewPager, 1); // 娃娃:1
        waitFor(() -> row(dolls, 0) != null);
        View row = row(dolls, 0);
        assertEquals("皮卡丘", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(" 空闲中 ", ((TextView) row.findViewById(R.id.room_status_tv)).getText().toString());
        assertEquals("20金币/次", ((TextView) row.findViewById(R.id.pay_type_tv)).getText().toString());

        // A row opens the room container for a result with request code 10, passing the room bean
        // under key_dollbean.
        row.findViewById(R.id.room_list_item_ll).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10, opened.requestCode);
        assertEquals(DollViewPagerActivity.class.getName(), target(opened.intent));
        assertEquals(101, ((RoomListRsp.ResultBean.ResultListBean) opened.intent.getParcelableExtra("key_dollbean")).getAppGoodsId());
        // Building the container from that same intent shows that the room page receives the
        // list's category as roomType.
        DollViewPagerActivity container = Robolectric.buildActivity(DollViewPagerActivity.class, opened.intent).setup().get();
        assertEquals(1, embedded(container, "ItemActivity").getIntent().getIntExtra("roomType", -1));

        // The device status is changed on the backend before the result comes back, so only a
        // reload can show the new status.
        backend.find("rooms", "appGoodsId", 101).put("deviceStatus", 2);
        // Even a cancelled result reloads the list; the row is looked up again because the holder
        // may have been rebound.
        shadowOf(a).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> " 维护中 ".equals(((TextView) row(dolls, 0).findViewById(R.id.room_status_tv)).getText().toString()));
    }

    @Test
    public void advertsFillMain2AndThePromotionPopUpShowsOnce() {
        logIn();
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The promotion pop-up shows on start; the wait needs both the fragment and its view,
        // since the view is created later.
        waitFor(() -> fragment(a, "promotionDialogFragment") != null && fragment(a, "promotionDialogFragment").getView() != null);
        assertEquals(2, bannerPager(a).getAdapter().getCount());
        ((View) withText(bannerPager(a), "口红上新").getParent()).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult room = shadowOf(a).getNextStartedActivityForResult();
        // A banner opens its room with request code 1, where a list row uses 10.
        assertEquals(1, room.requestCode);
        assertEquals(102, ((RoomListRsp.ResultBean.ResultListBean) room.intent.getParcelableExtra("key_dollbean")).getAppGoodsId());

        // The pop-up's detail link opens room 101 and then dismisses the pop-up, which the null
        // check confirms.
        fragment(a, "promotionDialogFragment").getView().findViewById(R.id.promotion_detail_tv).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(101, ((RoomListRsp.ResultBean.ResultListBean) shadowOf(a).getNextStartedActivityForResult()
                .intent.getParcelableExtra("key_dollbean")).getAppGoodsId());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment(a, "promotionDialogFragment"));

        // A second Main2Activity loads the same adverts yet shows no pop-up: it appears only once.
        Main2Activity again = Robolectric.buildActivity(Main2Activity.class).setup().get();
        waitFor(() -> bannerPager(again).getAdapter().getCount() == 2);
        settle();
        assertNull(fragment(again, "promotionDialogFragment"));
    }

    @Test
    public void theCheckInCardShowsTheRunAndOpensCheckIn() {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 24 * 60 * 60 * 1000L;
        JSONObject signIn = new JSONObject();
        signIn.put("userId", 1);
        // A cycle holding two-days-ago and yesterday gives a run of 2 with today not yet signed,
        // which the card and the passed signInInfoRsp both report.
        signIn.put("cycle", Arrays.asList(System.currentTimeMillis() - 2 * day, System.currentTimeMillis() - day));
        // The sign-in record is stored before logIn so the first load on start already finds it.
        backend.list("signins").add(signIn);
        logIn();
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        waitFor(() -> "已连续签到 2 天".equals(text(a, R.id.total_days_tv)));
        assertEquals("立即签到", text(a, R.id.go_check_in_tv));

        a.findViewById(R.id.go_check_in_tv).performClick();
        ShadowActivity.IntentForResult checkIn = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CheckinActivity.class.getName(), target(checkIn.intent));
        signInInfoRsp info = checkIn.intent.getParcelableExtra("signInInfoRsp");
        assertEquals(2, info.getResult().getContinuousSignTimes());
        assertFalse(info.getResult().isTodaySign());
    }

    @Test
    public void loginGiftsShowOnBothMainScreens() {
        logIn();
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Main2Activity shows the login gifts in a dialog fragment whose list holds two entries.
        waitFor(() -> fragment(a, "loginGiftDialogFragment") != null && fragment(a, "loginGiftDialogFragment").getView() != null);
        assertEquals(2, ((RecyclerView) fragment(a, "loginGiftDialogFragment").getView().findViewById(R.id.list_rv)).getAdapter().getItemCount());

        // HomeActivity shows the same gifts by starting LoginGifActivity with a giftList of two
        // instead.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // peek leaves the intent in place, so the condition can be checked again until the right
        // screen shows up.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && LoginGifActivity.class.getName().equals(target(shadowOf(app).peekNextStartedActivity())));
        assertEquals(2, shadowOf(app).getNextStartedActivity().getParcelableArrayListExtra("giftList").size());
    }

    @Test
    public void roomEventsReachTheRoomsThroughTheMainScreensQueue() throws Exception {
        logIn();
        EventBus.getDefault().register(events);
        Robolectric.buildActivity(Main2Activity.class).setup();
        // Events published before the screen's queue exists are lost, so the test first waits for
        // the queue request for user 1.
        waitFor(() -> calls("POST /v1/mq/danmakuqueue/1").size() == 1);
        // Keeps publishing until one event arrives, which proves the queue is bound before the
        // real checks start.
        String heard = publishUntilHeard("{\"msgType\":100001,\"msgId\":\"%s\",\"body\":{\"appGoodsId\":101,\"actionType\":1}}");
        assertTrue(heard.startsWith("  {\"msgType\":100001,\"msgId\":\"m"));
        String chat = "好厉害" + System.nanoTime();
        // A chat message under the room.chat key is handed on with the same two-space padding.
        backend.broker.publish(ROOM_EVENTS, "room.chat", chat);
        waitFor(() -> events.got.contains("  " + chat + "  "));
    }

    @Test
    public void eachStartSendsItsLoginStatisticsOnce() {
        logIn();
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        // Exactly one login record is written on start.
        waitFor(() -> backend.list("logins").size() == 1);
        // Pausing and resuming does not send a second record.
        main.pause().resume();
        settle();
        assertEquals(1, backend.list("logins").size());
        JSONObject login = backend.list("logins").getJSONObject(0);
        assertEquals(1, login.getIntValue("userId"));
        assertEquals("Android", login.getString("platform"));
        // The record carries user id, platform, app version 133 and a device model with no spaces
        // in it.
        assertEquals(133, login.getIntValue("appVersion"));
        assertFalse(login.getString("model").contains(" "));
    }

    @Test
    public void theRoomContainerShowsRoomThenDetailAndAMissingRoomCloses() {
        logIn();
        DollViewPagerActivity a = container(101);
        VerticalViewPager pager = a.findViewById(R.id.vertical_viewpager);
        // The container pages vertically between the room (page 0) and its detail (page 1).
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        View detail = embedded(a, "ExpandableActivity").findViewById(R.id.goods_detail_sv);
        long t = SystemClock.uptimeMillis();
        // A 60 px downward drag on the detail's scroll view, which is at its top, hands the pull
        // to the pager and returns it to the room page.
        detail.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        detail.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 160, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        // Started without a key_dollbean extra, the container shows an error toast and finishes.
        Activity missing = Robolectric.buildActivity(DollViewPagerActivity.class).setup().get();
        assertEquals("获取房间信息异常", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
    }

    @Test
    public void theRoomDetailShowsPhotosAttributesAndTheMachinesCatches() {
        logIn();
        Activity detail = embedded(container(101), "ExpandableActivity");
        // Attributes are joined as "name: value" lines, each ending in a newline.
        waitFor(() -> "尺寸: 30cm\n材质: 毛绒\n".equals(text(detail, R.id.attr_tv)));
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.photo_list)).getAdapter().getItemCount() == 2);

        // The second top button switches the detail's pager to page 1, the machine's catches.
        detail.findViewById(R.id.id_dcphGroup_topBtn02).performClick();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.id_room_detail_viewPager)).getCurrentItem());
        RecyclerView catches = detail.findViewById(R.id.recycler_view);
        // Two catch records load, one shown as a success and one as a failure.
        waitFor(() -> ((BaseRecycleViewAdapter) catches.getAdapter()).getBodyCount() == 2);
        waitFor(() -> withText(catches, "抓取成功") != null && withText(catches, "抓取失败") != null);
    }

    @Test
    public void theMachinesCatchesThatFailToLoadOfferTheRetry() {
        logIn();
        // The catches server is pointed at an address the test expects to fail while the container
        // is built, so the first load fails; finally restores it even if building throws, so later
        // tests and the retry reach the real server.
        String server = ServerConstant.SERVER_ZHUANPAN_URL;
        ServerConstant.SERVER_ZHUANPAN_URL = "http://127.0.0.1:9";
        Activity detail;
        try {
            detail = embedded(container(101), "ExpandableActivity");
            settle();
        } finally {
            ServerConstant.SERVER_ZHUANPAN_URL = server;
        }
        RecyclerView catches = detail.findViewById(R.id.recycler_view);
        // The empty layout is not inside the RecyclerView but two levels up, next to it.
        View list = (View) catches.getParent().getParent();
        assertEquals(View.VISIBLE, list.findViewById(R.id.list_empty_layout).getVisibility());
        list.findViewById(R.id.list_empty_tv).performClick();
        // With the server restored, tapping the empty text loads the two records.
        waitFor(() -> ((BaseRecycleViewAdapter) catches.getAdapter()).getBodyCount() == 2);
    }

    @Test
    public void theWebPageLoadsFollowsLinksOpensRoomsAndShares() {
        logIn();
        Intent open = new Intent(app, AgentWebActivity.class)
                .putExtra("intent_webview_url", "http://h5.example/guide.html").putExtra("open_share", true);
        AgentWebActivity a = Robolectric.buildActivity(AgentWebActivity.class, open).setup().get();
        // The WebView is the first child of agentweb_ll.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.agentweb_ll)).getChildAt(0);
        assertEquals("http://h5.example/guide.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "抓娃娃攻略：新手必看的十个技巧");
        // A long title is cut to its first ten characters plus "...": 抓娃娃攻略 (5) + ： (1) + 新手必看 (4)
        // = 10.
        assertEquals("抓娃娃攻略：新手必看...", text(a, R.id.tv_title));

        // An ordinary link is loaded in the same WebView, and the client reports it handled.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.example/next.html"));
        assertEquals("http://h5.example/next.html", shadowOf(web).getLastLoadedUrl());
        // Lets 600 ms of main-looper time pass before the next link is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A link in the app's own scheme with openRoom and an id starts the room screen for that
        // room, 103 here.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "welnoren://openRoom/103"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(103, ((RoomListRsp.ResultBean.ResultListBean) shadowOf(app).getNextStartedActivity()
                .getParcelableExtra("key_dollbean")).getAppGoodsId());

        // The first share tap only asks for storage permission; after it is granted the second tap
        // goes on to share.
        a.findViewById(R.id.market_iv).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing the log first means the check below can only match messages from the second
        // tap.
        ShadowLog.clear();
        a.findViewById(R.id.market_iv).performClick();
        // The page goes to WeChat through the OpenSDK, which refuses it: WeChat is absent.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
    }

    // ---- the rules the screens rest on

    @Test
    public void aCategoryPagesWhileTheBackendHasMoreAndPullsBackToItsFirstPage() throws Exception {
        JSONObject pikachu = backend.find("rooms", "appGoodsId", 101);
        for (int i = 0; i < 20; i++) {
            // Twenty copies of room 101 with ids 200 to 219 give category 1 twenty-one rooms, so a
            // first page of 20 leaves exactly one for the next.
            JSONObject room = (JSONObject) pikachu.clone();
            room.put("appGoodsId", 200 + i);
            backend.list("rooms").add(room);
        }
        logIn();
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        RecyclerView dolls = roomList(a, R.id.viewPager, 1);
        waitFor(() -> rooms(dolls) == 20);
        // Reaching the end loads page 1 and appends the remaining room, 20 + 1 = 21.
        flingToEnd(dolls);
        waitFor(() -> rooms(dolls) == 21);
        // The next end shows the end marker and requests no page 2, because page 1 came back
        // short.
        flingToEnd(dolls);
        assertNotNull(withText(dolls, "已经到底了"));
        settle();
        assertEquals(1, pages(1, 1));
        assertEquals(0, pages(1, 2));

        // Pulling down reloads page 0, so it has been requested twice and the list is back to 20
        // rows.
        pullDown(dolls);
        waitFor(() -> pages(1, 0) == 2);
        waitFor(() -> rooms(dolls) == 20);
    }

    @Test
    public void aCategoryTheBackendRefusesShowsItsMessageAndTheRetryLoadsItAgain() {
        logIn();
        // Category 9 is one the backend answers with a refusal, whose message the list shows as a
        // toast and a retry.
        SharedPrefUtils.getInstance().setTabs("全部:0,新品:9");
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        View list = ((View) roomList(a, R.id.viewPager, 1).getParent().getParent());
        waitFor(() -> "该分类暂无房间".equals(ShadowToast.getTextOfLatestToast()));
        TextView retry = list.findViewById(R.id.list_empty_tv);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("点击重试", retry.getText().toString());

        // Once the backend's data holds these tabs, the retry gets an answer instead of a refusal.
        backend.data.put("tabs", "全部:0,新品:9");
        retry.performClick();
        waitFor(() -> pages(9, 0) == 2);
        waitFor(() -> retry.getVisibility() == View.GONE); // now the empty state: the category has no rooms
        assertEquals(View.VISIBLE, list.findViewById(R.id.list_empty_layout).getVisibility());
        // The empty state is told apart from the error by its image.
        assertEquals(R.mipmap.empty_no_data, shadowOf(((ImageView) list.findViewById(R.id.list_empty_iv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRoomListAnsweredWithNothingOffersTheRetry() {
        logIn();
        // With roomsDown set the room list comes back with nothing, which the list treats as a
        // failure to retry.
        backend.data.put("roomsDown", true);
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        TextView retry = ((View) roomList(a, R.id.viewPager, 1).getParent().getParent()).findViewById(R.id.list_empty_tv);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("点击重试", retry.getText().toString());
    }

    @Test
    public void aGridListPulledDownAtItsTopHandsThePullToTheRoomPage() {
        EventBus.getDefault().register(events);
        // A bare Activity hosts the widget, so only the widget itself is tested.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The mangerType attribute set to grid chooses the grid layout.
        ViewPagerRefreshRecycleViewLayout grid = new ViewPagerRefreshRecycleViewLayout(host,
                Robolectric.buildAttributeSet().addAttribute(R.attr.mangerType, "grid").build());
        host.setContentView(grid);
        MineCatchRecordAdapter records = new MineCatchRecordAdapter(host);
        grid.setAdapter(records);
        List<MineCatchRecordRespone.ResultBean.ResultListBean> rows = new ArrayList<>();
        // Twenty empty records are enough rows to scroll.
        for (int i = 0; i < 20; i++) rows.add(new MineCatchRecordRespone.ResultBean.ResultListBean());
        records.setList(rows);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolling to the end and back leaves the list at rest at its top with its scroll state
        // updated.
        flingToEnd(grid.getRecyclerView());
        grid.getRecyclerView().smoothScrollToPosition(0); // and back: the list comes to rest at its top
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        long t = SystemClock.uptimeMillis();
        // A 60 px downward drag at the top posts OnTopEvent, which the collector stores as "top".
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 160, 0));
        assertTrue(events.got.contains("top"));
    }

    @Test
    @Config(shadows = OtherAppType.class)
    public void advertTypesRouteTheirTaps() {
        logIn();
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.activity_rv) != null
                && ((RecyclerView) a.findViewById(R.id.activity_rv)).getAdapter().getItemCount() == 4);
        waitFor(() -> withText(a.findViewById(R.id.activity_rv), "充值有礼") != null);
        // Waits out start-up and drains the intents it started, so each assertion in the loop sees
        // only its own click.
        settle();
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // Grid titles and screens are matched by index.
        String[] grid = {"幸运转盘", "摇钱树", "邀请好友", "充值有礼"};
        Class<?>[] screens = {LuckPanNewActivity.class, TreeActivity.class, MineInviteActivity.class, MineRechargeActivity.class};
        for (int i = 0; i < grid.length; i++) {
            View title = withText(a.findViewById(R.id.activity_rv), grid[i]);
            while (title.getId() != R.id.promotion_activity_ll) title = (View) title.getParent();
            title.performClick();
            assertEquals(screens[i].getName(), target(shadowOf(app).getNextStartedActivity()));
        }

        ((View) withText(bannerPager(a), "抓娃娃攻略").getParent()).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), target(web));
        assertEquals("http://h5.example/guide.html", web.getStringExtra("intent_webview_url"));
        assertTrue(web.getBooleanExtra("open_share", false));

        // Lets 600 ms pass, then drains pending results so the peek below can only see the
        // banner's room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        while (shadowOf(a).getNextStartedActivityForResult() != null) ;
        ((View) withText(bannerPager(a), "口红上新").getParent()).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult room = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, room.requestCode);
        assertEquals(102, ((RoomListRsp.ResultBean.ResultListBean) room.intent.getParcelableExtra("key_dollbean")).getAppGoodsId());
    }

    @Test
    @Config(shadows = OtherAppType.class)
    public void theListHeaderRefreshesItsAdvertsAfterTheAllOpenPopUpShowed() {
        logIn();
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.hit_user_tv) != null && text(a, R.id.hit_user_tv).startsWith("小红抓到了皮卡丘"));
        settle();
        // The change is on the backend only, so the ticker can show it only if the header fetches
        // its adverts again.
        backend.find("adverts", "id", 5).put("name", "小明抓到了口红");
        ((View) withText(bannerPager(a), "口红上新").getParent()).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // Returning from the room, even cancelled, triggers that refetch.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> text(a, R.id.hit_user_tv).startsWith("小明抓到了口红"));
    }

    @Test
    public void homeActivityDropsARepeatedRoomEvent() throws Exception {
        logIn();
        EventBus.getDefault().register(events);
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> calls("POST /v1/mq/danmakuqueue/1").size() == 1);
        // Proves the queue is bound before the real messages are sent.
        publishUntilHeard("{\"msgType\":100001,\"msgId\":\"%s\",\"body\":{\"appGoodsId\":101,\"actionType\":1}}");
        // Both messages carry ids made unique by nanoTime, so nothing from earlier tests can match
        // them.
        String start = "{\"msgType\":100004,\"msgId\":\"start-" + System.nanoTime() + "\",\"body\":{\"deviceId\":\"D101\",\"userId\":2,\"status\":1}}";
        String result = "{\"msgType\":100003,\"msgId\":\"result-" + System.nanoTime() + "\",\"body\":{\"deviceId\":\"D101\",\"result\":2}}";
        // The start message goes out twice with the same msgId, then the result.
        for (String message : new String[]{start, start, result}) {
            backend.broker.publish(ROOM_EVENTS, "room.101", message);
        }
        // The result is published after both copies, so waiting for it gives the duplicate time to
        // arrive first.
        waitFor(() -> events.got.contains("  " + result + "  "));
        // Only one copy of the start was posted: the screen drops the repeated msgId.
        assertEquals(1, events.got.stream().filter(("  " + start + "  ")::equals).count());
    }

    // ---- helpers

    /** The first view under root that shows exactly this text, or null. */
    private static View withText(View root, String text) {
        // Depth-first in child order; the text must match exactly, so a longer text containing it
        // does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ImageButton navigationButton(Toolbar toolbar) {
        // The first ImageButton among the toolbar's children is taken as its navigation button;
        // null if there is none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return (ImageButton) toolbar.getChildAt(i);
        }
        return null;
    }

    private static Fragment fragment(FragmentActivity a, String simpleName) {
        // Matches on the simple class name among the fragments the support manager holds; null if
        // none matches.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName)) return f;
        }
        return null;
    }

    private static ViewPager bannerPager(Activity a) {
        // The banner pager is the first child of img_string_scroll_layout.
        return (ViewPager) ((ViewGroup) a.findViewById(R.id.img_string_scroll_layout)).getChildAt(0);
    }

    /** The room list of a category page (a DollFragment of the pager). */
    private static RecyclerView roomList(FragmentActivity a, int pager, int page) {
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position; the
        // page must already have been created, or f is null.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page);
        return f.getView().findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null while that position has no laid-out holder.
        return holder == null ? null : holder.itemView;
    }

    private static int rooms(RecyclerView list) {
        // Counts rows through the adapter's getBodyCount.
        return ((BaseRecycleViewAdapter) list.getAdapter()).getBodyCount();
    }

    /** How many times the app asked for this page of this category. */
    private int pages(long type, int page) {
        int n = 0;
        // Matching "page=N&" or a trailing "page=N" keeps page 1 from also counting page=10 or
        // page=12.
        for (String c : calls("GET /app/appgoods/" + type + "/appgoods?")) if (c.contains("page=" + page + "&") || c.endsWith("page=" + page)) n++;
        return n;
    }

    /** A fling to the list's end: the list settles there and goes idle. */
    private static void flingToEnd(RecyclerView list) {
        // Scrolls to the last adapter position, then idles three seconds of looper time so the
        // scroll ends and any load it starts can run.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The end of a pull at the list's top: the spinner calls its refresh listener (Robolectric runs no view animation). */
    private static void pullDown(RecyclerView list) throws ReflectiveOperationException {
        // The refresh listener is a private field of SwipeRefreshLayout, so the list's parent must
        // be the SwipeRefreshLayout itself.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    /** The next frames drawn: the drawer settles (Robolectric draws no frames by itself). */
    private static void frame(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Drawing the decor view into a 320 × 470 bitmap gives the drawer its frame; idling then
        // runs what the draw posted.
        a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DollViewPagerActivity container(long appGoodsId) {
        // Round-trips the backend's room JSON through fastjson into the bean that the screens pass
        // as key_dollbean.
        RoomListRsp.ResultBean.ResultListBean bean = JSON.parseObject(
                backend.find("rooms", "appGoodsId", appGoodsId).toJSONString(), RoomListRsp.ResultBean.ResultListBean.class);
        // roomType 1 matches the category the room lists use for room 101.
        Intent intent = new Intent(app, DollViewPagerActivity.class).putExtra("key_dollbean", bean).putExtra("roomType", 1);
        return Robolectric.buildActivity(DollViewPagerActivity.class, intent).setup().get();
    }

    /** A page of the room container: "ItemActivity" the room, "ExpandableActivity" the detail. */
    private static Activity embedded(DollViewPagerActivity container, String id) {
        try {
            // The container keeps its pages in a private LocalActivityManager field; a missing
            // field becomes a test failure, not a checked exception.
            java.lang.reflect.Field f = DollViewPagerActivity.class.getDeclaredField("manager");
            f.setAccessible(true);
            return ((LocalActivityManager) f.get(container)).getActivity(id);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Publishes room events, as the machines would, until the main screen hands one on (its queue is bound);
     * returns that event. Each carries this call's own msgId: a late event of an earlier test is not it.
     */
    private String publishUntilHeard(String event) throws Exception {
        // The prefix is unique per call, and each attempt appends its own number, so a heard event
        // must belong to this call.
        String id = "m" + System.nanoTime() + "-";
        // Up to 101 attempts, each waiting about 100 ms (10 × 10 ms with the looper idled), so
        // roughly ten seconds in all.
        for (int i = 0; i <= 100; i++) {
            backend.broker.publish(ROOM_EVENTS, "room.101", String.format(event, id + i));
            for (int k = 0; k < 10; k++) {
                // Sleeping lets the broker deliver on its own thread; idling then runs what
                // reached the main looper.
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Returns the first collected message holding this call's prefix, whichever attempt it
            // came from.
            for (String heard : events.got) if (heard.contains(id)) return heard;
        }
        throw new AssertionError("no room event arrived");
    }
}
