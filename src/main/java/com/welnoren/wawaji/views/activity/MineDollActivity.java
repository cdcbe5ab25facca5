/*
 * Shows the signed-in user's won dolls and lets them claim the in-stock ones for delivery to a
 * chosen address. The list comes from a signed GET, and its items with wareStatus 1 feed
 * RecordIdList. addressId comes either from the default-address request or from the address
 * picker's result. Claiming runs in two steps: a signed check post, then, only on a "0000" code
 * with a true result, an order post carrying addressId and RecordIdList, after which the list is
 * reloaded. page and isRefresh decide whether a list response replaces or extends the list.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.DefaultAddressRsp;
import com.welnoren.wawaji.respone.FirstLoginRsp;
import com.welnoren.wawaji.respone.MineDollOrGiftRsp;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.respone.getMyReq;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;
import com.welnoren.wawaji.views.adapter.MineDollListAdapter;
import com.welnoren.wawaji.views.fragment.PayTimeDialogFragment;
import com.welnoren.wawaji.views.widget.DialogWithYesOrNoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.BaseBooleanResponse;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.signUtil;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

/**
 * Serves as the list's refresh and load-more listener and as the click listener for both address
 * views, so one onClick handles both of them.
 */
public class MineDollActivity extends BaseAppActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener, View.OnClickListener {

