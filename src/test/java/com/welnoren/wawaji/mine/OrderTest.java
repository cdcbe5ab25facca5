/*
 * These tests cover the order screens. The order list holds a pager with four status pages, and
 * each page's fragment is found by the tag a fragment pager adapter gives it. They check each
 * card's label and buttons by status, and that confirming receipt writes status 1000 and moves the
 * order from the shipped page to the done page. They also check the detail and tracking screens,
 * which load by an orderId long extra. A missing order leaves the detail fields empty, and an
 * order without a tracking number opens no tracking screen.
 */
package com.welnoren.wawaji.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.activity.OrderDetailActivity;
import com.welnoren.wawaji.views.activity.OrderListActivity;
import com.welnoren.wawaji.views.activity.ShippingDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Orders by status, the order detail and the logistics, against the stand-in backend (seed: order 1 done,
 * 2 shipped with tracking, 3 awaiting shipment).
 */
public class OrderTest extends MineTestBase {

    /** The order list of the pager's page (0 all, 1 to ship, 2 shipped, 3 done). */
    static RecyclerView orders(OrderListActivity activity, int page) {
        // A fragment pager adapter tags each page "android:switcher:<pager id>:<position>". The
        // page's fragment must already exist, or the lookup returns null.
        return list(activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView());
    }

    /** Taps the tab of the page. */
    static void tab(OrderListActivity activity, int page) {
        // Tabs are rows of a header RecyclerView, and tapping a row's text switches the pager to
        // that page.
        row(activity.findViewById(R.id.recycler_view_header), page).findViewById(R.id.tv).performClick();
        idle();
    }

