/*
 * Loads one order by the id passed in the launching intent and fills the detail screen with its
 * time, consignee, address, order number and shipping info. onCreate reads orderId, binds the
 * views, then requests the order. The response callback writes to the bound views and sets
 * canClick. The shipping row's click handler checks canClick before it opens the shipping detail
 * screen with the same orderId.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.OrderDetailRsp;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;

public class OrderDetailActivity extends BaseAppActivity {
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.order_name_phone_tv)
    TextView orderNamePhoneTv;
    @BindView(R.id.order_address_tv)
    TextView orderAddressTv;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.order_time_2_tv)
    TextView orderTime2Tv;
    @BindView(R.id.order_shipping_name_tv)
    TextView orderShippingNameTv;
    @BindView(R.id.order_shipping_no_tv)
    TextView orderShippingNoTv;
    @BindView(R.id.shipping_detail_ll)
    LinearLayout shippingDetailLl;
    @BindView(R.id.can_click_iv)
    ImageView canClickIv;
    /**
     * Becomes true only after a loaded order has a non-empty shipping number; until then the
     * shipping row ignores clicks.
     */
    private boolean canClick;
    /**
     * Order id from the "orderId" intent extra, or 0 when the extra is absent; it is used both in
     * the request URL and for the shipping detail screen.
     */
    private long orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderId = getIntent().getLongExtra("orderId",0);
        // The views must be bound before the request starts, because the response callback writes
        // to them.
        ButterKnife.bind(this);
        setTitle("订单详情");
        getOrderDetail();
    }

    private void getOrderDetail() {

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // With no cached user, no request is made; the screen keeps its layout defaults and
        // canClick stays false.
        if (userInfoBean != null) {
            String url = ServerConstant.SERVER_URL + "/api/orders/" + orderId;
            HttpManager.getHttpRequest(url, null, new MyStringCallback() {

                @Override
                public void onResponse(String response, int id){
                    try {
                        OrderDetailRsp orderDetailRsp = JSONUtils.jsonString2Bean(response, OrderDetailRsp.class);
                        // A null response or null data leaves every view untouched.
                        if (orderDetailRsp != null && orderDetailRsp.getData() != null) {
                            orderTimeTv.setText("下单时间："+orderDetailRsp.getData().getCreated_at());
                            // The same creation time fills both the header time and the time in
                            // the order section.
                            orderTime2Tv.setText("订单时间："+orderDetailRsp.getData().getCreated_at());
                            OrderDetailRsp.DataBean.ExtensionBean extensionBean = orderDetailRsp.getData().getExtension();
                            orderNamePhoneTv.setText(extensionBean.getConsignee()+"     "+extensionBean.getPhone());
                            // Province, city, district and street address are joined with no
                            // separator; for example, parts "A", "B", "C" and "D" display as
                            // "ABCD".
                            orderAddressTv.setText(extensionBean.getProvince()+extensionBean.getCity()+extensionBean.getDistrict()+extensionBean.getAddress());
                            orderNoTv.setText("订单编号："+orderDetailRsp.getData().getOrder_sn());
                            // An empty or null shipping company shows a placeholder text instead.
                            if (TextUtils.isEmpty(extensionBean.getShipping_name())) {
                                orderShippingNameTv.setText("快递公司：" +"暂无信息");
                            } else {
                                orderShippingNameTv.setText("快递公司：" +extensionBean.getShipping_name());
                            }
                            // The shipping number decides whether tracking is offered. Without
                            // one, the arrow icon is hidden and clicks are ignored; with one, the
                            // icon is shown and the row opens the shipping details.
                            if (TextUtils.isEmpty(extensionBean.getShipping_no())) {
                                orderShippingNoTv.setText("快递编号：" +"暂无信息");
                                canClickIv.setVisibility(View.GONE);
                                canClick = false;
                            } else {
                                orderShippingNoTv.setText("快递编号：" +extensionBean.getShipping_no());
                                canClickIv.setVisibility(View.VISIBLE);
                                canClick = true;
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            });
        }
    }


    @Nullable
    @OnClick(R.id.shipping_detail_ll)
    public void onViewClicked() {
        // Clicks that come before the response, or on orders without a shipping number, do
        // nothing.
        if (canClick) {
            // The order id, not the shipping number, is passed on to the shipping detail screen.
            Intent i = new Intent(mContext, ShippingDetailActivity.class);
            i.putExtra("orderId", orderId);
            mContext.startActivity(i);
        }
    }
}