    @BindView(R.id.confirm_order_name_tv)
    TextView confirmOrderNameTv;
    @BindView(R.id.confirm_order_arrow_right)
    ImageView confirmOrderArrowRight;
    @BindView(R.id.confirm_order_phone_tv)
    TextView confirmOrderPhoneTv;
    @BindView(R.id.confirm_order_address_tv)
    TextView confirmOrderAddressTv;
    @BindView(R.id.confirm_order_address_rl)
    RelativeLayout confirmOrderAddressRl;
    @BindView(R.id.empty_address_ll)
    LinearLayout emptyAddressLl;
    /**
     * Bound to the same view id that initRecycleview later looks up into layout, so both fields
     * point at one list view.
     */
    @BindView(R.id.refresh_recycle_view_layout)
    RefreshRecycleViewLayout refreshRecycleViewLayout;
    @BindView(R.id.get_my_doll_tv)
    TextView getMyDollTv;
    private RefreshRecycleViewLayout layout;
    private MineDollListAdapter adapter;
    /**
     * True means the next list response replaces the list and rebuilds RecordIdList; false means
     * it appends. loadRefresh and loadMore set it just before each request.
     */
    private boolean isRefresh = true;
    /**
     * Zero-based page number, sent with a page size of 20. loadRefresh resets it to 0, loadMore
     * raises it, and a failed load-more lowers it back.
     */
    private int page = 0;
    /**
     * 0 means no address has been chosen yet. The claim button does nothing but toast until the
     * default-address response or the picker sets a positive id.
     */
    private int addressId = 0;
    /**
     * Ids of list items with wareStatus 1, sent as doll_record_ids when an order is placed;
     * getMyDoll makes no request while it is empty.
     */
    private ArrayList<Long> RecordIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_doll);
        // Binding must happen before any use of the @BindView fields, such as the listeners set on
        // emptyAddressLl and confirmOrderAddressRl below.
        ButterKnife.bind(this);
        setTitle("我的娃娃");
        initRecycleview();
        getDefaultAddress();
        // Both requests run asynchronously and fill views and fields when their responses arrive;
        // onResume then starts another list load through loadRefresh.
        getDollList();
        setHeadRightText("抓取记录");
        RecordIdList = new ArrayList<>();
        emptyAddressLl.setOnClickListener(this);
        confirmOrderAddressRl.setOnClickListener(this);
        getMyDollTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an address the server check is never called, and only a toast asking the
                // user to pick an address is shown.
                if (addressId > 0) {
                    getDollEnable();
                } else {
                    Toast.makeText(MineDollActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void OnHeadRightTextClick() {
        super.OnHeadRightTextClick();
        // The header's right-hand text opens the catch-record list.
        startActivity(new Intent(this, MineCatchListActivity.class));
    }

    /**
     * Asks the server whether the user may claim now. The request object is serialized to JSON and
     * MD5-signed with the key, then only apiToken, timestamp and sign go as form params, with the
     * user id in the URL path. Nothing is sent when there is no stored user or token.
     */
    private void getDollEnable() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getApiToken() != null) {
            FirstLoginRsp claimRequest = new FirstLoginRsp();
            // The stored token carries a "Bearer " prefix, which is stripped here: for example,
            // "Bearer abc" becomes "abc". The stripped form is used both for signing and for the
            // apiToken param.
            claimRequest.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
            claimRequest.setTimestamp(System.currentTimeMillis());
            claimRequest.setUserId(userInfoBean.getId() + "");

            String key = "SIGN_KEY_PLACEHOLDER";
            // The sign covers the whole request JSON, including userId, even though userId travels
            // in the path rather than in the params.
            String sign = signUtil.encryptSignWithMD5(key, JSONUtils.toJsonString(claimRequest));

            Map<String, String> params = new HashMap<>();
            params.put("apiToken", claimRequest.getApiToken());
            params.put("timestamp", claimRequest.getTimestamp() + "");
            params.put("sign", sign);
            HttpManager.postHttpRequest(ServerConstant.SERVER_ZHUANPAN_URL + "/crm/newgetdoll/" + claimRequest.getUserId(), params, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }

                @Override
                public void onResponse(String response, int id) {


                    try {
                        BaseBooleanResponse baseResponse = JSONUtils.jsonString2Bean(response,
                                BaseBooleanResponse.class);
                        // Only code "0000" with a true result moves on to placing the order. A
                        // "0000" code with a false result gives a contact-support toast, and any
                        // other code shows the server's msg in a one-button dialog whose callbacks
                        // do nothing.
                        if ("0000".equals(baseResponse.getResultCode())) {
                            if (baseResponse.isResult()) {
                                getMyDoll();
                            } else {
                                Toast.makeText(MineDollActivity.this, "领取失败，请联系客服", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            DialogWithYesOrNoUtils.getInstance().showDialog(MineDollActivity.this, baseResponse.getMsg(),
                                    "我知道了", new DialogWithYesOrNoUtils.DialogCallBack() {
                                        @Override
                                        public void executeEvent() {

                                        }

                                        @Override
                                        public void executeEditEvent(String editText) {

                                        }

                                        @Override
                                        public void updatePassword(String oldPwd, String newPwd) {

                                        }
                                    }, new DialogWithYesOrNoUtils.CancelCallBack() {
                                        @Override
                                        public void cancel() {
                                        }
                                    });
                        }
                    } catch (JSONException e) {
                        // A response that cannot be parsed gets the same contact-support toast as
                        // a refused claim.
                        Toast.makeText(MineDollActivity.this, "领取失败，请联系客服", Toast.LENGTH_SHORT).show();
                    }

                }

            });

        }


    }

    /**
     * Places the delivery order. It posts addressId and every collected record id as a JSON body,
     * then shows a dialog whose button opens the order list, and reloads the doll list so that
     * claimed items drop out.
     */
    private void getMyDoll() {
        if (RecordIdList != null && RecordIdList.size() != 0) {
            getMyReq request = new getMyReq();
            request.setAddress_id(addressId);
            request.setDoll_record_ids(RecordIdList);
            String url = ServerConstant.SERVER_URL + "/api/orders";
            String json = JSONUtils.toJsonString(request);
            HttpManager.postHttpJsonRequest(url, json, new MyStringCallback() {
                @Override
                public void onResponse(String response, int id) {

                    try {
                        DefaultAddressRsp rsp = JSONUtils.jsonString2Bean(response, DefaultAddressRsp.class);
                        // A refusal carries only the shop's message and no order.
                        if (rsp != null && rsp.getData() == null) {
                            Toast.makeText(MineDollActivity.this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        DialogWithYesOrNoUtils.getInstance().showDialog(MineDollActivity.this, "成功领取娃娃", "查看订单", new DialogWithYesOrNoUtils.DialogCallBack() {
                            @Override
                            public void executeEvent() {
                                startActivity(new Intent(MineDollActivity.this, OrderListActivity.class));
                            }

                            @Override
                            public void executeEditEvent(String editText) {

                            }

                            @Override
                            public void updatePassword(String oldPwd, String newPwd) {

                            }

                        });
                        // The reload starts right after the dialog is shown, not when it is
                        // dismissed, and rebuilds RecordIdList from page 0.
                        loadRefresh();

                    } catch (JSONException e) {
                        // A parse failure here is reported to the user as there being nothing to
                        // claim.
                        Toast.makeText(MineDollActivity.this, "暂无可领取的物品哦，快去抓一个吧", Toast.LENGTH_SHORT).show();

                    }
                }
            });
        } else {
            // Reached when no loaded item had wareStatus 1, so no request is made at all.
            Toast.makeText(this, "当前没有可以领取的娃娃", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the default address and fills the address card. An address without a phone counts as
     * no address and shows the empty prompt instead. Errors and parse failures leave the views
     * unchanged.
     */
    private void getDefaultAddress() {
        String url = ServerConstant.SERVER_URL + "/api/addresses/default";
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    DefaultAddressRsp defaultAddressRsp = JSONUtils.jsonString2Bean(response, DefaultAddressRsp.class);
                    // The response may arrive after the screen has started closing; returning here
                    // keeps its views untouched.
                    if (isFinishing()) {
                        return;
                    }
                    if (defaultAddressRsp.getData() != null && !TextUtils.isEmpty(defaultAddressRsp.getData().getPhone())) {
                        confirmOrderNameTv.setText(defaultAddressRsp.getData().getConsignee());
                        confirmOrderPhoneTv.setText(defaultAddressRsp.getData().getPhone());
                        confirmOrderAddressTv.setText(getAddress(defaultAddressRsp));
                        confirmOrderAddressRl.setVisibility(View.VISIBLE);
                        // Only this branch sets addressId, so the else branch keeps any id chosen
                        // earlier.
                        addressId = defaultAddressRsp.getData().getId();
                        emptyAddressLl.setVisibility(View.GONE);
                    } else {
                        confirmOrderAddressRl.setVisibility(View.GONE);
                        emptyAddressLl.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                }
            }
        });

    }

    /**
     * Joins province, city, district and street with no separator, skipping parts that are missing
     * or empty. For example, province "P", no city, district "D" and street "X" give "PDX".
     * Returns "" when data is null.
     */
    private String getAddress(DefaultAddressRsp data) {
        String address = "";
        if (data != null) {
            if (data.getData().getProvince() != null && !TextUtils.isEmpty(data.getData().getProvince().getName())) {
                address += data.getData().getProvince().getName();
            }
            if (data.getData().getCity() != null && !TextUtils.isEmpty(data.getData().getCity().getName())) {
                address += data.getData().getCity().getName();
            }

            if (data.getData().getDistrict() != null && !TextUtils.isEmpty(data.getData().getDistrict().getName())) {
                address += data.getData().getDistrict().getName();
            }

            if (!TextUtils.isEmpty(data.getData().getAddress())) {
                address += data.getData().getAddress();
            }

        }
        return address;
    }

    private void initRecycleview() {
        layout = findViewById(R.id.refresh_recycle_view_layout);
        adapter = new MineDollListAdapter(this);
        // Load-more starts off and is switched on only by loadRefresh, which onResume calls.
        layout.setCanMore(false);
        layout.setAdapter(adapter);
        layout.setListener(this);
        // Tapping any item opens the same dialog; the tapped item is not passed to it.
        adapter.setOnClickListener(new MineDollListAdapter.OnClickListener() {
            @Override
            public void onClick(MineDollOrGiftRsp.ResultBean.ResultListBean dataBean) {
                PayTimeDialogFragment payTimeDialogFragment = new PayTimeDialogFragment();
                payTimeDialogFragment.show(getSupportFragmentManager(), payTimeDialogFragment.getTag());
            }
        });
    }

    /**
     * Loads one page of the user's dolls with a signed GET. params holds userId, page and size;
     * paramMap adds fixed header values and the token; and the MD5 sign is taken over both maps
     * together.
     */
    private void getDollList() {

        Map<String, String> params = new HashMap<String, String>();
        // Needs a stored user, because getUserInfoBean() is dereferenced directly here.
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        params.put("page", String.valueOf(page));
        params.put("size", "20");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/appgoods/" + UserInfoManager.getInstance().getUserInfoBean().getId();
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // An empty token becomes ""; otherwise the "Bearer " prefix is removed, as in
        // getDollEnable.
        paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "APP_ID_PLACEHOLDER");
        // The signature covers the header values and the query params together. Only params go in
        // the query, while sign, the same timestamp and the version go in the headers, so those must
        // match what was signed.
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("SIGN_KEY_PLACEHOLDER", paramMap);
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, BuildConfig.VERSION_CODE + "", new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure both loading states are cleared so the list can be pulled again, and a
                // failed load-more gives its page back.
                if (!isRefresh) {
                    // For example, loadMore moved page from 0 to 1; on failure page returns to 0,
                    // so the next load-more asks for page 1 again.
                    page--;
                }
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Once the screen is finishing, the response is ignored.
                if (layout == null || isFinishing()) {
                    return;
                }
                try {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    MineDollOrGiftRsp mineDollRsp = JSONUtils.jsonString2Bean(response, MineDollOrGiftRsp.class);
                    // A missing result leaves the adapter and RecordIdList as they were.
                    if (mineDollRsp.getResult() != null) {
                        if (isRefresh) {
                            adapter.setList(mineDollRsp.getResult().getResultList());
                            // Clearing before refilling keeps ids from an earlier load, such as
                            // dolls already ordered, out of the next order.
                            RecordIdList.clear();
                            for (MineDollOrGiftRsp.ResultBean.ResultListBean dataBean : mineDollRsp.getResult().getResultList()) {
                                if (dataBean.getWareStatus() == 1) {
                                    RecordIdList.add(Long.valueOf(dataBean.getId()));
                                }
                            }
                        } else {
                            // An appended page adds its claimable ids to those already collected
                            // from earlier pages.
                            adapter.addList(mineDollRsp.getResult().getResultList());
                            for (MineDollOrGiftRsp.ResultBean.ResultListBean dataBean : mineDollRsp.getResult().getResultList()) {
                                // only dolls still in stock can be claimed
                                if (dataBean.getWareStatus() == 1) {
                                    RecordIdList.add(Long.valueOf(dataBean.getId()));
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }
        });
    }

    @Override
    public void loadRefresh() {
        // Resets to page 0 in replace mode and turns load-more on. It is called from onResume and
        // after a successful order.
        isRefresh = true;
        page = 0;
        layout.setRefreshing(true);
        layout.setLoading(true);
        layout.setCanMore(true);
        getDollList();
    }

    @Override
    public void loadMore() {
        layout.setRefreshing(true);
        layout.setLoading(true);
        // Switches to append mode and asks for the next page; onError undoes the increment if the
        // request fails.
        isRefresh = false;
        page++;
        getDollList();
    }

    @Override
    public void onClick(View view) {
        // Both the filled address card and the empty prompt open the address list in selection
        // mode. Its result returns to onActivityResult under request code 1.
        switch (view.getId()) {
            case R.id.confirm_order_address_rl:
            case R.id.empty_address_ll:
                Intent intent = new Intent(this, MineAddressListActivity.class);
                intent.putExtra("seclectAddress", true);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including coming back from the address picker or
        // the order list.
        loadRefresh();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the address picker started in onClick. A chosen address replaces the
        // one shown and sets addressId; unlike getAddress, the parts are joined with spaces.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    addressListRsp.DataBean mineAddressListEntity = data.getParcelableExtra("selectaddress");
                    if (mineAddressListEntity != null) {
                        confirmOrderNameTv.setText(mineAddressListEntity.getConsignee());
                        confirmOrderPhoneTv.setText(mineAddressListEntity.getPhone());
                        confirmOrderAddressTv.setText(mineAddressListEntity.getProvince().getName() + " " + mineAddressListEntity.getCity().getName() + " " + mineAddressListEntity.getDistrict().getName() + " " + mineAddressListEntity.getAddress());
                        confirmOrderAddressRl.setVisibility(View.VISIBLE);
                        confirmOrderAddressRl.setVisibility(View.VISIBLE);
                        addressId = mineAddressListEntity.getId();
                        emptyAddressLl.setVisibility(View.GONE);
                    }
                }

                break;

        }


    }

}
