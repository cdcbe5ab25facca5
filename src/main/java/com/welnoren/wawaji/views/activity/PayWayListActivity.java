/*
 * Shows the chosen recharge product and, when its payment row is tapped, runs a chain of three
 * network calls that ends by handing a WeChat pay request to the app-wide WeChat API object.
 * getPay creates an order, getPayConfig fetches the WeChat prepay parameters for that order id,
 * and postResult reports the trade number to a second server and builds and sends the PayReq only
 * on result code "0000". Each step starts from the previous step's success callback. The order and
 * prepay responses are kept in fields that postResult reads. getQueryTrasactionID separately
 * checks whether an order has been paid, by transaction id.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.model.entity.RechargeGoodsResponse;
import com.welnoren.wawaji.respone.PaymentRespone;
import com.welnoren.wawaji.respone.PostResultReq;
import com.welnoren.wawaji.respone.WXPaymentRespone;
import com.welnoren.wawaji.respone.paymentInfoVO;
import com.welnoren.wawaji.utils.manager.PaymentManager;
import com.welnoren.wawaji.views.adapter.PayWayListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.BaseResultResponse;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SystemUtil;
import welnoren.com.commentlib.utils.signUtil;

/**
 * Expects a parcelable recharge product under the extra "intent_recharge_bean"; the three bound
 * labels are filled from it.
 */
public class PayWayListActivity extends BaseAppActivity {

