/*
 * Robolectric tests drive the bonus screens (check-in, the two prize wheels, the coin tree,
 * missions, invites, levels, login gifts and the go-mission prompt) against the fake backend the
 * base classes provide. Each test logs in, builds an activity, polls with waitFor until the
 * asynchronous load has rendered, clicks views, and then checks both the screen text and the
 * backend's stored state or its call log. Intents that a screen fires are only recorded, so a
 * follow-up screen is built by hand from the intent that started() pulls out. Coin totals assume
 * user 1 is seeded with 200 coins, since a 5-coin check-in yields 205.
 */
package com.welnoren.wawaji.bonus;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.activity.CheckinActivity;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.LoginGifActivity;
import com.welnoren.wawaji.views.activity.LuckPanActivity;
import com.welnoren.wawaji.views.activity.LuckPanNewActivity;
import com.welnoren.wawaji.views.activity.Main2Activity;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.MineLevelActivity;
import com.welnoren.wawaji.views.activity.MineMissionActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.MissionListActivity;
import com.welnoren.wawaji.views.activity.TreeActivity;
import com.welnoren.wawaji.views.activity.upgradeShareActivity;
import com.welnoren.wawaji.views.adapter.MissionListAdapter;
import com.welnoren.wawaji.views.fragment.GoMissionDialogFragment;
import com.welnoren.wawaji.views.fragment.PanDialogFragment;
import com.welnoren.wawaji.views.fragment.PanFailDialogFragment;
import com.welnoren.wawaji.views.fragment.PanFailNewDialogFragment;
import com.welnoren.wawaji.views.fragment.PanNewDialogFragment;
import com.welnoren.wawaji.views.fragment.invitationFragment;
import com.welnoren.wawaji.views.fragment.loginGiftDialogFragment;
import com.welnoren.wawaji.views.widget.VerificationCodeInput;
import com.welnoren.wawaji.views.widget.view.LuckPanLayout;
import com.welnoren.wawaji.views.widget.view.RotatePan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.levelRsp;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BonusTest extends BonusTestBase {

    /**
     * Both wheel screens use the luckpan_layout id, so this one lookup serves the old wheel and
     * the new one; the prize strings, images and angle are then read from it by reflection.
     */
    private static RotatePan pan(Activity a) {
        return ((LuckPanLayout) a.findViewById(R.id.luckpan_layout)).getRotePan();
    }

    /**
     * Reads the resource id the ImageView's drawable was created from, through the Robolectric
     * shadow, so a test can compare it with an R.mipmap constant instead of pixels.
     */
    private static int resId(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void checkInFromTheHomeScreenSignsTodayAndRedraws() {
        logIn();
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The click is made only after the home screen has loaded the check-in state; clicking
        // earlier could run before the data arrives.
        waitFor(() -> "立即签到".equals(text(home, R.id.go_check_in_tv)));
        home.findViewById(R.id.home_check_ll).performClick();
        // performClick only records the intent, and started() takes it from the queue so the
        // check-in screen is built with the same extras.
        CheckinActivity checkin = Robolectric.buildActivity(CheckinActivity.class, started(CheckinActivity.class)).setup().get();
        assertEquals("已连续签到0天", text(checkin, R.id.continuous_days_tv));
        assertEquals("今日奖励", text(checkin, R.id.today_or_tomorrow_tv));
        // Before signing in, today's reward is 5 coins and the tenth step of the ladder shows 50.
        assertEquals("5金币", text(checkin, R.id.today_coin_tv));
        assertEquals("5金币", text(checkin, R.id.step_one_name_tv));
        assertEquals("50金币", text(checkin, R.id.step_ten_name_tv));

        checkin.findViewById(R.id.sign_in_tv).performClick();
        // Signing in is an asynchronous POST, so the test polls until the button label changes to
        // the signed state.
        waitFor(() -> "已签到".equals(text(checkin, R.id.sign_in_tv)));
        assertEquals("已连续签到1天", text(checkin, R.id.continuous_days_tv));
        assertEquals("共获得5金币", text(checkin, R.id.total_get_coins_tv));
        assertEquals("明日奖励", text(checkin, R.id.today_or_tomorrow_tv));
        // After signing, the card switches to tomorrow's reward, one coin more than today's 5.
        assertEquals("6金币", text(checkin, R.id.today_coin_tv));
        assertEquals("已领取", text(checkin, R.id.step_one_name_tv));
        // 205 is the seeded 200 plus the 5-coin reward, read straight from the backend store.
        assertEquals(205, backend.user(1).getIntValue("coin"));

        // A second click on a day already signed must only show a toast; the call count of 1
        // proves that no second sign-in POST was sent.
        checkin.findViewById(R.id.sign_in_tv).performClick();
        assertEquals("今日已签到，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertEquals(1, calls("POST /v1/signin/signin/1").size());
    }

    @Test
    public void oldWheelDrawsThroughARequestTokenAndStopsOnThePrize() {
        logIn();
        LuckPanActivity wheel = Robolectric.buildActivity(LuckPanActivity.class).setup().get();
        // The test waits for the prize images and for the winner ticker to replace its placeholder
        // text, because both come from separate requests.
        waitFor(() -> field(pan(wheel), "images") != null && !text(wheel, R.id.hit_user_tv).startsWith("快来"));
        // Eight slice labels arrive in backend order; 360 degrees over 8 slices gives the 45
        // degrees per slice used in the angle checks below.
        assertArrayEquals(new String[]{"5金币", "10金币", "谢谢参与", "20金币", "30金币", "再来一次", "50金币", "1金币"},
                (String[]) field(pan(wheel), "strs"));
        assertEquals(8, ((List<?>) field(pan(wheel), "images")).size());
        assertEquals("小红获得奖品“20金币”    2025-12-01 10:00    ", text(wheel, R.id.hit_user_tv));

        wheel.findViewById(R.id.go).performClick();
        waitFor(() -> shown(wheel, PanDialogFragment.class) != null);
        // A spin first fetches a request token, and exactly one fetch is expected per draw.
        assertEquals(1, calls("GET /v1/auth/1/requesttoken/").size());
        // The fourth prize (id 4) was drawn: its slice stops under the pointer.
        assertEquals(360f - 3 * 45f, (float) field(pan(wheel), "angle"), 0.01f);
        // The cached user is refreshed asynchronously after the spin, so the coin total is polled
        // rather than asserted.
        waitFor(() -> UserInfoManager.getInstance().getUserInfoBean().getCoin() == 210);

        // Lowering the stored balance to 5 makes the next spin unaffordable.
        backend.user(1).put("coin", 5);
        // Runs main-looper work scheduled within the next second before the second click is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wheel.findViewById(R.id.go).performClick();
        waitFor(() -> shown(wheel, PanFailDialogFragment.class) != null);
        // The failed spin leaves the balance at 5, so nothing was charged.
        assertEquals(5, backend.user(1).getIntValue("coin"));
    }

    @Test
    public void newWheelShowsRulesPrizesAndWinnersAndSpinsToTheDrawnPrize() {
        logIn();
        LuckPanNewActivity wheel = Robolectric.buildActivity(LuckPanNewActivity.class).setup().get();
        waitFor(() -> field(pan(wheel), "images") != null);
        // The rules text is shown exactly as the backend's wheel record with activityId 2 stores
        // it.
        assertEquals(backend.find("wheels", "activityId", 2).getString("rules"), text(wheel, R.id.rule_tv));
        assertEquals("特等奖", ((String[]) field(pan(wheel), "strs"))[0]);
        assertEquals(8, ((RecyclerView) wheel.findViewById(R.id.gift_detail_rv)).getAdapter().getItemCount());
        // The prize-detail list has one row per slice (8), and the winners list has the single
        // seeded row.
        assertEquals(1, ((RecyclerView) wheel.findViewById(R.id.gift_auto_view)).getAdapter().getItemCount());

        wheel.findViewById(R.id.go).performClick();
        waitFor(() -> shown(wheel, PanNewDialogFragment.class) != null);
        assertEquals("恭喜获得 50金币", text(shown(wheel, PanNewDialogFragment.class).getView(), R.id.prize_name_tv));
        // The drawn prize is index 2, so the wheel stops at 360 - 2 * 45 = 270 degrees.
        assertEquals(360f - 2 * 45f, (float) field(pan(wheel), "angle"), 0.01f);
        waitFor(() -> UserInfoManager.getInstance().getUserInfoBean().getCoin() == 230);

        // With a zero balance the spin must end in the new-style failure dialog.
        backend.user(1).put("coin", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wheel.findViewById(R.id.go).performClick();
        waitFor(() -> shown(wheel, PanFailNewDialogFragment.class) != null);

        // Removing the eighth prize leaves seven. A fresh screen then loads that data, and a click
        // only shows the wheel-info error toast.
        backend.find("wheels", "activityId", 2).getJSONArray("prizes").remove(7);
        LuckPanNewActivity seven = Robolectric.buildActivity(LuckPanNewActivity.class).setup().get();
        // Matching rules text shows that the fresh screen has finished its load before the click.
        waitFor(() -> text(seven, R.id.rule_tv).equals(text(wheel, R.id.rule_tv)));
        seven.findViewById(R.id.go).performClick();
        assertEquals("获取转盘信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newWheelKeepsOneImagePerPrizeWhenAPrizeImageFails() {
        logIn();
        // Gives the first prize an image path the backend cannot serve.
        backend.find("wheels", "activityId", 2).getJSONArray("prizes").getJSONObject(0).put("image", "/img/no-such.png");
        LuckPanNewActivity wheel = Robolectric.buildActivity(LuckPanNewActivity.class).setup().get();
        waitFor(() -> field(pan(wheel), "images") != null);
        // The image list still has 8 entries, so the slice images stay aligned with the 8 labels
        // even when a load fails.
        assertEquals(8, ((List<?>) field(pan(wheel), "images")).size());
    }

    @Test
    public void coinTreeIsSownWateredSharedAndHarvested() {
        logIn();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TreeActivity tree = Robolectric.buildActivity(TreeActivity.class).setup().get();
        waitFor(() -> "去播种".equals(text(tree, R.id.sow_info_tv)));
        // The screen shows the sowing price of 5 coins.
        assertEquals("X5", text(tree, R.id.sow_price_tv));

        tree.findViewById(R.id.sow_rl).performClick();
        waitFor(() -> "已播种".equals(text(tree, R.id.sow_info_tv)));
        // Sowing charges 5 coins: 200 - 5 = 195.
        assertEquals(195, backend.user(1).getIntValue("coin"));
        assertEquals(R.mipmap.tree_shoot, resId(tree, R.id.tree_litter_iv));
        // A timer that starts at 03:59 means a grow time of just under four hours has begun, and
        // the watering cooldown row stays hidden until the tree is watered.
        assertTrue(text(tree, R.id.RushBuyCountDownTimerView).startsWith("03:59:"));
        assertEquals(View.GONE, tree.findViewById(R.id.tree_watering_time_ll).getVisibility());
        // Lets pending main-thread work, such as the previous toast, finish before the next click
        // so the latest toast is the one checked.
        idle();
        tree.findViewById(R.id.sow_rl).performClick();
        assertEquals("您已播种,浇水可以缩短收获时间噢！", ShadowToast.getTextOfLatestToast());

        idle();
        tree.findViewById(R.id.tree_watering_tv).performClick();
        waitFor(() -> tree.findViewById(R.id.tree_watering_time_ll).getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.tree_sapling, resId(tree, R.id.tree_litter_iv));
        // Watering starts a cooldown of just under an hour and cuts 30 minutes from the grow timer
        // (03:59 becomes 03:29).
        assertTrue(text(tree, R.id.watering_timer_view).startsWith("00:59:"));
        assertTrue(text(tree, R.id.RushBuyCountDownTimerView).startsWith("03:29:"));
        idle();
        tree.findViewById(R.id.tree_watering_tv).performClick();
        assertEquals("您已经浇过水啦，过一会再来浇吧", ShadowToast.getTextOfLatestToast());
        idle();
        tree.findViewById(R.id.tree_pick_tv).performClick();
        // Picking before harvest time only shows a toast.
        assertEquals("金币还没有成熟，过一会再来摘取吧", ShadowToast.getTextOfLatestToast());

        // WeChat is absent: the share fails and the screen reports result 2.
        idle();
        tree.findViewById(R.id.tree_share_tv).performClick();
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, calls("POST /v1/tree/sharecallback").size());
        // The share callback is a form POST, and its body carries result=2 for the failed share.
        assertTrue(calls("POST /v1/tree/sharecallback").get(0).contains("&result=2&"));

        // Moving nextHarvestTime one second into the past makes the tree ripe for a newly built
        // screen.
        backend.find("coinTrees", "userId", 1).put("nextHarvestTime", System.currentTimeMillis() - 1000);
        TreeActivity ripe = Robolectric.buildActivity(TreeActivity.class).setup().get();
        settle();
        assertEquals("已播种", text(ripe, R.id.sow_info_tv));
        // When the tree is ripe, the pick countdown row is hidden.
        assertEquals(View.GONE, ripe.findViewById(R.id.tree_pick_time_ll).getVisibility());
        ripe.findViewById(R.id.tree_pick_tv).performClick();
        waitFor(() -> "去播种".equals(text(ripe, R.id.sow_info_tv)));
        // Harvesting yields 2 coins (195 + 2 = 197) and returns the tree to the unsown state.
        assertEquals("共累计收获金币：2", text(ripe, R.id.coin_all_tv));
        assertEquals(197, backend.user(1).getIntValue("coin"));
    }

    @Test
    public void missionsClaimAFinishedTaskAndListTheRewardRecordsByPage() {
        logIn();
        MineMissionActivity missions = Robolectric.buildActivity(MineMissionActivity.class).setup().get();
        RecyclerView rows = ((RefreshRecycleViewLayout) missions.findViewById(R.id.refresh_recycle_view_layout)).getRecyclerView();
        // The task list has three rows once it has loaded.
        waitFor(() -> rows.getChildCount() == 3);
        // The counter reads claimed tasks over all tasks, 0 of 3 before any claim.
        assertEquals("任务数（0/3）", text(missions, R.id.mission_num_tv));
        assertEquals("抓一次娃娃", text(rows.getChildAt(1), R.id.task_name_tv));
        assertEquals("未完成", text(rows.getChildAt(0), R.id.get_task_tv));
        // Row 0 is unfinished, and row 1 is finished and offers 10 coins.
        assertEquals("领取10币", text(rows.getChildAt(1), R.id.get_task_tv));

        rows.getChildAt(0).findViewById(R.id.get_task_tv).performClick();
        waitFor(() -> "任务还没有完成".equals(ShadowToast.getTextOfLatestToast()));
        rows.getChildAt(1).findViewById(R.id.get_task_tv).performClick();
        // Claiming row 1 raises the counter to 1/3 and relabels the row as claimed.
        waitFor(() -> "任务数（1/3）".equals(text(missions, R.id.mission_num_tv)));
        assertEquals("已领取10币", text(rows.getChildAt(1), R.id.get_task_tv));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> UserInfoManager.getInstance().getUserInfoBean().getCoin() == 210);

        // Copies record 1 ten times so the reward records span more than one page.
        for (int i = 0; i < 10; i++) backend.list("taskRecords").add(backend.list("taskRecords").get(1));
        missions.findViewById(R.id.text_right).performClick();
        MissionListActivity records = Robolectric.buildActivity(MissionListActivity.class, started(MissionListActivity.class)).setup().get();
        MissionListAdapter adapter = (MissionListAdapter) ((RefreshRecycleViewLayout) records.findViewById(R.id.refresh_recycle_view_layout)).getRecyclerView().getAdapter();
        // The first page stops at 10 rows, and loadMore appends the next 2, for 12 rows in total.
        waitFor(() -> adapter.getBodyCount() == 10);
        RecyclerView recordRows = ((RefreshRecycleViewLayout) records.findViewById(R.id.refresh_recycle_view_layout)).getRecyclerView();
        waitFor(() -> recordRows.getChildCount() > 0);
        assertEquals("抓一次娃娃", text(recordRows.getChildAt(0), R.id.mission_title_tv));
        // Each record row shows the task title and its coin gain with a plus sign.
        assertEquals("+10金币", text(recordRows.getChildAt(0), R.id.mission_coin_tv));
        records.loadMore();
        waitFor(() -> adapter.getBodyCount() == 12);
    }

    @Test
    public void missionsWithNoTaskListCountNone() {
        logIn();
        backend.list("tasks").clear();
        MineMissionActivity missions = Robolectric.buildActivity(MineMissionActivity.class).setup().get();
        // An empty task list still renders the counter as 0/0 instead of leaving it blank.
        waitFor(() -> "任务数（0/0）".equals(text(missions, R.id.mission_num_tv)));
    }

    @Test
    public void inviteShowsTheCodeAndBindsAFriendsCode() {
        logIn();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineInviteActivity invite = Robolectric.buildActivity(MineInviteActivity.class).setup().get();
        VerificationCodeInput boxes = invite.findViewById(R.id.code_input_et);
        // The user's own code is spread one character per EditText, so the test waits for the
        // first box and then checks the sixth.
        waitFor(() -> "8".equals(((EditText) boxes.getChildAt(0)).getText().toString()));
        assertEquals("Q", ((EditText) boxes.getChildAt(5)).getText().toString());
        assertEquals("邀请规则", text(invite, R.id.rule_title_tv));
        assertEquals("填写邀请码", text(invite, R.id.text_right));

        // WeChat is absent: the share fails and nothing is reported.
        invite.findViewById(R.id.invite_share_tv).performClick();
        idle();
        // A failed share must send no share-task report to the backend.
        assertTrue(calls("GET /v1/task/1/share").isEmpty());

        invite.findViewById(R.id.text_right).performClick();
        idle();
        // The title's right button opens the invitation fragment, which is read once its view
        // exists.
        invitationFragment enter = shown(invite, invitationFragment.class);
        enter.getView().findViewById(R.id.send_invitation_code_tv).performClick();
        // Sending with empty boxes only prompts for a code.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        VerificationCodeInput input = enter.getView().findViewById(R.id.input_et);
        // Fills the six boxes one character each, as typing would.
        for (int i = 0; i < 6; i++) ((EditText) input.getChildAt(i)).setText("5T7W9X".substring(i, i + 1));
        idle();
        enter.getView().findViewById(R.id.send_invitation_code_tv).performClick();
        waitFor(() -> "已填写".equals(text(invite, R.id.text_right)));
        assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
        // Binding the code credits 10 coins to user 1 (200 + 10 = 210), and user 2 ends at 25.
        assertEquals(210, backend.user(1).getIntValue("coin"));
        assertEquals(25, backend.user(2).getIntValue("coin"));
        invite.findViewById(R.id.text_right).performClick();
        // Once a code is bound, the button label changes and further clicks only show a toast.
        assertEquals("已填写过邀请码，只能绑定一个噢", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myLevelShowsNamePointsWithinTheLevelAndProgress() {
        logIn();
        MineLevelActivity level = Robolectric.buildActivity(MineLevelActivity.class).setup().get();
        waitFor(() -> "白银".equals(text(level, R.id.level_name_tv)));
        // The points shown are relative to the level's span: 20 of 200.
        assertEquals("20 /200", text(level, R.id.current_points_tv));
        // Progress is the same ratio as a percentage, 20 / 200 = 10.
        assertEquals(10, ((ProgressBar) level.findViewById(R.id.left_mine_grade_progress)).getProgress());
    }

    @Test
    public void levelUpShareShowsTheNewLevelAndClosesAfterSharing() throws Exception {
        logIn();
        // The level is fetched from the backend and passed as the "level" extra, the same way the
        // app delivers it.
        levelRsp.ResultBean level = fetch("/v1/usg/level/1", levelRsp.class).getResult();
        Intent intent = new Intent(app, upgradeShareActivity.class).putExtra("level", level);
        upgradeShareActivity share = Robolectric.buildActivity(upgradeShareActivity.class, intent).setup().get();
        assertEquals("恭喜你升到白银啦！", text(share, R.id.grade_tv));
        assertEquals("+10", text(share, R.id.grade_gift_coin_tv));
        share.findViewById(R.id.share_wx_ll).performClick();
        // A share click finishes the screen even though the share cannot complete, so the second
        // button is tried on a new instance.
        assertTrue(share.isFinishing());
        upgradeShareActivity moments = Robolectric.buildActivity(upgradeShareActivity.class, intent).setup().get();
        moments.findViewById(R.id.share_friends_wx_ll).performClick();
        assertTrue(moments.isFinishing());
    }

    @Test
    public void loginGiftsAreClaimedAndOfferTheDollsOrTheRecharge() {
        logIn();
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        waitFor(() -> shown(home, loginGiftDialogFragment.class) != null);
        RecyclerView gifts = shown(home, loginGiftDialogFragment.class).getView().findViewById(R.id.list_rv);
        // The login-gift dialog lists two gifts once its data has loaded.
        waitFor(() -> gifts.getChildCount() == 2);
        assertEquals("新人礼：皮卡丘", text(gifts.getChildAt(0), R.id.gift_title_tv));
        gifts.getChildAt(0).findViewById(R.id.gift_want_iv).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Taking a doll gift shows a confirmation whose positive button leads to the doll list.
        assertEquals("「皮卡丘」已放进我的娃娃", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(started(MineDollActivity.class));
        // The claimed gift is stored as the second doll, with type 2.
        JSONObject doll = backend.list("dolls").getJSONObject(1);
        assertEquals("皮卡丘", doll.getString("wareName"));
        assertEquals(2, doll.getIntValue("type"));

        // Resetting clears the old dialog, so the wait below sees only the dialog from the gift
        // screen.
        ShadowAlertDialog.reset();
        // The home activity launches the gift screen, whose intent is then taken with started().
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent intent = started(LoginGifActivity.class);
        LoginGifActivity giftScreen = Robolectric.buildActivity(LoginGifActivity.class, intent).setup().get();
        RecyclerView left = giftScreen.findViewById(R.id.gift_list_rv);
        waitFor(() -> left.getChildCount() == 1);
        left.getChildAt(0).findViewById(R.id.gift_want_iv).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The second gift's confirmation leads to the recharge screen, and the stored balance ends
        // at 220.
        assertNotNull(started(MineRechargeActivity.class));
        assertEquals(220, backend.user(1).getIntValue("coin"));
    }

    @Test
    public void goMissionsOpensInviteTheMarketAndTheTree() {
        logIn();
        // A bare FragmentActivity hosts the dialog, so only the dialog's own buttons are
        // exercised.
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoMissionDialogFragment prompt = new GoMissionDialogFragment();
        prompt.show(room.getSupportFragmentManager(), prompt.getTag());
        idle();
        prompt.getView().findViewById(R.id.go_share_tv).performClick();
        // Each button fires one intent, and nextStarted() reads them in order: the invite screen,
        // the store link, then the tree screen.
        assertEquals(MineInviteActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle();
        prompt.getView().findViewById(R.id.go_appshop_tv).performClick();
        assertEquals("market://details?id=cn.dg.ww", nextStarted().getDataString());
        idle();
        prompt.getView().findViewById(R.id.go_tree_tv).performClick();
        assertEquals(TreeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
