/*
 * Shows the logistics history of one order, whose id comes from the "orderId" extra and defaults
 * to 0. onCreate sets up a RefreshRecycleViewLayout with refresh and load-more both off, then
 * issues a single GET to /api/orders/{orderId}/logistics. The response fills the shipping-number
 * label and passes the logistics entries to ShippingAdapter. The refresh and load-more listener
 * methods are empty, so this one request is the only load.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.ShippingDetailRsp;
import com.welnoren.wawaji.views.adapter.ShippingAdapter;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

public class ShippingDetailActivity extends BaseAppActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {

    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.refresh_recycle_view_layout)
    RefreshRecycleViewLayout layout;
    private long orderId;
    private ShippingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_detail);
        ButterKnife.bind(this);
        setTitle("物流信息");
        orderId = getIntent().getLongExtra("orderId", 0L);
        initAdapter();
        getShipingDetail();
    }


    private void initAdapter() {
        adapter = new ShippingAdapter(this);
        layout.setAdapter(adapter);
        layout.setListener(this);
        layout.setCanMore(false);
        layout.setCanRefresh(false);
        // Set to IS_EMPTY_LOAD_NO_DATA before any request; IS_EMPTY_LOAD_FAIL is used only when
        // parsing throws.
        layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_NO_DATA);
    }

    private void getShipingDetail() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // Without a user from UserInfoManager, no request is made and the list stays as
        // initAdapter left it.
        if (userInfoBean != null) {
            String url = ServerConstant.SERVER_URL + "/api/orders/" + orderId + "/logistics";
            HttpManager.getHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // The callback may arrive after the screen has begun finishing; returning
                    // early then avoids touching its views.
                    if (isFinishing()) return;
                    layout.setCanMore(false);
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        if (isFinishing()) return;
                        layout.setCanMore(false);
                        layout.setLoading(false);
                        layout.setRefreshing(false);
                        // Only fastjson's JSONException reaches the catch below and switches the
                        // list to the load-fail state; a null result or null data leaves the list
                        // and label unchanged.
                        ShippingDetailRsp shippingDetailRsp = JSONUtils.jsonString2Bean(response, ShippingDetailRsp.class);
                        if (shippingDetailRsp != null && shippingDetailRsp.getData() != null) {
                            orderNoTv.setText("订单编号:" + shippingDetailRsp.getData().getShipping_no());
                            adapter.setProductData(shippingDetailRsp.getData().getLogistics().getData());
                        }
                    } catch (JSONException e) {
                        layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                    }
                }
            });
        }

    }


    @Override
    public void loadRefresh() {

    }

    @Override
    public void loadMore() {

    }
}