    @BindView(R.id.recharge_type_tv)
    TextView rechargeTypeTv;
    @BindView(R.id.recharge_time_tv)
    TextView rechargeTimeTv;
    @BindView(R.id.recharge_price_tv)
    TextView rechargePriceTv;
    @BindView(R.id.pay_way_rv)
    RecyclerView payWayRv;
    PayWayListAdapter adapter;
    /**
     * Product passed in by the caller; its coin id is sent both when creating the order and in the
     * payment-info report.
     */
    private RechargeGoodsResponse.ResultBean resultListBean;
    /**
     * Order returned to getPay; postResult reads its data for the trade number, so it must be set
     * before postResult runs.
     */
    private PaymentRespone paymentRespone;
    //微信支付实体类
    private WXPaymentRespone wXPaymentRespone;
    private String requestToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way_list);
        ButterKnife.bind(this);
        setTitle("支付方式");
        requestToken = System.currentTimeMillis() + "token";
        // When the extra is missing, a toast is shown and finish() is called, but execution of
        // onCreate continues, so the list setup below still runs.
        resultListBean = getIntent().getParcelableExtra("intent_recharge_bean");
        if (resultListBean != null) {
            rechargeTypeTv.setText(resultListBean.getName());
            rechargeTimeTv.setText(resultListBean.getDateCreated());
            rechargePriceTv.setText("￥ " + SystemUtil.getFen(resultListBean.getOriginalPrice(), 100));
        } else {
            Toast.makeText(PayWayListActivity.this, "获取充值产品信息异常", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The list holds exactly one entry, "pay0", so one payment row is shown; the click
        // listener receives no position, so a tap on the row always starts the same WeChat flow.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            strings.add("pay" + i);
        }
        adapter = new PayWayListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        payWayRv.setLayoutManager(manager);
        payWayRv.setAdapter(adapter);
        adapter.setData(strings);
        adapter.setOnClickItemListener(new PayWayListAdapter.onClickItemListener() {
            @Override
            public void onItemClick() {
                getPay();
            }
        });

    }

    //支付
    public void getPay() {
        // Posts the product's coin id to create an order; an error, or a body without data, stops
        // the chain here without calling getPayConfig.
        Map<String, String> params = new HashMap<>();
        params.put("coin_id", String.valueOf(resultListBean.getCoinId()));

        HttpManager.postHttpRequest(ServerConstant.getPay(), params, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                //解析成订单实体
                paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                if (paymentRespone != null && paymentRespone.getData() != null) {
                    // The payment id and amount are stored in the shared PaymentManager singleton,
                    // not on this screen.
                    PaymentManager.getInstance().setPaymentId(paymentRespone.getData().getId());
                    try {
                        if (!TextUtils.isEmpty(paymentRespone.getData().getMoney())) {
                            // The money string is multiplied by 100 and truncated to int: "5.00"
                            // gives 5.0 * 100 = 500. A non-numeric string makes Double.valueOf
                            // throw; the exception is only printed, the stored fen value is left
                            // as it was, and the flow still goes on to getPayConfig.
                            PaymentManager.getInstance().setFen((int) (Double.valueOf(paymentRespone.getData().getMoney()) * 100));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getPayConfig(paymentRespone.getData().getId());
                }
            }
        });
    }

    //获取支付信息
    private void getPayConfig(int id) {

        // The order id becomes part of the path, so id 42 gives getPayConfig() +
        // "42/prepay-params"; the callback's own id parameter shadows it and is the request id,
        // not the order id.
        HttpManager.getHttpRequest(ServerConstant.getPayConfig() + id + "/prepay-params", null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                //解析成微信支付参数
                wXPaymentRespone = JSONUtils.jsonString2Bean(response, WXPaymentRespone.class);
                // Only a parsed response that has data continues to postResult; otherwise the
                // chain stops without any message.
                if (wXPaymentRespone != null && wXPaymentRespone.getData() != null) {
                    postResult();
                }
            }
        });
    }

    /**
     * Needs paymentRespone and wXPaymentRespone already set by the two earlier steps, and a user
     * from UserInfoManager.
     */
    public void postResult() {

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        PostResultReq biz = new PostResultReq();
        // A "Bearer " prefix on the stored token is removed, so only the bare token goes into the
        // query string.
        biz.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        biz.setTimestamp(System.currentTimeMillis());
        biz.setUserNo(userInfoBean.getId() + "");
        biz.setMsCode("1");
        biz.setApplicationVersion(BuildConfig.VERSION_CODE);
        paymentInfoVO paymentInfoVO = new paymentInfoVO();
        paymentInfoVO.setCoinId(resultListBean.getCoinId() + "");
        paymentInfoVO.setTradeNo(paymentRespone.getData().getTrade_no());
        // The MD5 signature is computed over biz serialized before setPaymentInfoVO is called, so
        // it reflects the token, timestamp, user number, msCode and version as they stand then,
        // without the payment info, which is sent separately as the JSON body.
        String sign = signUtil.encryptSignWithMD5("SIGN_KEY_PLACEHOLDER", JSONUtils.toJsonString(biz));
        biz.setPaymentInfoVO(paymentInfoVO);

        StringBuilder stringBuilder = new StringBuilder();
        // The signed fields are sent as query parameters, while the body carries only the coin id
        // and the trade number.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/crm/paymentinfo?";
        stringBuilder.append(url);
        stringBuilder.append("apiToken=").append(biz.getApiToken());
        stringBuilder.append("&msCode=").append(biz.getMsCode());
        stringBuilder.append("&timestamp=").append(biz.getTimestamp());
        stringBuilder.append("&sign=").append(sign);
        stringBuilder.append("&userNo=").append(biz.getUserNo());
        stringBuilder.append("&applicationVersion=").append(biz.getApplicationVersion());

        String urlRequest = stringBuilder.toString();

        HttpManager.postHttpJsonRequest(urlRequest, JSONUtils.toJsonString(paymentInfoVO), new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResultResponse baseResultResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                if (baseResultResponse == null) {
                    return;
                }
                // "0000" is the only code that starts payment; any other code shows the server's
                // message, and a body that cannot be parsed does nothing.
                if ("0000".equals(baseResultResponse.getResultCode())) {
                    PayReq request = new PayReq();
                    request.appId = wXPaymentRespone.getData().getAppid();
                    request.partnerId = wXPaymentRespone.getData().getPartnerid();
                    request.prepayId= wXPaymentRespone.getData().getPrepayid();
                    request.nonceStr= wXPaymentRespone.getData().getNoncestr();
                    request.timeStamp= wXPaymentRespone.getData().getTimestamp();
                    // Fixed package value used by WeChat app-pay requests; the remaining fields
                    // are copied unchanged from the prepay parameters.
                    request.packageValue = "Sign=WXPay";
                    request.sign= wXPaymentRespone.getData().getSign();
                    BaseApp.mWxApi.sendReq(request);
                } else {
                    Toast.makeText(PayWayListActivity.this, baseResultResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //回调查询
    public void getQueryTrasactionID(String trasactionID) {
        // The transaction id is appended to the query URL as given. A network error shows nothing.
        // Any response whose data status is not exactly "paid", including an unparsable body,
        // shows the failure toast. Toasts use the application context rather than this activity.
        HttpManager.getHttpRequest(ServerConstant.getQueryTrasactionID() + trasactionID, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                PaymentRespone paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                if (paymentRespone != null && paymentRespone.getData() != null
                        && TextUtils.equals(paymentRespone.getData().getStatus(), "paid")) {
                    Toast.makeText(BaseApp.getInstance(), "订单支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BaseApp.getInstance(), "订单支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this);
    }
}