    @Test
    public void ordersByStatusShowTheirStateAndConfirmingReceiptMovesTheOrderToDone() {
        logIn();
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView all = orders(activity, 0);
        waitFor(() -> count(all) == 3);
        // Newest first; only a shipped order offers the logistics and the receipt.
        String[] labels = {"待发货", "待收货", "已完成"};
        int[] buttons = {View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 3; i++) {
            View card = row(all, i);
            assertEquals(labels[i], text(card, R.id.order_status_tv));
            assertEquals(buttons[i], card.findViewById(R.id.goto_logistics_tv).getVisibility());
            assertEquals(buttons[i], card.findViewById(R.id.confirm_tv).getVisibility());
        }
        // Each card holds its own RecyclerView of goods, so row is applied twice.
        assertEquals("口红", text(row(row(all, 1).findViewById(R.id.recycler_view), 0), R.id.ware_title_tv));
        row(all, 0).findViewById(R.id.goto_detail_tv).performClick();
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), target(detail));
        // Row 0 is order 3, passed as a long extra.
        assertEquals(3, detail.getLongExtra("orderId", 0));
        row(all, 1).findViewById(R.id.goto_logistics_tv).performClick();
        Intent logistics = nextStarted();
        assertEquals(ShippingDetailActivity.class.getName(), target(logistics));
        assertEquals(2, logistics.getLongExtra("orderId", 0));

        RecyclerView shipped = orders(activity, 2);
        waitFor(() -> count(shipped) == 1);
        // The shipped page asks the backend for status=200 only.
        assertTrue(calls("GET /api/orders?").stream().anyMatch(c -> c.contains("status=200")));
        // Switching to the shipped tab makes its page current before the confirm tap.
        tab(activity, 2);
        row(shipped, 0).findViewById(R.id.confirm_tv).performClick();
        yes(dialog("要确认收货吗？"));
        // After confirmation, the shipped page reloads without order 2.
        waitFor(() -> count(shipped) == 0);
        assertEquals(1000, backend.find("orders", "id", 2).getIntValue("status"));
        assertTrue(calls("POST /api/orders/2").get(0).endsWith("{\"_method\": \"put\", \"status\": 1000}"));

        tab(activity, 3);
        RecyclerView done = orders(activity, 3);
        // The done page now holds order 2 and seed order 1, with order 2 first.
        waitFor(() -> count(done) == 2);
        assertEquals("已完成", text(row(done, 0), R.id.order_status_tv));
        assertEquals("口红", text(row(row(done, 0).findViewById(R.id.recycler_view), 0), R.id.ware_title_tv));
    }

    @Test
    public void aRefusedReceiptShowsTheShopsMessage() {
        logIn();
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView shipped = orders(activity, 2);
        waitFor(() -> count(shipped) == 1);
        tab(activity, 2);
        // Confirmed meanwhile on another phone: the shop refuses this confirmation.
        backend.find("orders", "id", 2).put("status", 1000);
        row(shipped, 0).findViewById(R.id.confirm_tv).performClick();
        yes(dialog("要确认收货吗？"));
        // The shop's refusal message is shown as a toast.
        waitToast("订单未发货或不存在");
    }

    @Test
    public void aCardShownAgainForAnotherStatusDropsTheReceiptButtons() {
        logIn();
        // Only order 2 is kept, so the list has a single card to rebind.
        backend.list("orders").removeIf(o -> ((JSONObject) o).getIntValue("id") != 2);
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class).setup();
        RecyclerView all = orders(c.get(), 0);
        waitFor(() -> count(all) == 1);
        settle();
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.confirm_tv).getVisibility());
        // The shop reports a status the app has no label for; the user comes back to the list.
        backend.find("orders", "id", 2).put("status", 0);
        // Restarting reloads the list and rebinds the same card. With an unknown status, the label
        // is empty and both buttons are hidden, so binding must set their visibility for every
        // status.
        c.pause().stop().restart().start().resume();
        settle();
        assertEquals("", text(row(all, 0), R.id.order_status_tv));
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.goto_logistics_tv).getVisibility());
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.confirm_tv).getVisibility());
    }

    @Test
    public void anUnknownOrderShowsNeitherDetailNorTracking() {
        logIn();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", 99L)).setup().get();
        ShippingDetailActivity shipping = Robolectric.buildActivity(ShippingDetailActivity.class,
                new Intent().putExtra("orderId", 99L)).setup().get();
        settle();
        // Each screen asks for the unknown order once, and neither fills its order number.
        assertEquals(2, calls("GET /api/orders/99").size());
        assertEquals("", text(detail, R.id.order_no_tv));
        assertEquals("", text(shipping, R.id.order_no_tv));
    }

    @Test
    public void theDetailShowsTheOrderAndOpensTrackingOnlyWithANumber() {
        logIn();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", 2L)).setup().get();
        View page = detail.getWindow().getDecorView();
        // The detail binds asynchronously, so the first field is polled.
        waitFor(() -> text(page, R.id.order_no_tv).equals("订单编号：202512011200002"));
        assertEquals("下单时间：2025-12-01 12:00:00", text(page, R.id.order_time_tv));
        assertEquals("小明     13800000001", text(page, R.id.order_name_phone_tv));
        assertEquals("广东省广州市天河区天河路 1 号", text(page, R.id.order_address_tv));
        assertEquals("快递公司：顺丰速运", text(page, R.id.order_shipping_name_tv));
        assertEquals("快递编号：SF1000000002", text(page, R.id.order_shipping_no_tv));
        detail.findViewById(R.id.shipping_detail_ll).performClick();
        Intent tracking = nextStarted();
        assertEquals(ShippingDetailActivity.class.getName(), target(tracking));
        assertEquals(2, tracking.getLongExtra("orderId", 0));

        OrderDetailActivity unshipped = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", 3L)).setup().get();
        View unshippedPage = unshipped.getWindow().getDecorView();
        // An order without shipping data shows a placeholder for both company and number.
        waitFor(() -> text(unshippedPage, R.id.order_shipping_no_tv).equals("快递编号：暂无信息"));
        assertEquals("快递公司：暂无信息", text(unshippedPage, R.id.order_shipping_name_tv));
        idle();
        // With no tracking number, tapping the tracking row starts nothing.
        unshipped.findViewById(R.id.shipping_detail_ll).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void theLogisticsListTheTrackingSteps() {
        logIn();
        ShippingDetailActivity shipping = Robolectric.buildActivity(ShippingDetailActivity.class,
                new Intent().putExtra("orderId", 2L)).setup().get();
        RecyclerView steps = list(shipping.getWindow().getDecorView());
        // The two tracking steps are listed newest first, under the tracking number rather than
        // the order number.
        waitFor(() -> count(steps) == 2);
        assertEquals("订单编号:SF1000000002", text(shipping.getWindow().getDecorView(), R.id.order_no_tv));
        assertEquals("快件到达广州天河营业点，正在派送", text(row(steps, 0), R.id.shipping_title_tv));
        assertEquals("2025-12-03 08:20:00", text(row(steps, 0), R.id.shop_time_tv));
        assertEquals("快件已揽收", text(row(steps, 1), R.id.shipping_title_tv));
    }
}
