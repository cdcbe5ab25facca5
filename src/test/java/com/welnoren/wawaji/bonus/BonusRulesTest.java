/*
 * Checks the check-in and coin-tree screens against backend data each test seeds. checkedIn writes
 * one sign-in record for user 1 and opens the check-in screen with the sign-in info fetched for
 * it. tree writes one coin tree and opens the tree screen once its load has settled. The
 * assertions read texts, visibilities and drawables, the calls the backend logged, and the coins
 * it stores.
 */
package com.welnoren.wawaji.bonus;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.signInInfoRsp;
import com.welnoren.wawaji.views.activity.CheckinActivity;
import com.welnoren.wawaji.views.activity.TreeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BonusRulesTest extends BonusTestBase {

    /**
     * One day in milliseconds; the long suffix keeps the product from overflowing int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** The check-in screen for user 1 having signed the last `days` days, the newest `lastAgo` days ago. */
    private CheckinActivity checkedIn(int days, int lastAgo) throws Exception {
        JSONArray cycle = new JSONArray();
        // Timestamps are added oldest first: days 3 with lastAgo 1 gives stamps 3, 2 and 1 days
        // before now.
        for (int i = days - 1; i >= 0; i--) cycle.add(System.currentTimeMillis() - (lastAgo + i) * DAY);
        JSONObject record = new JSONObject();
        record.put("userId", 1);
        record.put("cycle", cycle);
        // Clearing first leaves this record as the only sign-in history the backend knows.
        backend.list("signins").clear();
        backend.list("signins").add(record);
        Intent intent = new Intent(app, CheckinActivity.class)
                .putExtra("signInInfoRsp", fetch("/v1/signin/signininfo/1", signInInfoRsp.class));
        return Robolectric.buildActivity(CheckinActivity.class, intent).setup().get();
    }

    @Test
    public void checkInRewardIsTheStepAfterTheSignedOnesAndWrapsAfterTenDays() throws Exception {
        logIn();
        // Three days ending yesterday keep the streak alive, so today's reward is step four at 10
        // coins, and the first three steps show as claimed.
        CheckinActivity three = checkedIn(3, 1);
        assertEquals("已连续签到3天", text(three, R.id.continuous_days_tv));
        assertEquals("今日奖励", text(three, R.id.today_or_tomorrow_tv));
        assertEquals("10金币", text(three, R.id.today_coin_tv));
        assertEquals("已领取", text(three, R.id.step_three_name_tv));
        assertEquals("10金币", text(three, R.id.step_four_name_tv));
        assertEquals(View.VISIBLE, three.findViewById(R.id.step_two_to_three_v).getVisibility());
        assertEquals(View.GONE, three.findViewById(R.id.step_three_to_four_v).getVisibility());

        // Ten days ending today means today is already signed, so the screen shows tomorrow's
        // reward, which wraps back to the first step's 5 coins.
        CheckinActivity ten = checkedIn(10, 0);
        assertEquals("已签到", text(ten, R.id.sign_in_tv));
        assertEquals("明日奖励", text(ten, R.id.today_or_tomorrow_tv));
        assertEquals("5金币", text(ten, R.id.today_coin_tv));
        assertEquals("已领取", text(ten, R.id.step_ten_name_tv));

        // Without the sign-in info extra, the screen closes itself at once.
        assertTrue(Robolectric.buildActivity(CheckinActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aRefusedCheckInKeepsTheScreenAndCanBeTappedAgain() throws Exception {
        logIn();
        CheckinActivity screen = checkedIn(1, 1);
        // Signed today elsewhere: the backend refuses this screen's check-in with no result.
        backend.find("signins", "userId", 1).getJSONArray("cycle").add(System.currentTimeMillis());
        screen.findViewById(R.id.sign_in_tv).performClick();
        settle();
        // A second tap must send a second request, so the refusal leaves the button active, and
        // the streak text stays at one day.
        screen.findViewById(R.id.sign_in_tv).performClick();
        settle();
        assertEquals(2, calls("POST /v1/signin/signin/1").size());
        assertEquals("已连续签到1天", text(screen, R.id.continuous_days_tv));
    }

    private TreeActivity tree(int growCoins, int shareTimes) {
        JSONObject tree = new JSONObject();
        tree.put("userCoinTreeId", 1);
        tree.put("userId", 1);
        tree.put("coinSeedId", 1);
        tree.put("growCoins", growCoins);
        tree.put("shareTimes", shareTimes);
        // Harvest is set 26 hours ahead, more than a day, so the countdown's hours must go past
        // 24.
        tree.put("nextHarvestTime", System.currentTimeMillis() + 26 * 3600 * 1000L);
        tree.put("nextWaterTime", System.currentTimeMillis());
        tree.put("status", 1);
        backend.list("coinTrees").clear();
        backend.list("coinTrees").add(tree);
        TreeActivity screen = Robolectric.buildActivity(TreeActivity.class).setup().get();
        // The screen loads the tree over the network, so the helper settles before returning it.
        settle();
        return screen;
    }

    /**
     * Counts how many of the given views are visible.
     */
    private static int shown(TreeActivity tree, int... ids) {
        int n = 0;
        for (int id : ids) n += tree.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        return n;
    }

    private static final int[] COINS = {R.id.tree_coin_iv1, R.id.tree_coin_iv2, R.id.tree_coin_iv3, R.id.tree_coin_iv4,
            R.id.tree_coin_iv5, R.id.tree_coin_iv6, R.id.tree_coin_iv7, R.id.tree_coin_iv8};
    private static final int[] FLOORS = {R.id.floor_iv1, R.id.floor_iv2, R.id.floor_iv3};

    @Test
    public void treeDrawsGrownCoinsLessSharesAndCountsDownToTheHarvest() {
        logIn();
        long before = System.currentTimeMillis();
        TreeActivity tree = tree(6, 2);
        long after = System.currentTimeMillis();
        assertEquals(R.mipmap.tree_big, shadowOf(((ImageView) tree.findViewById(R.id.tree_empty_bg)).getDrawable()).getCreatedFromResId());
        // Coins drawn are grown coins less shares: 6 - 2 = 4, filling the first four slots.
        assertEquals(4, shown(tree, COINS));
        assertEquals(View.VISIBLE, tree.findViewById(R.id.tree_coin_iv4).getVisibility());
        assertEquals(2, shown(tree, FLOORS));
        assertEquals("（今日分享 2 / 3次）", text(tree, R.id.share_num_tv));
        // The countdown is the time left until nextHarvestTime, its hours not wrapped at 24.
        String[] hms = text(tree, R.id.RushBuyCountDownTimerView).split(":");
        long left = Integer.parseInt(hms[0]) * 3600L + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
        long next = backend.find("coinTrees", "userId", 1).getLongValue("nextHarvestTime");
        // The bound allows for the time spent building the screen and for whole-second truncation.
        assertTrue(left <= (next - before) / 1000 && left >= (next - after) / 1000 - 1);

        TreeActivity full = tree(14, 5);
        // 14 - 5 = 9 is more than the eight coin slots, so all eight are drawn, and five shares
        // show all three floor images.
        assertEquals(8, shown(full, COINS));
        assertEquals(3, shown(full, FLOORS));
        // Advancing 26 hours of looper time runs the countdown to zero, which hides the pick-time
        // row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(26));
        assertEquals("00:00:00", text(full, R.id.RushBuyCountDownTimerView));
        assertEquals(View.GONE, full.findViewById(R.id.tree_pick_time_ll).getVisibility());
        // Moving the stored harvest time to now lets the backend accept the harvest.
        backend.find("coinTrees", "userId", 1).put("nextHarvestTime", System.currentTimeMillis());
        full.findViewById(R.id.tree_pick_tv).performClick();
        waitFor(() -> "去播种".equals(text(full, R.id.sow_info_tv)));
        // 214 is logIn's 200 coins plus the 14 grown coins harvested.
        assertEquals(214, backend.user(1).getIntValue("coin"));
    }
}
