/*
 * Drives the claw room, DollRoomActivity, as it runs inside DollViewPagerActivity, against the
 * tests' HTTP backend and a live message broker. open builds the host with a room from the backend
 * and takes the embedded room out of the host's LocalActivityManager. It then waits until the room
 * has entered, shown its coins and started consuming its game queue, after which the helpers read
 * and click the room's views. Game results and room events come through the broker, pushes and
 * screen-off through broadcasts, and other players through direct HTTP calls. newInstall gives
 * each test a fresh install id, and leave destroys the host and closes the test's broker
 * connection.
 */
package com.welnoren.wawaji.play;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;
import com.welnoren.wawaji.AppTestBase;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.activity.DollRoomActivity;
import com.welnoren.wawaji.views.activity.DollViewPagerActivity;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.upgradeShareActivity;
import com.welnoren.wawaji.views.fragment.ExclusivePayDialogFragment;
import com.welnoren.wawaji.views.fragment.GoMissionDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.function.LongSupplier;

import cn.jpush.android.api.JPushInterface;
import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.danmuAccessEvent;
import welnoren.com.commentlib.dialog.CatchNonUAEDialogFragment;
import welnoren.com.commentlib.dialog.CatchResultDialogFragment;
import welnoren.com.commentlib.dialog.ExitRoomDialogFragment;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.RoomListRsp;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.model.levelRsp;
import welnoren.com.commentlib.utils.Installation;
import welnoren.com.commentlib.utils.MediaManager;
import welnoren.com.commentlib.utils.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room (DollRoomActivity, embedded in DollViewPagerActivity) against the stand-in backend and the real broker.
 */
public class PlayTest extends AppTestBase {

    /**
     * The host's controller, kept so leave can destroy it and tests can pause, stop, restart and
     * resume it.
     */
    private ActivityController<DollViewPagerActivity> host;
    /**
     * The room activity taken out of the host by open; every view helper reads from it.
     */
    private DollRoomActivity room;
    /** The test's own connection to the broker. */
    private com.rabbitmq.client.Connection mq;

    @Before
    public void newInstall() throws Exception {
        // A new install id per test: a new game queue, which no room of an earlier test consumes.
        setStatic(Installation.class, "sID", null);
        // Both the static sID and the INSTALLATION file are cleared, so no earlier id is left to
        // be reused.
        new File(app.getFilesDir(), "INSTALLATION").delete();
        logIn();
        // The result is recorded (and its dialog shown) only for a user with an avatar.
        backend.user(1).put("avatar", "http://img.example/avatar/1.png");
    }

    @After
    public void leave() throws Exception {
        // Destroying the host ends the room with it before the next test starts.
        if (host != null) host.destroy();
        if (mq != null) mq.close();
    }

    /**
     * Opens the test's broker connection on first use and returns a new channel on each call;
     * those channels close along with the connection in leave.
     */
    private Channel channel() throws Exception {
        if (mq == null) {
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost(ServerConstant.MQ_IP);
            factory.setUsername("mq_client");
            factory.setPassword(ServerConstant.MQ_PSW);
            factory.setVirtualHost("test-community");
            mq = factory.newConnection();
        }
        return mq.createChannel();
    }

    /** Opens the room as the room list does: the backend's room as key_dollbean, roomType as the host reads it. */
    private DollRoomActivity open(long appGoodsId) throws Exception {
        // The backend's room JSON is parsed, through a string round trip, into the same bean type
        // the room list passes.
        RoomListRsp.ResultBean.ResultListBean bean = JSON.parseObject(
                backend.find("rooms", "appGoodsId", appGoodsId).toJSONString(), RoomListRsp.ResultBean.ResultListBean.class);
        Intent intent = new Intent(app, DollViewPagerActivity.class).putExtra("key_dollbean", bean).putExtra("roomType", 1);
        host = Robolectric.buildActivity(DollViewPagerActivity.class, intent).setup();
        // The host keeps the room in a private LocalActivityManager field under the id
        // ItemActivity, read here by reflection.
        Field f = DollViewPagerActivity.class.getDeclaredField("manager");
        f.setAccessible(true);
        room = (DollRoomActivity) ((LocalActivityManager) f.get(host.get())).getActivity("ItemActivity");
        // Entering counts as done once the room's single /v1/mq/super call is seen and its coin
        // view has text.
        waitFor(() -> calls("POST /v1/mq/super/1").size() == 1 && !text(R.id.tvCoin).isEmpty());
        // The room has bound its game queue and consumes it.
        waitFor(() -> {
            try {
                // A passive declare fails while the queue does not exist yet, and the broker then
                // closes that channel, which is why each try takes a new channel from channel().
                return channel().queueDeclarePassive(gameQueue()).getConsumerCount() == 1;
            } catch (Exception notYet) {
                return false;
            }
        });
        return room;
    }

