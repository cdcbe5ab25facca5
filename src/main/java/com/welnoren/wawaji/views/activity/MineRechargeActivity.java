/*
 * Lists recharge packages for the current user and runs the purchase chain when one is tapped. A
 * tap stores the package and calls getPay, which creates an order and records its id and amount in
 * fen in PaymentManager. getPayConfig then fetches prepay parameters, and postResult reports the
 * order to the server; on success it hands a PayReq built from those parameters to BaseApp.mWxApi.
 * Each step starts only from the previous step's callback, and the steps share state through the
 * fields resultListBean, paymentRespone and wXPaymentRespone. getRechargeList loads the cards on
 * creation and on refresh. getQueryTrasactionID reports an order's status with a toast.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.model.entity.RechargeGoodsResponse;
import com.welnoren.wawaji.respone.PayListReq;
import com.welnoren.wawaji.respone.PaymentRespone;
import com.welnoren.wawaji.respone.PostResultReq;
import com.welnoren.wawaji.respone.WXPaymentRespone;
import com.welnoren.wawaji.respone.paymentInfoVO;
import com.welnoren.wawaji.utils.manager.PaymentManager;
import com.welnoren.wawaji.views.adapter.RechargeListAdapter;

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
import welnoren.com.commentlib.utils.signUtil;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

public class MineRechargeActivity extends BaseAppActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {
    private int page = 0;
    private int COUNT = 10;
    private int cardTypes = 0;
    /**
     * Created while the field initialises, with this activity as context, before onCreate runs.
     */
    RechargeListAdapter adapter = new RechargeListAdapter(this);

    /**
     * The last tapped package; getPay reads its coin id, and postResult reads it again later in
     * the chain.
     */
    private RechargeGoodsResponse.ResultBean resultListBean;
    /**
     * The order created by getPay; postResult takes the trade number from it.
     */
    private PaymentRespone paymentRespone;
    /**
     * Prepay parameters from getPayConfig, copied into the PayReq in postResult.
     */
    private WXPaymentRespone wXPaymentRespone;

    /**
     * Cards kept for display on refresh; it is created at the end of onCreate and cleared by
     * loadRefresh.
     */
    List<RechargeGoodsResponse.ResultBean> resultBeanList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recharge);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.my_money));
        setHeadRightText("充值记录");
        // The request is sent before the layout is set up; without a user or token it returns at
        // once.
        getRechargeList();

        layout = findViewById(R.id.refresh_recycle_view_layout);
        layout.setAdapter(adapter);
        layout.setListener(this);
        layout.setCanMore(false);
        adapter.setOnClickListener(new RechargeListAdapter.OnClickListener() {
            @Override
            public void onClick(RechargeGoodsResponse.ResultBean bean) {
                resultListBean = bean;
                getPay();
            }
        });
        // Shows the no-data state until the list response replaces it.
        layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_NO_DATA);
        resultBeanList = new ArrayList<>();
    }

    //注册充值
    public void getPay() {
        Map<String, String> params = new HashMap<>();
        // Only the package's coin id is posted to create the order.
        params.put("coin_id", String.valueOf(resultListBean.getCoinId()));
        HttpManager.postHttpRequest(ServerConstant.getPay(), params, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                if (paymentRespone != null && paymentRespone.getData() != null) {
                    PaymentManager.getInstance().setPaymentId(paymentRespone.getData().getId());
                    try {
                        if (!TextUtils.isEmpty(paymentRespone.getData().getMoney())) {
                            // Converts the yuan string to fen by truncating: "12.5" gives 1250. A
                            // parse failure is logged, the previous fen value stays, and the chain
                            // continues.
                            PaymentManager.getInstance().setFen((int) (Double.valueOf(paymentRespone.getData().getMoney()) * 100));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Passes the new order's id on to the next step.
                    getPayConfig(paymentRespone.getData().getId());
                }
            }
        });
    }

    //获取下单的配置信息
    private void getPayConfig(int id) {
        // The order id plus "/prepay-params" forms the URL; no query parameters are sent.
        HttpManager.getHttpRequest(ServerConstant.getPayConfig() + id + "/prepay-params", null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                wXPaymentRespone = JSONUtils.jsonString2Bean(response, WXPaymentRespone.class);
                if (wXPaymentRespone != null && wXPaymentRespone.getData() != null) {
                    // Without prepay data the chain stops here with no message.
                    postResult();
                }
            }
        });
    }

    /**
     * 上报支付结果
     */
    public void postResult() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        PostResultReq postResultReq = new PostResultReq();
        // Needs a non-null user bean and token, like the other signed calls.
        postResultReq.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        postResultReq.setTimestamp(System.currentTimeMillis());
        postResultReq.setUserNo(userInfoBean.getId() + "");
        postResultReq.setMsCode("1");
        postResultReq.setApplicationVersion(BuildConfig.VERSION_CODE);
        paymentInfoVO paymentInfo = new paymentInfoVO();
        paymentInfo.setCoinId(resultListBean.getCoinId() + "");
        paymentInfo.setTradeNo(paymentRespone.getData().getTrade_no());
        // The signature is taken before paymentInfo is attached, so it covers only the request
        // fields. paymentInfo goes as the JSON body, and the signed fields go in the query string
        // with the same timestamp.
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(postResultReq));
        postResultReq.setPaymentInfoVO(paymentInfo);
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/crm/paymentinfo?apiToken=" + postResultReq.getApiToken() + "&msCode=" + postResultReq.getMsCode() + "&timestamp=" + postResultReq.getTimestamp() + "&sign=" + sign + "&userNo=" + postResultReq.getUserNo() + "&applicationVersion=" + postResultReq.getApplicationVersion();
        HttpManager.postHttpJsonRequest(url, JSONUtils.toJsonString(paymentInfo), new MyStringCallback() {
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
                // On success the prepay fields are copied one by one, with packageValue fixed to
                // "Sign=WXPay", and sent through the app-wide API instance.
                if ("0000".equals(baseResultResponse.getResultCode())) {
                    PayReq req = new PayReq();
                    req.appId = wXPaymentRespone.getData().getAppid();
                    req.partnerId = wXPaymentRespone.getData().getPartnerid();
                    req.prepayId = wXPaymentRespone.getData().getPrepayid();
                    req.nonceStr = wXPaymentRespone.getData().getNoncestr();
                    req.timeStamp = wXPaymentRespone.getData().getTimestamp();
                    req.packageValue = "Sign=WXPay";
                    req.sign = wXPaymentRespone.getData().getSign();
                    BaseApp.mWxApi.sendReq(req);
                } else {
                    Toast.makeText(MineRechargeActivity.this, baseResultResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //查询订单支付状态
    public void getQueryTrasactionID(String trasactionID) {
        // Appends the transaction id to the query URL. A "paid" status shows success; anything
        // else, including an unparsable reply, shows failure; a network error shows nothing. The
        // toasts use the application context.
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
    public void OnHeadRightTextClick() {
        super.OnHeadRightTextClick();
        startActivity(new Intent(this, PayRecordActivity.class));
    }

    /**
     * Still null while the first list request is in flight, so onError checks it.
     */
    private RefreshRecycleViewLayout layout;

    /**
     * 获取列表
     */
    private void getRechargeList() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // Returns with no toast, leaving the no-data state from onCreate.
        if (userInfoBean == null || userInfoBean.getApiToken() == null) {
            return;
        }
        PayListReq payListRequest = new PayListReq();
        payListRequest.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        payListRequest.setMsCode("1");
        payListRequest.setTimestamp(System.currentTimeMillis());
        payListRequest.setUserNo(userInfoBean.getId() + "");
        // The app version becomes part of the URL path, not a query parameter, but it is still
        // included in the signed JSON.
        payListRequest.setAppVersion(BuildConfig.VERSION_CODE);

        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(payListRequest));
        Map<String, String> params = new HashMap<>();
        params.put("apiToken", payListRequest.getApiToken());
        params.put("msCode", payListRequest.getMsCode());
        params.put("timestamp", payListRequest.getTimestamp() + "");
        params.put("userNo", payListRequest.getUserNo());
        params.put("sign", sign);
        HttpManager.getHttpRequest(ServerConstant.SERVER_ZHUANPAN_URL + "/v1/crm/virtualcards/" + payListRequest.getAppVersion(), params, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                layout.setLoading(false);
                layout.setRefreshing(false);
                RechargeGoodsResponse rechargeGoodsResponse = JSONUtils.jsonString2Bean(response, RechargeGoodsResponse.class);
                if ("0000".equals(rechargeGoodsResponse.getResultCode())) {
                    // A null result ends the handler without touching the adapter.
                    if (rechargeGoodsResponse.getResult() == null) {
                        return;
                    }
                    if (isRefresh) {
                        if (rechargeGoodsResponse.getResult() != null) {
                            // 卡类型 1 置顶，4、5 不显示
                            for (RechargeGoodsResponse.ResultBean resultBean : rechargeGoodsResponse.getResult()) {
                                int code = resultBean.getCardTypeCode();
                                if (code == 1) {
                                    resultBeanList.add(0, resultBean);
                                } else if (code != 4 && code != 5 && code != 1) {
                                    resultBeanList.add(resultBean);
                                }
                            }
                            adapter.setData(resultBeanList);
                            // The header gets the unfiltered result, including code 4 and 5 cards.
                            adapter.setHeadData(rechargeGoodsResponse.getResult());
                        }
                    } else {
                        if (rechargeGoodsResponse.getResult() == null) {
                            layout.setCanMore(false);
                        }
                        // This branch appends the raw result without the ordering and filtering
                        // above.
                        adapter.addData(rechargeGoodsResponse.getResult());
                    }
                } else {
                    Toast.makeText(MineRechargeActivity.this, rechargeGoodsResponse.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Chooses between the rebuild branch and the append branch; it starts true and loadRefresh
     * sets it true again.
     */
    private boolean isRefresh = true;

    @Override
    public void loadRefresh() {
        isRefresh = true;
        // Clearing first keeps a refresh from adding the new cards after the old ones.
        resultBeanList.clear();
        page = 0;
        layout.setLoading(true);
        layout.setRefreshing(true);
        getRechargeList();
    }

    /**
     * Does nothing; onCreate switches the layout's load-more off.
     */
    @Override
    public void loadMore() {
    }
}
