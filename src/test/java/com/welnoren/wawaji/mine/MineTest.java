/*
 * These tests cover the user's page inside HomeActivity and the doll, claim and catch-record
 * screens. Before building any activity, each test edits the backend's lists: dolls, addresses,
 * orders, levels and playRecords. addDoll appends dolls for user 1, and the tests check how the
 * doll screen shows claimable, claimed, expired and gift rows and claims every claimable doll into
 * one order at the chosen address. Loads are asynchronous, so results are polled with waitFor or
 * drained with settle. Started intents are taken from nextStarted and rebuilt by hand, and picker
 * results are returned with receiveResult.
 */
package com.welnoren.wawaji.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.MineCatchListActivity;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.MineLevelActivity;
import com.welnoren.wawaji.views.activity.MineMissionActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.MoreSettingActivity;
import com.welnoren.wawaji.views.activity.OrderListActivity;
import com.welnoren.wawaji.views.adapter.MineCatchRecordAdapter;
import com.welnoren.wawaji.views.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My page, won dolls, claiming and the catch records, against the stand-in backend.
 */
public class MineTest extends MineTestBase {

    /**
     * Appends a doll for user 1 with goods 102 and returns the same JSONObject held in the backend
     * list, so later puts on it change what the next load returns. In these tests, status 1 is
     * claimable and 2 is claimed, type 2 shows the gift icon, and a past endTime shows the row as
     * expired.
     */
    JSONObject addDoll(long id, int type, int status, long endTime) {
        JSONObject doll = new JSONObject(true);
        doll.put("id", id);
        doll.put("userId", 1);
        doll.put("appGoodsId", 102);
        doll.put("type", type);
        doll.put("wareName", "口红" + id);
        doll.put("wareImage", "http://img.example/room/102.png");
        doll.put("wareStatus", status);
        doll.put("createAt", System.currentTimeMillis() - 60000);
        doll.put("endTime", endTime);
        backend.list("dolls").add(doll);
        return doll;
    }

    @Test
    public void myPageShowsTheUserAndItsRowsOpenTheirScreens() {
        logIn();
        backend.list("gifts").clear();
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.doll_me).performClick();
        View mine = null;
        // The page fragment is found among the home activity's fragments after its tab is tapped.
        // Its view is copied into the effectively final page so the lambdas can use it.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = f.getView();
        View page = mine;
        // User data binds asynchronously, so the first field is polled.
        waitFor(() -> "200个".equals(text(page, R.id.coin_tv)));
        assertEquals("ID:1", text(page, R.id.id_tv));
        assertEquals("小明", text(page, R.id.nickname_tv));
        // 120 points: the second level (rank 1).
        ImageView level = page.findViewById(R.id.level_iv);
        // getCreatedFromResId tells which mipmap the icon was set from. The icon may come after
        // the text, so this is polled too.
        waitFor(() -> shadowOf(level.getDrawable()).getCreatedFromResId() == R.mipmap.lv2_ic);