    private String text(int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return room.findViewById(id).getVisibility();
    }

    private void click(int id) {
        // Advances the main looper by one second before each click, so delayed work due within
        // that second runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        room.findViewById(id).performClick();
    }

    private void press(int id, int action) {
        // Builds a single-pointer event at (1, 1) with down time 0 and dispatches it to the view
        // itself, so its touch handling sees a press or a release.
        room.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    private void back() {
        // Both the down and the up are sent, as a real key press delivers them.
        host.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Start, then the ready-go second: the countdown runs. */
    private void startGame() {
        // Counting the earlier assigns lets startGame be called again for a second game in the
        // same room.
        int assigns = calls("PUT /app/assign").size();
        click(R.id.btnStart);
        waitFor(() -> calls("PUT /app/assign").size() == assigns + 1 && visibility(R.id.operateLayout) == View.VISIBLE);
        // The extra second is the ready-go pause; only after it is the countdown text visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, visibility(R.id.tvTime));
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        // Looks in the room's own fragment manager, where its dialogs are shown; returns the first
        // fragment of that type, or null.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private <T extends Fragment> T waitForDialog(Class<T> type) {
        waitFor(() -> dialog(type) != null);
        return dialog(type);
    }

    /** The room's last game-queue name, as /v1/mq/super handed it out. */
    private String gameQueue() {
        // Reads the queue name the backend stored under key 1 in its gameQueues data.
        return backend.data.getJSONObject("gameQueues").getString("1");
    }

    /** A request of another player's app. */
    private static void call(String method, String path) throws Exception {
        // getInputStream sends the request and throws on an error status, so a refused call fails
        // the test.
        HttpURLConnection c = (HttpURLConnection) new URL(ServerConstant.SERVER_ZHUANPAN_URL + path).openConnection();
        c.setRequestMethod(method);
        c.getInputStream().close();
        c.disconnect();
    }

    @Test
    public void enterShowsTheStreamsCoinsOnlookersAndPlayer() throws Exception {
        // With the first seeded onlooker at status 1 and the user's own entry added, the list
        // holds two and the room shows 2人.
        backend.list("onlookers").getJSONObject(0).put("status", 1);
        open(101);
        waitFor(() -> visibility(R.id.avatarLayout) == View.VISIBLE && text(R.id.tvPeopleNum).equals("2人"));
        assertEquals(View.GONE, visibility(R.id.progressLayout));
        assertEquals("200", text(R.id.tvCoin));
        assertEquals("小红", text(R.id.tvUserName));
        assertEquals(View.VISIBLE, visibility(R.id.btn_playing));
        assertEquals(2, backend.list("onlookers").size());
        assertTrue(gameQueue().startsWith("game.1."));

        // An onlookers reply that comes after the enter reply counts each onlooker once.
        Method onLookers = DollRoomActivity.class.getDeclaredMethod("getOnLookers");
        onLookers.setAccessible(true);
        onLookers.invoke(room);
        waitFor(() -> calls("GET /crm/v2/onlookers/").size() == 2);
        settle();
        assertEquals("2人", text(R.id.tvPeopleNum));
    }

    @Test
    public void aRoomWithOneCameraOpens() throws Exception {
        open(102);
        waitFor(() -> visibility(R.id.progressLayout) == View.GONE);
    }

    @Test
    public void switchingCamerasTogglesTheViewsAndTheArrows() throws Exception {
        backend.find("rooms", "appGoodsId", 101).put("deviceSN", "B101");
        open(101);
        startGame();
        click(R.id.btnSwitch);
        assertEquals(View.GONE, visibility(R.id.watchVideoViewFont));
        assertEquals(View.VISIBLE, visibility(R.id.watchVideoViewSide));
        // Worked: with the side view shown, the left arrow is recorded as front; after switching
        // back it is recorded as left, so the moves read front, then left.
        press(R.id.left_tv, MotionEvent.ACTION_DOWN);
        waitFor(() -> backend.list("games").getJSONObject(0).getJSONArray("moves").size() == 1);
        click(R.id.btnSwitch);
        assertEquals(View.VISIBLE, visibility(R.id.watchVideoViewFont));
        press(R.id.left_tv, MotionEvent.ACTION_DOWN);
        waitFor(() -> backend.list("games").getJSONObject(0).getJSONArray("moves").size() == 2);
        assertEquals("[\"front\",\"left\"]", backend.list("games").getJSONObject(0).getString("moves"));
    }

    @Test
    public void startTakesThePriceAndCountsDownOrSendsTooPoorPlayersToRecharge() throws Exception {
        // Worked: 19 coins are refused, which opens the recharge screen with no assign call; 25
        // coins start the game and the balance drops to 5, so the start took 20.
        backend.user(1).put("coin", 19);
        open(101);
        click(R.id.btnStart);
        assertEquals(MineRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(calls("PUT /app/assign").isEmpty());

        // Recharged: the payment screen stores the new balance.
        backend.user(1).put("coin", 25);
        UserInfoManager.getInstance().setUserInfoBeanWithoutToken(JSON.parseObject(backend.user(1).toJSONString(), UserInfoBean.class));
        click(R.id.btnStart);
        waitFor(() -> calls("PUT /app/assign").size() == 1);
        // A dialog shows right after the assign and is gone one second later; the countdown then
        // reads 29s.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("29s", text(R.id.tvTime));
        waitFor(() -> text(R.id.tvCoin).equals("5"));
        assertEquals(View.GONE, visibility(R.id.startLayout));
    }

    @Test
    public void arrowsSendTheirCommandAndReleaseWithTheGameToken() throws Exception {
        open(101);
        // Before a game, an arrow press only shows the busy toast and sends nothing.
        press(R.id.up_tv, MotionEvent.ACTION_DOWN);
        assertEquals("哎呀，娃娃机开小差啦，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(calls("PUT /app/back").isEmpty());

        startGame();
        String jwt = backend.list("games").getJSONObject(0).getString("jwt");
        press(R.id.up_tv, MotionEvent.ACTION_DOWN);
        press(R.id.up_tv, MotionEvent.ACTION_UP);
        press(R.id.right_tv, MotionEvent.ACTION_DOWN);
        press(R.id.right_tv, MotionEvent.ACTION_UP);
        waitFor(() -> backend.list("games").getJSONObject(0).getJSONArray("moves").size() == 4);
        List<Object> moves = backend.list("games").getJSONObject(0).getJSONArray("moves");
        // The four move calls may arrive out of order, so they are sorted before comparing: up is
        // recorded as back, right as right and each release as release.
        moves.sort(null);
        assertEquals("[\"back\",\"release\",\"release\",\"right\"]", moves.toString());
        // The release carries the game's jwt, read from the game record the assign made.
        assertTrue(calls("PUT /app/release").get(0).contains("jwt=" + jwt));
    }

    @Test
    public void aWinShowsItsDialogWhoseButtonsOpenTheDollsOrPlayAgain() throws Exception {
        backend.user(1).put("points", 290);
        open(101);
        startGame();
        click(R.id.btnDone);
        CatchResultDialogFragment win = waitForDialog(CatchResultDialogFragment.class);
        // One done press sends one clew call and brings back the start layout.
        assertEquals(1, calls("PUT /app/clew").size());
        assertEquals(View.VISIBLE, visibility(R.id.startLayout));
        assertEquals("恭喜你抓中了皮卡丘！", ((TextView) win.getView().findViewById(R.id.result_tv)).getText().toString());
        assertEquals(2, backend.list("dolls").size());
        assertEquals("黄金", SharedPrefUtils.getInstance().getsLevelName());
        // 290 + 20 points reach the next level: its share page opens, with the level's coins.
        Intent levelUp = nextStarted();
        assertEquals(upgradeShareActivity.class.getName(), levelUp.getComponent().getClassName());
        assertEquals(20, ((levelRsp.ResultBean) levelUp.getParcelableExtra("level")).getIncreaseCoins());
        win.getView().findViewById(R.id.go_gift_tv).performClick();
        assertEquals(MineDollActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The next game ends the same way: its result message still counts (each one differs).
        waitFor(() -> dialog(CatchResultDialogFragment.class) == null);
        startGame();
        click(R.id.btnDone);
        CatchResultDialogFragment again = waitForDialog(CatchResultDialogFragment.class);
        again.getView().findViewById(R.id.result_again_tv).performClick();
        // Three assigns: the two started games and the retry from the dialog.
        waitFor(() -> calls("PUT /app/assign").size() == 3);
        assertEquals(2, calls("POST /v1/draw/1/catchrecord").size());
    }

    @Test
    public void aMissWithADiscountOffersTheCheaperRetryWhichFewerCoinsPay() throws Exception {
        backend.user(1).put("coin", 45);
        open(102);
        startGame();
        click(R.id.btnDone);
        CatchNonUAEDialogFragment miss = waitForDialog(CatchNonUAEDialogFragment.class);
        assertEquals("非酋福利：再来一次只需15" + room.getString(R.string.money_name),
                ((TextView) miss.getView().findViewById(R.id.discount_price_tv)).getText().toString());
        // The start button's text takes the discounted price too, through the
        // operate_coin_every_time format.
        assertEquals(String.format(room.getString(R.string.operate_coin_every_time), "15"), text(R.id.btnStart));
        // 15 coins left: below the room's 30, enough for the discounted 15.
        miss.getView().findViewById(R.id.result_again_tv).performClick();
        // Worked: 45 coins minus the start leaves 15, and the discounted retry brings both the
        // view and the backend to 0.
        waitFor(() -> calls("PUT /app/assign").size() == 2 && text(R.id.tvCoin).equals("0"));
        assertEquals(0, backend.user(1).getIntValue("coin"));
    }

    @Test
    public void aRecommendedCardReplacesTheResultDialogThenTheMissionsFollow() throws Exception {
        // With 20 coins, room 101's start leaves 0, and an offer of a recommended card shows
        // instead of the result dialog.
        backend.user(1).put("coin", 20);
        open(101);
        startGame();
        click(R.id.btnDone);
        ExclusivePayDialogFragment card = waitForDialog(ExclusivePayDialogFragment.class);
        assertEquals("X60", ((TextView) card.getView().findViewById(R.id.coin_num_tv)).getText().toString());
        assertNull(dialog(CatchResultDialogFragment.class));
        // Paying orders the offered card, then the card closes.
        card.getView().findViewById(R.id.pay_rl).performClick();
        waitForDialog(GoMissionDialogFragment.class);
        // The newest payment is for card 11, the card the offer showed as X60.
        assertEquals(11, backend.list("payments").getJSONObject(backend.list("payments").size() - 1).getIntValue("coinId"));
    }

    @Test
    public void aPushedMessageRunsOnTheNoticeBar() throws Exception {
        open(101);
        // JPush's part: its custom-message broadcast to this app.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("cn.dg.ww")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "今晚八点上新娃娃"));
        idle();
        // The notice text is compared trimmed, so padding around the message does not matter.
        assertEquals("今晚八点上新娃娃", text(R.id.notice_tv).trim());
    }

    @Test
    public void theCountdownEndDropsOnceAndTheResultEndsTheGame() throws Exception {
        open(101);
        startGame();
        // Ten minutes of looper time runs the whole countdown at once; the extra minute afterwards
        // shows no second drop follows: one clew call and a time of 0s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitForDialog(CatchResultDialogFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, calls("PUT /app/clew").size());
        assertEquals("0s", text(R.id.tvTime));
    }

    @Test
    public void theGameQueueIgnoresOtherRoomsAndARepeatedMessage() throws Exception {
        open(101);
        // Four messages with three ids: room 102's result, a miss sent twice under one id, and a
        // win.
        String other = "{\"msgId\":\"1\",\"body\":{\"appGoodsId\":102,\"result\":1}}";
        String miss = "{\"msgId\":\"2\",\"body\":{\"appGoodsId\":101,\"result\":2}}";
        String win = "{\"msgId\":\"3\",\"body\":{\"appGoodsId\":101,\"result\":1}}";
        // backend.broker publishes to the game-results exchange with the room's queue name as the
        // routing key.
        for (String msg : new String[]{other, miss, miss, win}) backend.broker.publish("game-results", gameQueue(), msg);
        // The win comes last: once its record is sent and no call is under way, every message was handled.
        waitFor(() -> calls("POST /v1/draw/1/catchrecord").stream().anyMatch(r -> r.endsWith("\"operateResult\":1,\"userId\":1}")));
        settle();
        List<String> records = calls("POST /v1/draw/1/catchrecord");
        // Two records: the other room's result is dropped and the repeated miss is counted once.
        assertEquals(2, records.size());
        assertEquals(1, records.stream().filter(r -> r.endsWith("\"operateResult\":1,\"userId\":1}")).count());
        assertEquals(1, records.stream().filter(r -> r.endsWith("\"operateResult\":2,\"userId\":1}")).count());
    }

    @Test
    public void leavingIsRefusedInAGameOffersTheRetryAfterADiscountAndClosesEverything() throws Exception {
        open(102);
        startGame();
        back();
        assertEquals("游戏中，请不要退出呀！", ShadowToast.getTextOfLatestToast());
        assertFalse(host.get().isFinishing());
        click(R.id.btnDone);
        waitForDialog(CatchNonUAEDialogFragment.class).dismiss();

        back();
        ExitRoomDialogFragment exit = waitForDialog(ExitRoomDialogFragment.class);
        // One second after it shows, the exit dialog's retry button reads 9s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("再来一次9s", ((TextView) exit.getView().findViewById(R.id.result_again_tv)).getText().toString());
        exit.getView().findViewById(R.id.exit_room_tv).performClick();
        // The room finishes (its host with it, through finishFromChild, which Robolectric's finish() skips).
        assertTrue(room.isFinishing());
        waitFor(() -> !calls("DELETE /app/out/D102/102").isEmpty());
        // The room's private connection field holds its broker connection; waiting until it is
        // closed shows that leaving released it.
        Field connection = DollRoomActivity.class.getDeclaredField("connection");
        connection.setAccessible(true);
        waitFor(() -> {
            try {
                return !((com.rabbitmq.client.Connection) connection.get(room)).isOpen();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The user's onlooker entry is gone, leaving one.
        assertTrue(backend.list("onlookers").size() == 1);
    }

    @Test
    public void leavingClosesBothBrokerConnectionsOfTheRoom() throws Exception {
        // The test's own connection is opened first so its thread is already in the snapshot and
        // is not counted.
        channel();
        // The room's own connections: those whose threads start after this point.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Counts the threads the RabbitMQ client names AMQP Connection that started after the
        // snapshot, one for each connection the room opens.
        LongSupplier connections = () -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("AMQP Connection") && !before.contains(t)).count();
        open(101);
        // Two such connections while in the room, none after leaving.
        waitFor(() -> connections.getAsLong() == 2);
        back();
        waitFor(() -> connections.getAsLong() == 0);
    }

    @Test
    public void chatChecksTheTextAndRoomEventsReachTheRoom() throws Exception {
        // The main screen's part: it hands each room event (room-events, room.#) to the room as an EventBus event.
        Channel ch = channel();
        // A server-named queue bound to room.# on the room-events topic exchange collects the
        // events, which the test then posts to the room itself.
        ch.exchangeDeclare("room-events", BuiltinExchangeType.TOPIC);
        String queue = ch.queueDeclare().getQueue();
        ch.queueBind(queue, "room-events", "room.#");
        open(101);
        EditText input = room.findViewById(R.id.input_danmu_et);
        click(R.id.send_danmu_tv);
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        // 31 characters, one over the 30 allowed.
        input.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        click(R.id.send_danmu_tv);
        assertEquals("发送内容不能超过三十字", ShadowToast.getTextOfLatestToast());
        assertTrue(calls("POST /v1/mq/danmaku").isEmpty());
        input.setText("加油");
        click(R.id.send_danmu_tv);
        // A sent message clears the input box.
        waitFor(() -> input.getText().length() == 0 && text(R.id.tvPeopleNum).equals("2人"));

        // Another player (user 2) starts on room 102, then on this room, leaves this room and looks on at room 102.
        backend.user(2).put("coin", 100);
        call("PUT", "/app/assign/D102?userId=2&appGoodsId=102");
        call("PUT", "/app/assign/D101?userId=2&appGoodsId=101");
        call("DELETE", "/app/out/D101/101?userId=2");
        call("POST", "/app/lineup/enter/D102/102?userId=2");
        // Reads up to six events for at most ten seconds, polling every 10 ms; each body is posted
        // padded with two spaces on each side as a danmuAccessEvent.
        int seen = 0;
        long end = System.currentTimeMillis() + 10000;
        while (seen < 6 && System.currentTimeMillis() < end) {
            GetResponse got = ch.basicGet(queue, true);
            if (got == null) {
                Thread.sleep(10);
                continue;
            }
            seen++;
            EventBus.getDefault().post(new danmuAccessEvent("  " + new String(got.getBody(), StandardCharsets.UTF_8) + "  "));
            // After the third event another player is shown, and after the fourth the playing
            // badge is visible; after all six the seeded player's name and 1人 are back.
            if (seen == 3) assertFalse(text(R.id.tvUserName).equals("小红"));
            if (seen == 4) assertEquals(View.VISIBLE, visibility(R.id.btn_playing));
        }
        assertEquals(6, seen);
        assertEquals("小红", text(R.id.tvUserName));
        assertEquals("1人", text(R.id.tvPeopleNum));
        // Reaches into the danmaku view's private item list: the first item keeps the padding, so
        // the room shows the event body as it was posted.
        Field view = DollRoomActivity.class.getDeclaredField("mDanmakuView");
        view.setAccessible(true);
        Field items = view.get(room).getClass().getDeclaredField("mItems");
        items.setAccessible(true);
        assertEquals("  加油  ", ((master.flame.danmaku.danmaku.model.BaseDanmaku) ((List<?>) items.get(view.get(room))).get(0)).text);
    }

    @Test
    public void shareAsksForStorageThenFailsWithoutWeChat() throws Exception {
        open(101);
        click(R.id.market_iv);
        // Without WeChat installed, the share asks for a permission and then shows the failure
        // dialog.
        assertNotNull(shadowOf(room).getLastRequestedPermission());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv);
        assertEquals("分享失败~", message.getText().toString());
    }

    @Test
    public void theSharedRoomLinkCarriesNoSessionToken() throws Exception {
        // WeChat's part: installed with its signature, so the share reaches it.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        open(101);
        click(R.id.market_iv);
        String link = nextStarted().getStringExtra("_wxwebpageobject_webpageUrl");
        // The link ends with goods and user id and does not contain the seeded session token.
        assertFalse(link, link.contains("seed-token-1"));
        assertTrue(link.endsWith("&goodsid=101&userid=1"));
    }

    @Test
    public void theSoundButtonTogglesTheMusicAndScreenOffPausesIt() throws Exception {
        // Clearing the MediaManager singleton and giving every source 60 s of media lets the
        // shadow player prepare and play.
        setStatic(MediaManager.class, "instance", null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SharedPrefUtils.getInstance().putBgmSwitch(false);
        open(101);
        click(R.id.imageSound);
        assertTrue(SharedPrefUtils.getInstance().getBgmSwitch());
        Field player = MediaManager.class.getDeclaredField("mPlayer");
        player.setAccessible(true);
        android.media.MediaPlayer music = (android.media.MediaPlayer) player.get(MediaManager.getInstance());
        assertTrue(music.isPlaying());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the looper lets the screen-off receiver run before the player is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(music.isPlaying());
        click(R.id.imageSound);
        assertFalse(SharedPrefUtils.getInstance().getBgmSwitch());
    }

    @Test
    public void theCoinIconOpensRecharge() throws Exception {
        open(101);
        click(R.id.imageCoin);
        assertEquals(MineRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theRoomLeavesWhenItsScreenStopsAndComesBackWithTheNewBalance() throws Exception {
        open(101);
        click(R.id.imageCoin);
        // Stopping the host makes the room leave the machine; after a restart it must show the
        // balance changed in the meantime and enter the line a second time.
        host.pause().stop();
        waitFor(() -> !calls("DELETE /app/out/D101/101").isEmpty());
        backend.user(1).put("coin", 500);
        host.restart().resume();
        waitFor(() -> text(R.id.tvCoin).equals("500") && calls("POST /app/lineup/enter/D101/101").size() == 2);
    }
}
