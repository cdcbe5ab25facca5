/*
 * Shows the user's coin balance and two recharge packages (week and month), and runs the payment
 * chain when one is tapped. A tap sends the stored package to getPay, which creates an order and
 * records its id and amount in PaymentManager. getPayConfig then fetches prepay parameters, and
 * postResult reports the order to the CRM endpoint; on result code "0000" it hands a WeChat Open
 * SDK PayReq to BaseApp.mWxApi. The steps pass data through the paymentRespone and
 * wXPaymentRespone fields, so they must run in that order. getUserInfo refreshes the balance label
 * when the layout is built and each time package data is set.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.model.entity.RechargeGoodsResponse;
import com.welnoren.wawaji.respone.PaymentRespone;
import com.welnoren.wawaji.respone.PostResultReq;
import com.welnoren.wawaji.respone.UserInfoRsp;
import com.welnoren.wawaji.respone.WXPaymentRespone;
import com.welnoren.wawaji.respone.paymentInfoVO;
import com.welnoren.wawaji.utils.manager.PaymentManager;

import java.util.HashMap;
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
 * Header view; it inflates its own layout, so it can be created in code or from XML with any of
 * the three constructors.
 */
public class RechargeHeadLayout extends LinearLayout {

    @BindView(R.id.recharge_head_ll)
    LinearLayout rechargeHeadLl;
    @BindView(R.id.recharge_name_tv)
    TextView rechargeNameTv;
    @BindView(R.id.recharge_num_tv)
    TextView rechargeNumTv;
    @BindView(R.id.recharge_price_tv)
    TextView rechargePriceTv;
    @BindView(R.id.week_rl)
    RelativeLayout weekRl;
    @BindView(R.id.month_name_tv)
    TextView monthNameTv;
    @BindView(R.id.month_num_tv)
    TextView monthNumTv;
    @BindView(R.id.month_recharge_price_tv)
    TextView monthRechargePriceTv;
    @BindView(R.id.month_rl)
    RelativeLayout monthRl;


    /**
     * Last order-creation response from getPay; postResult reads its trade_no later, so it must be
     * set before postResult runs.
     */
    private PaymentRespone paymentRespone;
    /**
     * Prepay parameters from getPayConfig, read inside postResult's callback to fill the PayReq.
     */
    private WXPaymentRespone wXPaymentRespone;
    private Context mContext;
    /**
     * Set by setWeekData and setMonthData; until then they are null and a tap on that package
     * sends no request.
     */
    private RechargeGoodsResponse.ResultBean weekBean;
    private RechargeGoodsResponse.ResultBean monthiBean;
    @BindView(R.id.coin_tv)
    TextView coinTv;
    @BindView(R.id.month_coin_iv)
    ImageView monthCoinIv;
    @BindView(R.id.week_gift_iv)
    ImageView weekGiftIv;
    @BindView(R.id.month_desc_tv)
    TextView monthDescTv;
    @BindView(R.id.week_coin_iv)
    ImageView weekCoinIv;
    @BindView(R.id.month_gift_iv)
    ImageView monthGiftIv;
    @BindView(R.id.week_desc_tv)
    TextView weekDescTv;

