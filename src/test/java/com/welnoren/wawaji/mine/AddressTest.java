/*
 * These tests cover the address screens through Robolectric. The address list loads asynchronously
 * from the backend. A long press opens a three-option dialog: set as default, edit or delete. A
 * plain tap hands the row's address to the edit form. The form checks its fields one at a time,
 * walks the province, city and district pickers, and saves or deletes, after which the list
 * reloads when it resumes. Tests share nothing but the backend and its recorded calls, and each
 * begins by logging in. Robolectric does not launch started activities, so each one is rebuilt
 * from the captured intent and its result is passed back by hand.
 */
package com.welnoren.wawaji.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.views.Address.AreaActivity;
import com.welnoren.wawaji.views.Address.CityActivity;
import com.welnoren.wawaji.views.Address.ManageShippingAddressActivity;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;
import com.welnoren.wawaji.views.Address.ProvinceListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address book and its form with the region picker, against the stand-in backend (seed: user 1's
 * addresses 1, the default, and 2).
 */
public class AddressTest extends MineTestBase {

    /**
     * Long-presses the row's item layout, then taps the item at index option in the newest alert
     * dialog. The tests use 0 to set default, 1 to edit and 2 to delete. It idles the looper so
     * the choice's work runs before the caller checks anything, and returns the row.
     */
    static View longPress(RecyclerView list, int position, int option) {
        View row = row(list, position);
        row.findViewById(R.id.mine_address_list_item_ll).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
        return row;
    }

