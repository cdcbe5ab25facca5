/*
 * Drives the recharge flow under Robolectric: the coin-card screen, ordering a card, the answer
 * WeChat's OpenSDK hands back to the payment entry activity, the payment-record list, the pay-way
 * screen and the offer and promotion pop-ups. Before each test, recordWhatWeChatIsAsked logs the
 * user in and wraps the SDK's IWXAPI in a proxy, so each request the app sends lands in sent.
 * Tests tap views, then wait for the backend's payments list or its recorded calls to change. They
 * then check the order, the request and the toast. The helpers texts and fragment run pending
 * main-looper work before reading, so they see what the latest replies produced.
 */
package com.welnoren.wawaji.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welnoren.wawaji.AppTestBase;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.WeChatPart;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.model.entity.RechargeGoodsResponse;
import com.welnoren.wawaji.respone.BannerAndNotice;
import com.welnoren.wawaji.utils.manager.PaymentManager;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.PayRecordActivity;
import com.welnoren.wawaji.views.activity.PayWayListActivity;
import com.welnoren.wawaji.views.fragment.ExclusivePayDialogFragment;
import com.welnoren.wawaji.views.fragment.PayDialogFragment;
import com.welnoren.wawaji.views.fragment.promotionAllopenDialogFragment;
import com.welnoren.wawaji.views.fragment.promotionDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.dg.ww.wxapi.WXPayEntryActivity;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.CatchReturnMq;
import welnoren.com.commentlib.utils.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every card and record row is laid out. */
@Config(qualifiers = "w360dp-h4000dp")
public class PayTest extends AppTestBase {

    /** The PayReqs the app handed to the real OpenSDK (which refuses them: WeChat is absent). */
    private final List<PayReq> sent = new ArrayList<>();

