/*
 * Form screen to create or edit one shipping address. onCreate picks the mode from an optional
 * address extra: with one, it prefills the shared AddressAddReq and the views, sets type 1 and
 * method "put"; without one, it sets type 0 and hides delete. A region comes from
 * ProvinceListActivity (request 2), whose result fills the location text and district id. Save
 * first runs checkAndFillRequest, which validates the fields and copies them into addressAddReq,
 * then posts to /api/addresses or /api/addresses/{id}. Back and the left button go through an
 * unsaved-input confirm.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ToastUtils;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.AddressAddReq;
import com.welnoren.wawaji.respone.AddressAddRsp;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.views.widget.DialogWithYesOrNoUtils;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.utils.JSONUtils;

public class ManageShippingAddressActivity extends BaseAppActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private EditText        reciviedET;//收货人
    private EditText        phoneET;//手机号码
    private TextView        locTV;
    private TextView        areaTV;
    private CheckBox        mDefaultaddressBtn;//设为默认地址
    private TextView        delTV;
    private EditText        detailET;//详细地址
    /**
     * Space-separated region text; null or empty means no region yet, which blocks saving in
     * checkAndFillRequest.
     */
    private String          loc;
    /**
     * Set only in edit mode; it stays 0 for new addresses, where the delete view is hidden.
     */
    private int             addressId;//地址id
    /**
     * The array order is the check order, so the first empty field in this order is the one
     * reported.
     */
    private TextView[]      requiredFields;
    private AddressAddReq   addressAddReq;
    /**
     * Chooses addressAdd or addressChange on save.
     */
    private int             type = 0;//0:新增,1:修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_shipping_address_layout);

        delTV = findViewById(R.id.manage_shipping_address_del_tv);
        mDefaultaddressBtn = findViewById(R.id.default_switchbtn);
        mDefaultaddressBtn.setOnCheckedChangeListener(this);

        // The whole address bean travels under this key; null means create mode.
        addressListRsp.DataBean addressBean = getIntent().getParcelableExtra("intent_string_id");
        addressAddReq = new AddressAddReq();
        if (addressBean != null) {
            setTitle(getString(R.string.mine_change_address));
            addressAddReq.setConsignee(addressBean.getConsignee());
            addressAddReq.setDistrict_id(addressBean.getDistrict().getId());
            addressAddReq.setAddress(addressBean.getAddress());
            addressAddReq.setPhone(addressBean.getPhone());
            addressAddReq.setIs_default(addressBean.getIs_default());
            // The edit request is still sent as a POST; this field carries the intended "put" in
            // the body.
            addressAddReq.set__method("put");
            addressId = addressBean.getId();
            type = 1;
        } else {
            setTitle(getString(R.string.mine_new_address));
            type = 0;
            delTV.setVisibility(View.GONE);
        }

        Button rightButton = getHeadRightButton();
        rightButton.setVisibility(View.GONE);
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText(getString(R.string.save));
        mHeadRightText.setOnClickListener(this);


        TextView leftBtn  = getHeadLeftButton();
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);

        reciviedET = findViewById(R.id.manage_shipping_address_name_et);
        phoneET = findViewById(R.id.manage_shipping_address_phone_et);
        locTV = findViewById(R.id.manage_shipping_address_loc_tv);
        areaTV = findViewById(R.id.manage_shipping_address_area_tv);
        detailET = findViewById(R.id.buy_product_remark_et);

        findViewById(R.id.manage_shipping_address_loc_rl).setOnClickListener(this);
        findViewById(R.id.manage_shipping_address_area_rl).setOnClickListener(this);


        // Prefill runs only when a consignee exists, which in practice means edit mode.
        if (addressAddReq != null && !TextUtils.isEmpty(addressAddReq.getConsignee())) {
            reciviedET.setText(addressAddReq.getConsignee());
            //显示默认手机号
            if (!TextUtils.isEmpty(addressAddReq.getPhone()))
                phoneET.setText(addressAddReq.getPhone());
            if (addressAddReq.getAddress() != null) {
                // Joins province, city and district names with spaces, the same format
                // onActivityResult produces. Setting loc here lets an edit be saved without
                // picking the region again.
                loc = addressBean.getProvince().getName() + " " + addressBean.getCity().getName() + " " + addressBean.getDistrict().getName();
                locTV.setText(loc);
            }
            detailET.setText(addressAddReq.getAddress());
            if (addressAddReq.getIs_default() == 1) {
                mDefaultaddressBtn.setChecked(true);
            }
        }

        delTV.setOnClickListener(this);

        // Built after the views are found, since the array holds those references.
        requiredFields = new TextView[]{reciviedET, phoneET, locTV, detailET};
    }

    /**
     * 新增地址
     */
    public void addressAdd() {
        // Posts the whole request. Non-null data shows success and closes. A JSON parse error
        // shows a toast, and a null data field leaves the screen open with no message.
        String url = ServerConstant.SERVER_URL + "/api/addresses";
        String json = JSONUtils.toJsonString(addressAddReq);
        HttpManager.postHttpJsonRequest(url, json, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    AddressAddRsp addressAddRsp = JSONUtils.jsonString2Bean(response, AddressAddRsp.class);
                    if (addressAddRsp.getData() != null) {
                        ToastUtils.showShort("保存地址成功");
                        ManageShippingAddressActivity.this.finish();
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("请输入正确的地址");
                }
            }
        });
    }

    /**
     * Same flow as addressAdd, but targets this address id and relies on __method "put" set in
     * onCreate.
     */
    public void addressChange() {
        String url = ServerConstant.SERVER_URL + "/api/addresses/" + addressId;
        String json = JSONUtils.toJsonString(addressAddReq);
        HttpManager.postHttpJsonRequest(url, json, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    AddressAddRsp addressAddRsp = JSONUtils.jsonString2Bean(response, AddressAddRsp.class);
                    if (addressAddRsp.getData() != null) {
                        ToastUtils.showShort("保存地址成功");
                        ManageShippingAddressActivity.this.finish();
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("保存地址失败");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back uses the same confirm as the header's left button.
        backComfirm();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                backComfirm();
                break;
            case R.id.manage_shipping_address_loc_rl:
                Intent intent = new Intent();
                intent.setClass(ManageShippingAddressActivity.this, ProvinceListActivity.class);
                intent.putExtra("intent_selected_text", locTV.getText().toString());
                // Request code 2 is matched in onActivityResult; the current location text is
                // passed as the preselected value.
                startActivityForResult(intent, 2);
                break;

            //新增或修改
            case R.id.text_right:
                // checkAndFillRequest also writes the fields into addressAddReq, so it must run
                // before either request is sent.
                if (checkAndFillRequest()) {
                    if (type == 0) {
                        addressAdd();
                    } else {
                        addressChange();
                    }
                }
                break;

            case R.id.manage_shipping_address_del_tv:
                addressDelete();
                break;

            default:
                break;
        }
    }

    /**
     * 删除正在修改的地址（同地址列表的删除），关闭后列表重新加载
     */
    public void addressDelete() {
        String url = ServerConstant.SERVER_URL + "/api/addresses/" + addressId;
        // Delete is sent as a POST whose body gives "_method": "delete"; any response closes the
        // screen without checking its content.
        HttpManager.postHttpJsonRequest(url, "{\"_method\": \"delete\"}", new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ManageShippingAddressActivity.this.finish();
            }
        });
    }

    private void backComfirm() {
        // hasInput is true when any field has text. Edit mode prefills the fields, so there the
        // dialog appears even when nothing was changed.
        if (!hasInput()) {
            finish();
        } else {
            //弹出提示
            DialogWithYesOrNoUtils.getInstance().showDialog(mContext, "修改了内容还未保存，确认返回吗?", new DialogWithYesOrNoUtils.DialogCallBack() {
                @Override
                public void executeEvent() {
                    finish();
                }

                @Override
                public void executeEditEvent(String editText) {

                }

                @Override
                public void updatePassword(String oldPassword, String newPassword) {

                }
            });


        }
    }

    private boolean checkAndFillRequest() {
        // Stops at the first failing field, but earlier fields are already copied. For example, a
        // name "Li" with an empty phone sets the consignee, then returns false.
        for (TextView textView : requiredFields) {
            String text = textView.getText().toString();
            switch (textView.getId()) {
                //收货人
                case R.id.manage_shipping_address_name_et:
                    if (TextUtils.isEmpty(text.trim())) {
                        ToastUtils.showShort(textView.getHint().toString());
                        return false;
                    }
                    // The consignee is stored trimmed, while the phone below is stored as typed.
                    addressAddReq.setConsignee(text.trim());
                    break;
                //手机号
                case R.id.manage_shipping_address_phone_et:
                    if (TextUtils.isEmpty(text.trim())) {
                        ToastUtils.showShort(textView.getHint().toString());
                        return false;
                    }
                    addressAddReq.setPhone(text);
                    break;
                //所在地区
                case R.id.manage_shipping_address_loc_tv:
                    if (TextUtils.isEmpty(text.trim())) {
                        ToastUtils.showShort("请选择所在地区");
                        return false;
                    }
                    // Only checks that a region is shown; the district id comes from the prefill
                    // or the picker result.
                    break;
                //详细地址
                case R.id.buy_product_remark_et:
                    if (TextUtils.isEmpty(text.trim())) {
                        ToastUtils.showShort("请输入" + detailET.getHint().toString());
                        return false;
                    } else if (TextUtils.isEmpty(loc)) {//选择地址
                        ToastUtils.showShort("请选择所在地区");
                        return false;
                    }
                    addressAddReq.setAddress(text.trim());
                    break;
            }
        }
        return true;
    }


    /**
     * Returns true at the first non-blank field in requiredFields order.
     */
    private boolean hasInput() {
        for (TextView textView : requiredFields) {
            String text = textView.getText().toString();
            switch (textView.getId()) {
                //收货人
                case R.id.manage_shipping_address_name_et:
                    if (!TextUtils.isEmpty(text.trim())) {
                        return true;
                    }
                    break;
                //手机号
                case R.id.manage_shipping_address_phone_et:
                    if (TextUtils.isEmpty(text.trim())) {
                        // A blank phone is also copied into addressAddReq as a side effect of this
                        // check.
                        addressAddReq.setPhone(text);
                    } else
                        return true;
                    break;
                //所在地区
                case R.id.manage_shipping_address_loc_tv:
                    if (!TextUtils.isEmpty(text.trim())) {
                        return true;
                    }
                    break;
                //详细地址
                case R.id.buy_product_remark_et:
                    if (!TextUtils.isEmpty(text.trim())) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the region picker is handled.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            loc = data.getStringExtra("intent_string_result");
            int areacode = data.getIntExtra("intent_area_code", 0);
            int first = loc.indexOf(",");
            int secend = loc.indexOf(",", first+1);


            if (!TextUtils.isEmpty(loc)) {
                // Turns "P,C,D" into "P C D" for display, the same format as the prefill.
                loc = loc.replaceAll(",", " ");
                locTV.setText(loc);
                // Sets a fixed dark gray text color once a region is chosen.
                locTV.setTextColor(Color.rgb(51, 51, 51));
            }
            // The district id falls back to 0 when the picker sent none.
            addressAddReq.setDistrict_id(areacode);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.default_switchbtn:
                if (isChecked) {
                    // The default switch maps to is_default 1 when checked and 0 when unchecked.
                    addressAddReq.setIs_default(1);
                } else {
                    addressAddReq.setIs_default(0);
                }
                break;
        }
    }
}