    @Test
    public void theBookMarksTheDefaultAndALongPressSetsDefaultEditsOrDeletes() {
        logIn();
        // Swapping the default onto address 2 means the mark must appear on row 1, not row 0,
        // which shows it follows is_default and not row order.
        backend.find("addresses", "id", 1).put("is_default", 0);
        backend.find("addresses", "id", 2).put("is_default", 1);
        MineAddressListActivity book = Robolectric.buildActivity(MineAddressListActivity.class).setup().get();
        RecyclerView list = list(book.getWindow().getDecorView());
        // The list binds after an asynchronous load, so the count is polled rather than read at
        // once.
        waitFor(() -> count(list) == 2);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.default_address_tv).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.default_address_tv).getVisibility());
        // The row's description joins province, city, district and street with no separators,
        // after a four-space lead.
        assertEquals("    浙江省杭州市西湖区文三路 2 号", text(row(list, 1), R.id.address_desc_tv));

        // Option 0 on row 0 makes address 1 the default. The backend clears the flag on address 2
        // and leaves the consignee as it was, so the write is partial: a POST carrying a put
        // method override.
        longPress(list, 0, 0);
        waitFor(() -> backend.find("addresses", "id", 1).getIntValue("is_default") == 1);
        assertEquals("小明", backend.find("addresses", "id", 1).getString("consignee"));
        assertEquals(0, backend.find("addresses", "id", 2).getIntValue("is_default"));
        assertTrue(calls("POST /api/addresses/1").get(0).contains("\"_method\":\"put\""));
        // The mark moves only after the list reloads and rebinds, so this is polled.
        waitFor(() -> row(list, 0).findViewById(R.id.default_address_tv).getVisibility() == View.VISIBLE);

        // Option 1 starts the form with the row's parcelable address under "intent_string_id". The
        // plain tap below sends the same extra, here address 1.
        longPress(list, 1, 1);
        Intent edit = nextStarted();
        assertEquals(ManageShippingAddressActivity.class.getName(), target(edit));
        assertEquals("小明妈妈", ((addressListRsp.DataBean) edit.getParcelableExtra("intent_string_id")).getConsignee());
        row(list, 0).findViewById(R.id.mine_address_list_item_ll).performClick();
        assertEquals(1, ((addressListRsp.DataBean) nextStarted().getParcelableExtra("intent_string_id")).getId());

        // Option 2 opens a confirm dialog, and only its positive button sends the delete.
        longPress(list, 1, 2);
        yes(dialog("确定要删除这个地址吗？"));
        // Initial load, after the default, after the delete.
        waitFor(() -> calls("GET /api/addresses").size() == 3);
        // One row left both on screen and in the backend.
        assertEquals(1, count(list));
        assertEquals(1, backend.list("addresses").size());
        // The delete body is a literal with a space after each colon, unlike the put bodies, so
        // endsWith pins its exact text.
        assertTrue(calls("POST /api/addresses/2").get(0).endsWith("{\"_method\": \"delete\"}"));
    }

    @Test
    public void anEmptyBookOpensTheFormWhichChecksPicksARegionSavesAndTheBookReloads() {
        logIn();
        // With no addresses, the list shows its empty-state text, and that text is also the button
        // that opens the form.
        backend.list("addresses").clear();
        ActivityController<MineAddressListActivity> book = Robolectric.buildActivity(MineAddressListActivity.class).setup();
        waitFor(() -> "新增收货地址".equals(text(book.get().getWindow().getDecorView(), R.id.list_empty_tv)));
        assertTrue(book.get().findViewById(R.id.list_empty_tv).isShown());
        book.get().findViewById(R.id.list_empty_tv).performClick();
        Intent add = nextStarted();
        assertEquals(ManageShippingAddressActivity.class.getName(), target(add));

        // The form is built from the captured intent, with no address extra, so it opens empty.
        Activity form = Robolectric.buildActivity(ManageShippingAddressActivity.class, add).setup().get();
        // Each pass taps save while the next field is still missing and expects a toast naming
        // that field, then fills it. The array order is therefore the order the form checks its
        // fields. Entry 2 has no input (0 and null) because the region comes from the pickers.
        String[] fields = {"请填写收货人姓名", "请填写手机号码", "请选择所在地区", "请输入详细地址：街道、门牌号等"};
        int[] inputs = {R.id.manage_shipping_address_name_et, R.id.manage_shipping_address_phone_et, 0, R.id.buy_product_remark_et};
        String[] values = {"小刚", "13900000003", null, "科技园 8 号"};
        for (int i = 0; i < 4; i++) {
            form.findViewById(R.id.text_right).performClick();
            assertEquals(fields[i], ShadowToast.getTextOfLatestToast());
            idle();
            if (values[i] != null) {
                ((EditText) form.findViewById(inputs[i])).setText(values[i]);
                continue;
            }
            // The region row starts the province picker. Each picker starts the next, and
            // finishing one returns the choice to its caller.
            form.findViewById(R.id.manage_shipping_address_loc_rl).performClick();
            // 广东省 → 深圳市 (second city) → 南山区 (its first district).
            Intent province = nextStarted();
            Activity provinces = Robolectric.buildActivity(ProvinceListActivity.class, province).setup().get();
            row(provinces.findViewById(R.id.recycler_view), 0).findViewById(R.id.rl).performClick();
            Intent city = nextStarted();
            Activity cities = Robolectric.buildActivity(CityActivity.class, city).setup().get();
            row(cities.findViewById(R.id.recycler_view), 1).findViewById(R.id.rl).performClick();
            Intent area = nextStarted();
            Activity areas = Robolectric.buildActivity(AreaActivity.class, area).setup().get();
            row(areas.findViewById(R.id.recycler_view), 0).findViewById(R.id.rl).performClick();
            // Picking a district finishes the area screen at once, with its result set.
            assertTrue(areas.isFinishing());
            // Results go back innermost first: area to city, city to province, then province to
            // form. Each replays the finished screen's result code and intent into the screen that
            // started it, keyed by the starting intent.
            shadowOf(cities).receiveResult(area, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
            shadowOf(provinces).receiveResult(city, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
            shadowOf(form).receiveResult(province, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
            // The form shows the three region names separated by single spaces.
            assertEquals("广东省 深圳市 南山区", text(form.getWindow().getDecorView(), R.id.manage_shipping_address_loc_tv));
        }
        // Turning the switch on makes the new address the default, which is checked below as
        // is_default 1.
        form.findViewById(R.id.default_switchbtn).performClick();
        form.findViewById(R.id.text_right).performClick();
        // Save waits for the backend, and the form finishes only after it answers.
        waitFor(form::isFinishing);
        assertEquals("保存地址成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = backend.find("addresses", "consignee", "小刚");
        // The stored district id is the one the picker chose (the first district of the second
        // city of the first province), not a name.
        assertEquals(440305, saved.getIntValue("district_id"));
        assertEquals(1, saved.getIntValue("is_default"));
        assertEquals("科技园 8 号", saved.getString("address"));

        // Cycling the list through stop and restart makes it load again on resume, which picks up
        // the saved address.
        book.pause().stop().restart().start().resume();
        RecyclerView list = list(book.get().getWindow().getDecorView());
        waitFor(() -> count(list) == 1);
        assertEquals("    广东省深圳市南山区科技园 8 号", text(row(list, 0), R.id.address_desc_tv));
    }

    @Test
    public void theFormDeletesTheAddressItEditsAndTheBookReloads() {
        logIn();
        ActivityController<MineAddressListActivity> book = Robolectric.buildActivity(MineAddressListActivity.class).setup();
        RecyclerView list = list(book.get().getWindow().getDecorView());
        waitFor(() -> count(list) == 2);
        row(list, 1).findViewById(R.id.mine_address_list_item_ll).performClick();
        Intent edit = nextStarted();
        // The id is read from the intent, so the delete and the later check follow whatever
        // address row 1 holds.
        int id = ((addressListRsp.DataBean) edit.getParcelableExtra("intent_string_id")).getId();
        // The list is stopped before the form opens, as it would be under the form on a phone, so
        // that restarting it below triggers a reload.
        book.pause().stop();
        Activity form = Robolectric.buildActivity(ManageShippingAddressActivity.class, edit).setup().get();
        form.findViewById(R.id.manage_shipping_address_del_tv).performClick();
        waitFor(form::isFinishing);
        assertTrue(calls("POST /api/addresses/" + id).get(0).endsWith("{\"_method\": \"delete\"}"));
        // Resuming the list reloads it without the deleted address.
        book.restart().start().resume();
        waitFor(() -> count(list) == 1);
        assertNull(backend.find("addresses", "id", id));
    }

    @Test
    public void anEditIsSavedInPlaceAndLeavingWithChangesAsksFirst() {
        logIn();
        // The bean mirrors seed address 2, with nested province, city and district objects. The
        // form reads its region line from these.
        addressListRsp.DataBean bean = JSON.parseObject(
                "{\"id\":2,\"consignee\":\"小明妈妈\",\"phone\":\"13800000002\",\"address\":\"文三路 2 号\",\"is_default\":0,"
                        + "\"province\":{\"id\":330000,\"name\":\"浙江省\"},\"city\":{\"id\":330100,\"name\":\"杭州市\"},"
                        + "\"district\":{\"id\":330106,\"name\":\"西湖区\"}}", addressListRsp.DataBean.class);
        Activity form = Robolectric.buildActivity(ManageShippingAddressActivity.class,
                new Intent().putExtra("intent_string_id", bean)).setup().get();
        // The region line is filled from the passed bean before any picker is used.
        assertEquals("浙江省 杭州市 西湖区", text(form.getWindow().getDecorView(), R.id.manage_shipping_address_loc_tv));
        ((EditText) form.findViewById(R.id.buy_product_remark_et)).setText("文三路 20 号");
        form.findViewById(R.id.text_right).performClick();
        waitFor(form::isFinishing);
        assertEquals("文三路 20 号", backend.find("addresses", "id", 2).getString("address"));
        // Still two addresses: an edit updates its own id with a put and adds nothing.
        assertEquals(2, backend.list("addresses").size());
        assertTrue(calls("POST /api/addresses/2").get(0).contains("\"_method\":\"put\""));

        // A form opened with no address and left untouched closes on back without asking.
        Activity empty = Robolectric.buildActivity(ManageShippingAddressActivity.class).setup().get();
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        Activity typed = Robolectric.buildActivity(ManageShippingAddressActivity.class).setup().get();
        ((EditText) typed.findViewById(R.id.manage_shipping_address_name_et)).setText("小刚");
        // Once a name is typed, the toolbar back button asks first, and the form stays open until
        // the positive answer.
        typed.findViewById(R.id.btn_left).performClick();
        assertFalse(typed.isFinishing());
        yes(dialog("修改了内容还未保存，确认返回吗?"));
        assertTrue(typed.isFinishing());
    }
}