    @Before
    public void recordWhatWeChatIsAsked() throws Exception {
        IWXAPI real = BaseApp.mWxApi;
        // The proxy goes into BaseApp.mWxApi before logIn and before any activity is built, so
        // code that reads the field later gets the recording wrapper.
        BaseApp.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // Only sendReq is recorded; its argument is cast to PayReq, so every sendReq
                    // in these tests must carry a PayReq.
                    if (method.getName().equals("sendReq")) sent.add((PayReq) args[0]);
                    // Every call, recorded or not, still reaches the real API, and its result is
                    // returned unchanged.
                    return method.invoke(real, args);
                });
        // Clearing the singleton keeps a PaymentManager built in an earlier test from carrying
        // over into this one.
        setStatic(PaymentManager.class, "instance", null);
        logIn();
    }

    /**
     * Returns the screen's list once exactly cards coin-card rows are laid out; waitFor retries
     * the count until it matches, so later assertions read a loaded grid.
     */
    private RecyclerView rechargeScreen(ActivityController<MineRechargeActivity> c, int cards) {
        RecyclerView rv = c.get().findViewById(R.id.recycler_view);
        waitFor(() -> texts(rv, R.id.coin_num_tv).size() == cards);
        return rv;
    }

    /**
     * Collects the text of view id from each laid-out row that has it, in row order; rows without
     * that id add nothing, which is why the head row at child 0 is not counted among the three
     * cards.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        idle();
        List<String> found = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) found.add(t.getText().toString());
        }
        return found;
    }

    /** Taps the grid card with this name. */
    private static void tapCard(RecyclerView rv, String name) {
        // The loop does not stop at the first match, so two cards with the same name would both be
        // clicked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View card = rv.getChildAt(i).findViewById(R.id.recharge_cv);
            if (card != null && text(card, R.id.coin_num_tv).equals(name)) card.performClick();
        }
    }

    /**
     * The newest order is the last element of the backend's payments list; an empty list makes the
     * index -1 and the call throws.
     */
    private JSONObject lastOrder() {
        return backend.list("payments").getJSONObject(backend.list("payments").size() - 1);
    }

    private static PayResp payResp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    /**
     * Runs pending fragment transactions first, then returns the first fragment of that type in
     * the activity's support manager, or null once it has been dismissed and removed.
     */
    private static <T> T fragment(FragmentActivity a, Class<T> type) {
        idle();
        for (Object f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void rechargeScreenShowsTheCardsByTypeTheWeekAndMonthCardsAndOpensTheRecords() throws Exception {
        ActivityController<MineRechargeActivity> c = Robolectric.buildActivity(MineRechargeActivity.class).setup();
        RecyclerView rv = rechargeScreen(c, 3);
        // The first-recharge card (code 1) comes first; week/month (4) and the room's offer (5) stay out of the grid.
        assertEquals(Arrays.asList("首充 100 金币", "60 金币", "330 金币"), texts(rv, R.id.coin_num_tv));
        assertEquals(Arrays.asList("￥ 6.00", "￥ 6.00", "￥ 29.90"), texts(rv, R.id.recharge_total_tv));
        // Child 0 is the head row, so child 3 is the third card, the 330-coin one, which shows a
        // gift line and hides its description; child 2, the 60-coin card, shows a description
        // instead.
        View gifted = rv.getChildAt(3);
        assertEquals("多送 30 金币", text(gifted, R.id.recharge_gift_tv));
        assertEquals(View.GONE, gifted.findViewById(R.id.recharge_desc_tv).getVisibility());
        assertEquals("6 元 60 金币", text(rv.getChildAt(2), R.id.recharge_desc_tv));
        View head = rv.getChildAt(0);
        // The balance may fill in after the cards, so the test waits for 200 before reading the
        // rest of the head row.
        waitFor(() -> "200".equals(text(head, R.id.coin_tv)));
        assertEquals("周卡", text(head, R.id.recharge_name_tv));
        assertEquals("￥ 18.00", text(head, R.id.recharge_price_tv));
        assertEquals("月卡", text(head, R.id.month_name_tv));
        assertEquals("900", text(head, R.id.month_num_tv));

        // Pull to refresh shows the backend's cards anew, the week card too.
        backend.find("coinCards", "coinId", 14).put("name", "新周卡");
        // Renaming the week card (14) and the 330 card (12) and raising the balance to 260 lets a
        // single refresh show that both the cards and the balance are read again.
        backend.find("coinCards", "coinId", 12).put("name", "350 金币");
        backend.user(1).put("coin", 260);
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly, doing what a finished pull gesture does without faking touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(c.get().findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // Waiting for both the renamed card and 260 ensures each reply has landed before the lists
        // are compared.
        waitFor(() -> texts(rv, R.id.coin_num_tv).contains("350 金币") && "260".equals(text(head, R.id.coin_tv)));
        assertEquals(Arrays.asList("首充 100 金币", "60 金币", "350 金币"), texts(rv, R.id.coin_num_tv));
        assertEquals("新周卡", text(rv.getChildAt(0), R.id.recharge_name_tv));
        assertEquals("月卡", text(rv.getChildAt(0), R.id.month_name_tv));

        c.get().findViewById(R.id.text_right).performClick();
        // The started intent is read back from the shadow application; the record screen itself is
        // not run here.
        assertEquals(PayRecordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingACardOrdersItAndHandsWeChatItsPrepayParameters() {
        RecyclerView rv = rechargeScreen(Robolectric.buildActivity(MineRechargeActivity.class).setup(), 3);
        tapCard(rv, "60 金币");
        // sendReq is the last step of an order, so one recorded request means the order reply and
        // its prepay parameters have both arrived.
        waitFor(() -> sent.size() == 1);
        JSONObject order = lastOrder();
        // coinId and crmCoinId both carry the tapped card's 11, and money is its price as a
        // two-decimal string.
        assertEquals(11, order.getIntValue("coinId"));
        assertEquals("6.00", order.getString("money"));
        assertEquals("unpaid", order.getString("status"));
        assertEquals(11, order.getIntValue("crmCoinId"));
        PayReq req = sent.get(0);
        assertEquals("YOUR_WEIXIN_APP_ID", req.appId);
        assertEquals("1900000109", req.partnerId);
        // The prepay id is the order's trade number with wx in front, which ties the request to
        // this order; the sign's value is not checked, only that it has 32 characters.
        assertEquals("wx" + order.getString("trade_no"), req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals(32, req.sign.length());
    }

    @Test
    public void aPaidWeekCardIsCreditedRecordedAndThanked() {
        RecyclerView rv = rechargeScreen(Robolectric.buildActivity(MineRechargeActivity.class).setup(), 3);
        // The week card sits in the head row, not in the grid, so it is tapped through week_rl
        // instead of tapCard.
        rv.getChildAt(0).findViewById(R.id.week_rl).performClick();
        waitFor(() -> sent.size() == 1);
        JSONObject order = lastOrder();
        assertEquals(14, order.getIntValue("coinId"));
        order.put("status", "paid"); // WeChat's part: only a test marks an order paid

        WXPayEntryActivity entry = WeChatPart.answer(app, payResp(BaseResp.ErrCode.ERR_OK), WXPayEntryActivity.class).get();
        // Worked: the user starts at 200 coins and ends at 410 in both the stored user info and
        // the backend, so the paid week card added 210.
        waitFor(() -> calls("POST /v1/draw/1/paymentrecord").size() == 1 && UserInfoManager.getInstance().getUserInfoBean().getCoin() == 410);
        assertEquals(410, backend.user(1).getIntValue("coin"));
        // paidMoney is the price in cents: ￥ 18.00 is reported as 1800.
        assertEquals("1800", backend.list("paidMoneyReports").getJSONObject(0).getString("paidMoney"));
        assertEquals(order.getString("trade_no"), order.getJSONObject("record").getString("tradeNo"));
        assertEquals("订单支付成功", ShadowToast.getTextOfLatestToast());
        // The entry activity stays open while the thanks dialog shows; only that dialog's confirm
        // button finishes it.
        assertFalse(entry.isFinishing());

        PayDialogFragment thanks = fragment(entry, PayDialogFragment.class);
        thanks.getDialog().findViewById(R.id.pay_sure_tv).performClick();
        idle();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void anUnpaidCancelledOrFailedPaymentSaysSoAndCloses() {
        RecyclerView rv = rechargeScreen(Robolectric.buildActivity(MineRechargeActivity.class).setup(), 3);
        tapCard(rv, "330 金币");
        waitFor(() -> sent.size() == 1);
        // WeChat says paid, the billing stand-in says unpaid.
        WXPayEntryActivity unpaid = WeChatPart.answer(app, payResp(BaseResp.ErrCode.ERR_OK), WXPayEntryActivity.class).get();
        // With the order still unpaid at the backend, the entry activity finishes by itself after
        // one status query, posts no payment record and adds no coins.
        waitFor(unpaid::isFinishing);
        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Collections.frequency(calls("GET /api/payments/"), "GET /api/payments/" + lastOrder().getIntValue("id")));
        assertTrue(calls("POST /v1/draw").isEmpty());
        assertEquals(200, backend.user(1).getIntValue("coin"));

        // Cancel and error codes are answered from the code alone: the query count for the order
        // is still one afterwards, so neither of them asks the backend.
        assertTrue(WeChatPart.answer(app, payResp(BaseResp.ErrCode.ERR_USER_CANCEL), WXPayEntryActivity.class).get().isFinishing());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(WeChatPart.answer(app, payResp(BaseResp.ErrCode.ERR_COMM), WXPayEntryActivity.class).get().isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Collections.frequency(calls("GET /api/payments/"), "GET /api/payments/" + lastOrder().getIntValue("id")));
    }

    @Test
    public void aPurchaseReplyWithoutDataOrARefusalStopsBeforeWeChat() {
        RecyclerView rv = rechargeScreen(Robolectric.buildActivity(MineRechargeActivity.class).setup(), 3);
        // The card went off sale while the screen showed it: the order reply has no data.
        backend.list("coinCards").remove(backend.find("coinCards", "coinId", 11));
        tapCard(rv, "60 金币");
        // settle waits for every call under way; exactly one order post shows the flow stopped at
        // the empty reply.
        settle();
        assertEquals(1, calls("POST /api/payments").size());
        // The user already paid a first-recharge card: the CRM refuses and the screen shows why.
        JSONObject earlier = new JSONObject();
        // The copy of order 1, turned into a paid order 2 for card 13, is what makes the
        // first-recharge purchase count as already made.
        earlier.putAll(backend.find("payments", "id", 1));
        earlier.put("id", 2);
        earlier.put("coinId", 13);
        earlier.put("status", "paid");
        backend.list("payments").add(earlier);
        idle();
        tapCard(rv, "首充 100 金币");
        waitFor(() -> "首充特惠只能购买一次".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, calls("GET /api/payments/").size()); // the refused card's prepay parameters only
        // Neither tap reached WeChat.
        assertTrue(sent.isEmpty());
    }

    @Test
    public void rechargeRecordsAreLoadedAPageAtATimeWhileThereIsMore() throws Exception {
        // Adds orders 2 to 25, copied from order 1, with trade numbers T2 to T25; even ids are
        // paid and odd ones unpaid, so with order 1 there are 25 orders.
        for (int i = 2; i <= 25; i++) {
            JSONObject order = new JSONObject();
            order.putAll(backend.find("payments", "id", 1));
            order.put("id", i);
            order.put("trade_no", "T" + i);
            order.put("status", i % 2 == 0 ? "paid" : "unpaid");
            backend.list("payments").add(order);
        }
        Activity records = Robolectric.buildActivity(PayRecordActivity.class).setup().get();
        RecyclerView rv = records.findViewById(R.id.recycler_view);
        // The first page holds 20 rows, newest first: T25 is odd, so unpaid, and T24 is even, so
        // paid.
        waitFor(() -> texts(rv, R.id.pay_trade_no_tv).size() == 20);
        assertEquals("订单号：T25", texts(rv, R.id.pay_trade_no_tv).get(0));
        assertEquals(Arrays.asList("未支付", "已支付"), texts(rv, R.id.pay_status_tv).subList(0, 2));
        assertEquals("￥ 6.00", texts(rv, R.id.pay_money_tv).get(0));

        // The user scrolls to the end of the list.
        Method scrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        scrollState.setAccessible(true);
        scrollState.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        scrollState.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> texts(rv, R.id.pay_trade_no_tv).size() == 25);
        // The second page adds the last five rows: T2 at index 23 and the seeded order 1 at index
        // 24.
        assertEquals("订单号：T2", texts(rv, R.id.pay_trade_no_tv).get(23));
        assertEquals("订单号：T2018060100001", texts(rv, R.id.pay_trade_no_tv).get(24));
        assertEquals(2, calls("GET /api/payments?").size());
        // Once all 25 rows are loaded, another scroll to the end is expected to make no third page
        // request.
        scrollState.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        scrollState.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals(2, calls("GET /api/payments?").size());
    }

    @Test
    public void payWayScreenShowsItsCardAndBuysItWithWeChat() {
        Intent none = new Intent(app, PayWayListActivity.class);
        // Without the intent_recharge_bean extra, the screen shows an error toast and finishes at
        // once.
        assertTrue(Robolectric.buildActivity(PayWayListActivity.class, none).setup().get().isFinishing());
        assertEquals("获取充值产品信息异常", ShadowToast.getTextOfLatestToast());

        // The card is passed as the Parcelable ResultBean built from the backend's JSON for card
        // 12.
        RechargeGoodsResponse.ResultBean card = backend.find("coinCards", "coinId", 12).toJavaObject(RechargeGoodsResponse.ResultBean.class);
        Activity payWay = Robolectric.buildActivity(PayWayListActivity.class,
                new Intent(app, PayWayListActivity.class).putExtra("intent_recharge_bean", card)).setup().get();
        assertEquals("330 金币", text(payWay.getWindow().getDecorView(), R.id.recharge_type_tv));
        assertEquals("2018-06-01", text(payWay.getWindow().getDecorView(), R.id.recharge_time_tv));
        assertEquals("￥ 29.90", text(payWay.getWindow().getDecorView(), R.id.recharge_price_tv));
        RecyclerView rows = payWay.findViewById(R.id.pay_way_rv);
        assertEquals(1, rows.getChildCount());
        assertEquals("微信支付", text(rows.getChildAt(0), R.id.pay_way_name_iv));
        rows.getChildAt(0).findViewById(R.id.pay_way_ll).performClick();
        waitFor(() -> sent.size() == 1);
        assertEquals("wx" + lastOrder().getString("trade_no"), sent.get(0).prepayId);

        // WeChat's success reports this card's amount.
        WeChatPart.answer(app, payResp(BaseResp.ErrCode.ERR_OK), WXPayEntryActivity.class);
        waitFor(() -> backend.list("paidMoneyReports").size() == 1);
        // ￥ 29.90 is reported as 2990 cents, just as the week card's 18.00 was 1800.
        assertEquals("2990", backend.list("paidMoneyReports").getJSONObject(0).getString("paidMoney"));
    }

    @Test
    public void payWayQueryOfAnOrderTheBackendDoesNotKnowSaysItFailed() {
        RechargeGoodsResponse.ResultBean card = backend.find("coinCards", "coinId", 12).toJavaObject(RechargeGoodsResponse.ResultBean.class);
        PayWayListActivity payWay = Robolectric.buildActivity(PayWayListActivity.class,
                new Intent(app, PayWayListActivity.class).putExtra("intent_recharge_bean", card)).setup().get();
        // Calling getQueryTrasactionID directly with id 99, which no order has, reaches the
        // failure path without a tap or a WeChat answer.
        payWay.getQueryTrasactionID("99"); // the reply has a message and no data
        waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRoomsExclusiveOfferShowsItsDiscountAndBuysTheCard() {
        FragmentActivity host = Robolectric.buildActivity(MineRechargeActivity.class).setup().get();
        // discountPrice 990 is shown as ￥ 9.9 and ordered as money 9.90, so the value is in cents.
        backend.find("coinCards", "coinId", 16).put("discountPrice", 990);
        CatchReturnMq.BodyBean.RecommendRechargeableCardBean card = backend.find("coinCards", "coinId", 16)
                .toJavaObject(CatchReturnMq.BodyBean.RecommendRechargeableCardBean.class);
        List<String> dismissed = new ArrayList<>();
        ExclusivePayDialogFragment offer = new ExclusivePayDialogFragment();
        offer.setBean(card);
        offer.show(host.getSupportFragmentManager(), offer.getTag());
        // The listener is set before the pay click, and onDismiss is expected to run exactly once
        // after paying.
        offer.setListener(new ExclusivePayDialogFragment.onListener() {
            @Override
            public void onPayClick() {
            }

            @Override
            public void onDismiss() {
                dismissed.add("offer");
            }
        });
        idle();
        View view = offer.getView();
        assertEquals("X150", text(view, R.id.coin_num_tv));
        assertEquals("￥ 9.9", text(view, R.id.pay_num_tv));
        view.findViewById(R.id.pay_rl).performClick();
        waitFor(() -> sent.size() == 1);
        idle();
        assertEquals(16, lastOrder().getIntValue("coinId"));
        assertEquals("9.90", lastOrder().getString("money"));
        // Paying both orders card 16 and dismisses the offer, which removes it from the fragment
        // manager.
        assertNull(fragment(host, ExclusivePayDialogFragment.class));
        assertEquals(Arrays.asList("offer"), dismissed);

        ExclusivePayDialogFragment again = new ExclusivePayDialogFragment();
        again.setBean(card);
        again.show(host.getSupportFragmentManager(), again.getTag());
        idle();
        // Closing the second offer dismisses it without an order: the order count stays at one.
        again.getView().findViewById(R.id.close_iv).performClick();
        assertNull(fragment(host, ExclusivePayDialogFragment.class));
        assertEquals(1, calls("POST /api/payments").size());
    }

    @Test
    public void promotionPopUpsShowTheAdvertAndHandItToTheirCaller() {
        FragmentActivity home = Robolectric.buildActivity(MineRechargeActivity.class).setup().get();
        BannerAndNotice.ResultBean advert = new BannerAndNotice.ResultBean();
        advert.setName("充值送娃娃");
        advert.setImage("http://img.example/promotion/1.png");
        List<BannerAndNotice.ResultBean> handed = new ArrayList<>();

        promotionDialogFragment promotion = new promotionDialogFragment();
        promotion.setBean(advert);
        // handed::add records each advert the pop-up passes back when its detail text is tapped.
        promotion.setListener(handed::add);
        promotion.show(home.getSupportFragmentManager(), "promotion");
        idle();
        assertEquals("充值送娃娃", text(promotion.getView(), R.id.promotion_tv));
        // Showing the pop-up sets the stored open-promotion flag.
        assertTrue(SharedPrefUtils.getInstance().getIsOpenPromotion());
        promotion.getView().findViewById(R.id.promotion_detail_tv).performClick();
        // The very same bean instance comes back, not a copy.
        assertSame(advert, handed.get(0));
        idle();
        promotion.getView().findViewById(R.id.close_iv).performClick();
        assertNull(fragment(home, promotionDialogFragment.class));

        promotionAllopenDialogFragment all = new promotionAllopenDialogFragment();
        all.setBean(advert);
        all.setListener(handed::add);
        all.show(home.getSupportFragmentManager(), "all");
        idle();
        assertEquals("充值送娃娃", text(all.getView(), R.id.promotion_tv));
        all.getView().findViewById(R.id.promotion_detail_tv).performClick();
        // The all-open variant hands the advert back as well, which makes two entries.
        assertEquals(2, handed.size());
        idle();
        all.getView().findViewById(R.id.close_iv).performClick();
        assertNull(fragment(home, promotionAllopenDialogFragment.class));
    }
}