        while (nextStarted() != null) ;
        Object[][] rows = {{R.id.more_iv, MoreSettingActivity.class}, {R.id.mine_coin_ll, MineRechargeActivity.class},
                {R.id.mine_doll_ll, MineDollActivity.class}, {R.id.mine_level_ll, MineLevelActivity.class},
                {R.id.mine_invite_ll, MineInviteActivity.class}, {R.id.mine_mission_ll, MineMissionActivity.class},
                {R.id.mine_order_ll, OrderListActivity.class}};
        // Each row tap must start its own screen, and idling between taps lets the click work
        // finish before the next tap.
        for (Object[] r : rows) {
            page.findViewById((Integer) r[0]).performClick();
            assertEquals(((Class<?>) r[1]).getName(), target(nextStarted()));
            idle();
        }
        page.findViewById(R.id.mine_good_ll).performClick();
        // The rate-the-app row starts its view intent for a result, so it is read from the
        // for-result queue rather than with nextStarted.
        Intent market = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=cn.dg.ww"), market.getData());
    }

    @Test
    public void aLevelIconAnsweredAfterMyPageClosedIsLeftUnshown() {
        logIn();
        backend.list("gifts").clear();
        // A sixth level and 3000 points are set before the home screen is built, so the page's
        // level request sees them.
        JSONObject top = new JSONObject(true);
        top.put("levelRank", 5);
        top.put("levelIcon", "/img/lv6.png");
        top.put("maximumPoints", 5000);
        backend.list("levels").add(top);
        backend.user(1).put("points", 3000);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        // The user opens my page and leaves the app before the level (past the last rank) answers.
        home.get().findViewById(R.id.doll_me).performClick();
        // The activity is destroyed before settle, so the level answer arrives with no page to
        // show it in. The test only needs settle to finish without error, and the count shows the
        // request was still made once.
        home.pause().stop().destroy();
        settle();
        assertEquals(1, calls("GET /v1/usg/level/1").size());
    }

    @Test
    public void wonDollsShowStatusGiftCountdownAndTheDefaultAddress() {
        logIn();
        long now = System.currentTimeMillis();
        // Doll 2 is a claimable gift with three hours left, doll 3 is claimable but ended a second
        // ago, and doll 4 is already claimed.
        addDoll(2, 2, 1, now + 3 * 3600 * 1000L);
        addDoll(3, 1, 1, now - 1000);
        addDoll(4, 1, 2, now + 3600 * 1000L);
        MineDollActivity dolls = Robolectric.buildActivity(MineDollActivity.class).setup().get();
        RecyclerView list = list(dolls.getWindow().getDecorView());
        waitFor(() -> count(list) == 4);
        // Newest first: claimed, expired (its time ran out), a claimable gift, the seed's claimable doll.
        assertEquals("已领取", text(row(list, 0), R.id.doll_status_tv));
        assertTrue(text(row(list, 0), R.id.doll_time_tv).startsWith("抓取时间 "));
        assertEquals("已过期", text(row(list, 1), R.id.doll_status_tv));
        // An expired row's time line reads all zeros.
        assertEquals("剩余有效时间：00：00：00", text(row(list, 1), R.id.doll_time_tv));
        assertEquals("待领取", text(row(list, 2), R.id.doll_status_tv));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.gift_iv).getVisibility());
        // Three hours minus the few moments the test has run means the timer shows 02:59 and some
        // seconds.
        assertTrue(text(row(list, 2), R.id.doll_timer_view).startsWith("02:59:"));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.gift_iv).getVisibility());
        // Showing doll 3 as expired also writes status 3 back to the backend.
        assertEquals(3, backend.find("dolls", "id", 3).getIntValue("wareStatus"));

        // The default address loads apart from the dolls, so it is polled.
        waitFor(() -> "小明".equals(text(dolls.getWindow().getDecorView(), R.id.confirm_order_name_tv)));
        assertEquals("广东省广州市天河区天河路 1 号", text(dolls.getWindow().getDecorView(), R.id.confirm_order_address_tv));
        assertEquals(View.GONE, dolls.findViewById(R.id.empty_address_ll).getVisibility());
        // The toolbar's right button opens the catch records.
        dolls.findViewById(R.id.text_right).performClick();
        assertEquals(MineCatchListActivity.class.getName(), target(nextStarted()));
    }

    @Test
    public void aPickedAddressTakesTheClaimOfEveryClaimableDollAndTheOrdersOpen() {
        logIn();
        addDoll(2, 2, 1, System.currentTimeMillis() + 3600 * 1000L);
        MineDollActivity dolls = Robolectric.buildActivity(MineDollActivity.class).setup().get();
        // A claim needs both the doll list and the address row, so the test waits for both.
        waitFor(() -> count(list(dolls.getWindow().getDecorView())) == 2
                && dolls.findViewById(R.id.confirm_order_address_rl).getVisibility() == View.VISIBLE);
        dolls.findViewById(R.id.confirm_order_address_rl).performClick();
        Intent pick = nextStarted();
        assertEquals(MineAddressListActivity.class.getName(), target(pick));

        MineAddressListActivity book = Robolectric.buildActivity(MineAddressListActivity.class, pick).setup().get();
        RecyclerView addresses = list(book.getWindow().getDecorView());
        waitFor(() -> count(addresses) == 2);
        // Opened to pick, the list answers a row tap by finishing with that address as its result
        // instead of opening the form.
        row(addresses, 1).findViewById(R.id.mine_address_list_item_ll).performClick();
        assertTrue(book.isFinishing());
        shadowOf(dolls).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("小明妈妈", text(dolls.getWindow().getDecorView(), R.id.confirm_order_name_tv));
        // In the claim header, the picked address's parts are separated by spaces, unlike the
        // default address line shown before.
        assertEquals("浙江省 杭州市 西湖区 文三路 2 号", text(dolls.getWindow().getDecorView(), R.id.confirm_order_address_tv));

        // Idling first lets pending work from the returned result finish before the claim tap.
        idle();
        dolls.findViewById(R.id.get_my_doll_tv).performClick();
        AlertDialog done = dialog("成功领取娃娃");
        assertEquals(1, calls("POST /crm/newgetdoll/1").size());
        JSONArray orders = backend.list("orders");
        JSONObject order = orders.getJSONObject(orders.size() - 1);
        assertEquals(2, order.getIntValue("address_id"));
        // The single order holds both claimable dolls, [2,1], at the picked address 2, with status
        // 100, and both dolls then read status 2.
        assertEquals("[2,1]", order.getJSONArray("doll_record_ids").toJSONString());
        assertEquals(100, order.getIntValue("status"));
        assertEquals("小明妈妈", order.getJSONObject("extension").getString("consignee"));
        assertEquals(2, backend.find("dolls", "id", 1).getIntValue("wareStatus"));
        assertEquals(2, backend.find("dolls", "id", 2).getIntValue("wareStatus"));
        while (nextStarted() != null) ;
        yes(done);
        assertEquals(OrderListActivity.class.getName(), target(nextStarted()));
    }

    @Test
    public void aClaimNeedsAnAddressAValidLoginAndSomethingToClaim() throws Exception {
        logIn();
        backend.list("addresses").clear();
        MineDollActivity dolls = Robolectric.buildActivity(MineDollActivity.class).setup().get();
        // With no address, the empty-address row shows. A claim then stops at a toast and sends no
        // claim request.
        waitFor(() -> dolls.findViewById(R.id.empty_address_ll).getVisibility() == View.VISIBLE);
        dolls.findViewById(R.id.get_my_doll_tv).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertTrue(calls("POST /crm/newgetdoll").isEmpty());
        dolls.findViewById(R.id.empty_address_ll).performClick();
        // The empty-address row opens the list in pick mode through the boolean extra.
        assertTrue(nextStarted().getBooleanExtra("seclectAddress", false));

        // After reset, doll 1 is marked claimed, leaving nothing to claim while an address still
        // exists.
        backend.reset();
        backend.find("dolls", "id", 1).put("wareStatus", 2);
        MineDollActivity claimed = Robolectric.buildActivity(MineDollActivity.class).setup().get();
        waitFor(() -> count(list(claimed.getWindow().getDecorView())) == 1
                && claimed.findViewById(R.id.confirm_order_address_rl).getVisibility() == View.VISIBLE);
        idle();
        claimed.findViewById(R.id.get_my_doll_tv).performClick();
        // The app turns the claim down itself, so no order is posted.
        waitToast("当前没有可以领取的娃娃");
        assertTrue(calls("POST /api/orders").isEmpty());

        // A token the backend no longer matches makes the claim end in the login-expired dialog,
        // still with no order posted.
        backend.user(1).put("apiToken", "another-login");
        idle();
        claimed.findViewById(R.id.get_my_doll_tv).performClick();
        dialog("登录已失效，请重新登录");
        assertTrue(calls("POST /api/orders").isEmpty());
    }

    @Test
    public void aClaimTheShopRefusesShowsItsMessage() {
        logIn();
        MineDollActivity dolls = Robolectric.buildActivity(MineDollActivity.class).setup().get();
        waitFor(() -> count(list(dolls.getWindow().getDecorView())) == 1
                && dolls.findViewById(R.id.confirm_order_address_rl).getVisibility() == View.VISIBLE);
        // Settling first lets the page's loads finish, so the backend change below is seen only by
        // the claim request. The refusal shows as a toast, and no success dialog opens.
        settle();
        // Claimed meanwhile on another phone.
        backend.find("dolls", "id", 1).put("wareStatus", 2);
        dolls.findViewById(R.id.get_my_doll_tv).performClick();
        waitToast("娃娃已领取或已过期");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rowsThatCountedDownShowTheirNewStateAfterAReload() {
        logIn();
        backend.list("dolls").clear();
        long now = System.currentTimeMillis();
        // Both dolls are claimable with a minute left, so both rows start countdowns.
        JSONObject claimed = addDoll(2, 1, 1, now + 60000);
        JSONObject expired = addDoll(3, 1, 1, now + 60000);
        ActivityController<MineDollActivity> c = Robolectric.buildActivity(MineDollActivity.class).setup();
        RecyclerView list = list(c.get().getWindow().getDecorView());
        waitFor(() -> count(list) == 2);
        settle();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.doll_timer_view).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.doll_timer_view).getVisibility());

        // Claimed on another phone, and expired, while the user was away.
        claimed.put("wareStatus", 2);
        // Rows show newest first, so doll 3 is row 0 and doll 2 is row 1, as the checks below rely
        // on.
        expired.put("endTime", now - 1000);
        // Pausing and resuming reloads the list from the backend.
        c.pause().resume();
        waitFor(() -> "已领取".equals(text(row(list, 1), R.id.doll_status_tv)));
        assertEquals("已过期", text(row(list, 0), R.id.doll_status_tv));
        // An expired row hides its timer after the reload.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.doll_timer_view).getVisibility());
        // The countdowns the rows showed before would have ended by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After the old countdowns' minute has passed, the claimed row still shows its catch time,
        // so the timers started before the reload don't overwrite the rebound rows.
        assertTrue(text(row(list, 1), R.id.doll_time_tv).startsWith("抓取时间 "));
    }

    @Test
    public void catchRecordsListTheUsersGamesPageByPage() {
        logIn();
        // Ids 3 to 22 belong to user 1 and id 23 to user 2, which the list leaves out. With the
        // seed's records, user 1 has 22: a first page of 20 and two more.
        for (int i = 3; i <= 23; i++) {
            JSONObject play = new JSONObject(true);
            play.put("id", i);
            play.put("userId", i == 23 ? 2 : 1);
            play.put("appGoodsId", 103);
            play.put("operateResult", 2);
            // Each record is a minute after the one before, so a higher id is newer.
            play.put("createAt", 1765000000000L + i * 60000L);
            backend.list("playRecords").add(play);
        }
        Activity records = Robolectric.buildActivity(MineCatchListActivity.class).setup().get();
        RecyclerView list = list(records.getWindow().getDecorView());
        MineCatchRecordAdapter rows = (MineCatchRecordAdapter) list.getAdapter();
        waitFor(() -> rows.getBodyCount() == 20);
        // Row 0 is a failed play of goods 103, since operateResult 2 shows as a failed catch.
        assertEquals("红酒", text(row(list, 0), R.id.catch_name_tv));
        assertEquals("抓取失败", text(row(list, 0), R.id.catch_result_tv));

        // The user swipes up at the end of the list, the first time while the server fails.
        JSONArray plays = (JSONArray) backend.data.remove("playRecords");
        // Scrolling to the last row and laying it out puts the list at its end, so an upward drag
        // there asks for more.
        list.scrollToPosition(19);
        for (int swipe = 0; swipe < 2; swipe++) {
            row(list, 19);
            // Down, move and up at the same x, 100 px higher, make an upward swipe.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1000, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 500, 900, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 500, 900, 0));
            settle();
            backend.data.put("playRecords", plays);
        }
        waitFor(() -> rows.getBodyCount() == 22);
        assertEquals("皮卡丘", text(row(list, 20), R.id.catch_name_tv));
        assertEquals("抓取成功", text(row(list, 20), R.id.catch_result_tv));
        assertEquals("口红", text(row(list, 21), R.id.catch_name_tv));
        // Page 1 is requested twice, once failing and once succeeding, so a failed page can be
        // tried again by a later swipe.
        assertEquals(2, calls("GET /app/playrecord/userplayrecords/0?").stream().filter(c -> c.contains("page=1")).count());
    }
}