    public RechargeHeadLayout(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public RechargeHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RechargeHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    //初始化动作
    private void init(Context context) {
        mContext = context;
        // Inflating with a null parent drops the root's layout_ attributes; addView then attaches
        // it with default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.recharge_head_layout, null);
        addView(view);
        ButterKnife.bind(this, view);
        SystemUtil.setViewWidth(rechargeHeadLl, SystemUtil.getScreenWidth());
        getUserInfo();
    }

    @Nullable
    @OnClick({R.id.week_rl, R.id.month_rl})
    public void onViewClicked(View view) {

        // Any other id falls through the switch and does nothing.
        switch (view.getId()) {

            case R.id.month_rl:
                getPay(monthiBean);
                break;
            case R.id.week_rl:
                getPay(weekBean);
                break;
        }
    }

    /**
     * Step one: posts coin_id to create an order; with a null package nothing is sent, and an
     * unparsable reply or missing data ends the chain quietly.
     */
    public void getPay(RechargeGoodsResponse.ResultBean resultListBean) {
        if (resultListBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("coin_id", String.valueOf(resultListBean.getCoinId()));
            HttpManager.postHttpRequest(ServerConstant.getPay(), params, new MyStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                    if (null != paymentRespone && paymentRespone.getData() != null) {
                        PaymentManager.getInstance().setPaymentId(paymentRespone.getData().getId());
                        try {
                            if (!TextUtils.isEmpty(paymentRespone.getData().getMoney())) {
                                // Converts the yuan string to fen, e.g. "12.50" gives 1250; a
                                // non-numeric value throws, is caught, leaves the previous fen in
                                // place and still lets the chain continue.
                                PaymentManager.getInstance().setFen((int) (Double.valueOf(paymentRespone.getData().getMoney()) * 100));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getPayConfig(paymentRespone.getData().getId(), resultListBean);
                    }


                }
            });
        }
    }

    private void getPayConfig(int id, RechargeGoodsResponse.ResultBean resultListBean) {
        // Step two: the order id goes into the path, e.g. id 57 gives the base URL followed by
        // "57/prepay-params".
        HttpManager.getHttpRequest(ServerConstant.getPayConfig() + id + "/prepay-params", null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                wXPaymentRespone = JSONUtils.jsonString2Bean(response, WXPaymentRespone.class);
                // Only a reply with data moves on to postResult; otherwise the chain stops with no
                // message.
                if (null != wXPaymentRespone && wXPaymentRespone.getData() != null) {
                    postResult(resultListBean);
                }
            }
        });
    }

    /**
     * 调用上报查询接口
     */
    public void postResult(RechargeGoodsResponse.ResultBean resultListBean) {
        // Step three; needs paymentRespone filled by getPay and a logged-in user with an apiToken,
        // since both are dereferenced without checks.
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        PostResultReq postResultReq = new PostResultReq();
        // Strips the "Bearer " prefix, so "Bearer abc" becomes "abc".
        postResultReq.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        postResultReq.setTimestamp(System.currentTimeMillis());
        postResultReq.setUserNo("" + userInfoBean.getId());
        postResultReq.setMsCode("1");//wx
        postResultReq.setApplicationVersion(BuildConfig.VERSION_CODE);
        paymentInfoVO paymentInfoVO = new paymentInfoVO();
        paymentInfoVO.setCoinId("" + resultListBean.getCoinId());
        paymentInfoVO.setTradeNo(paymentRespone.getData().getTrade_no());
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(postResultReq));
        postResultReq.setPaymentInfoVO(paymentInfoVO);
        // The query string carries the same fields that were signed plus the sign; the JSON body
        // carries only coin id and trade number.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/crm/paymentinfo?" + "apiToken=" + postResultReq.getApiToken() + "&msCode=" + postResultReq.getMsCode() + "&timestamp=" + postResultReq.getTimestamp() + "&sign=" + sign + "&userNo=" + postResultReq.getUserNo() + "&applicationVersion=" + postResultReq.getApplicationVersion();
        HttpManager.postHttpJsonRequest(url, JSONUtils.toJsonString(paymentInfoVO), new MyStringCallback() {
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
                // "0000" means the report was accepted; only then is the payment request built
                // from the stored prepay parameters.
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
                    Toast.makeText(mContext, baseResultResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Looks up an order by the given id appended to the base URL and toasts success only when its
     * status is exactly "paid". An unparsable reply or missing data shows the failure toast, and
     * network errors show nothing. The local paymentRespone shadows the field, so this never
     * changes the order data that postResult uses.
     */
    public void getQueryTrasactionID(String trasactionID) {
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


    /**
     * Stores the package for later taps and fills the week card; it also refreshes the balance
     * each time it is called.
     */
    public void setWeekData(RechargeGoodsResponse.ResultBean resultBean) {
        getUserInfo();
        weekBean = resultBean;
        rechargePriceTv.setText("￥ " + SystemUtil.getFen(resultBean.getOriginalPrice(), 100));
        rechargeNameTv.setText(resultBean.getName());
        rechargeNumTv.setText("" + resultBean.getCoins());
        weekDescTv.setText(resultBean.getDescription());
        // The gift icon appears only when giftTags is non-empty; null or "" hides it.
        if (TextUtils.isEmpty(resultBean.getGiftTags())) {
            weekGiftIv.setVisibility(GONE);
        } else {
            weekGiftIv.setVisibility(VISIBLE);
        }
    }

    /**
     * Same as setWeekData but for the month card and monthiBean.
     */
    public void setMonthData(RechargeGoodsResponse.ResultBean resultBean) {
        getUserInfo();
        monthiBean = resultBean;
        monthRechargePriceTv.setText("￥ " + SystemUtil.getFen(resultBean.getOriginalPrice(), 100));
        monthNameTv.setText(resultBean.getName());
        monthNumTv.setText("" + resultBean.getCoins());
        monthDescTv.setText(resultBean.getDescription());
        if (TextUtils.isEmpty(resultBean.getGiftTags())) {
            monthGiftIv.setVisibility(GONE);
        } else {
            monthGiftIv.setVisibility(VISIBLE);
        }
    }


    /**
     * Fetches the user record by id and updates the cached user and the coin label. The query map
     * holds timestamp, appVersion, apiToken (prefix stripped, or "" when empty), appId and userId.
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/userinfo/" + UserInfoManager.getInstance().getUserInfoBean().getId();
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.putAll(params);
        // The sign is computed over the map before "sign" is added, so it is not part of its own
        // input.
        String sign = HttpManager.encryptSignByMD5WithKey("12345678", paramMap);

        paramMap.put("sign", sign);


        HttpManager.getHttpRequest(url, paramMap, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UserInfoRsp userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRsp.class);
                    // Only "0000" updates state; the cached user keeps its existing token.
                    if ("0000".equals(userInfoRespone.getResultCode())) {
                        UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getResult());
                        coinTv.setText("" + userInfoRespone.getResult().getCoin());
                    }
                } catch (JSONException e) {
                }
            }
        });

    }
}
