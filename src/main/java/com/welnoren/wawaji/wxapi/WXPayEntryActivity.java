/*
 * Handles WeChat payment results, reports them to the server and confirms the order. onCreate
 * passes the intent to the shared API object, which calls onResp. On success, onResp posts the
 * paid amount held by PaymentManager. If a payment id is set, it then queries the order status and
 * shows PayDialogFragment, and dismissing that dialog finishes the activity. When the server
 * reports the order as "paid", getUserInfo refreshes the stored profile and uploadPay logs
 * analytics and posts a signed payment record. Payment and user state come from the PaymentManager
 * and UserInfoManager singletons, and postPay and getUserInfo read the user bean without a null
 * check.
 */
package com.welnoren.wawaji.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.game.UMGameAgent;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.model.entity.PaymentBean;
import com.welnoren.wawaji.respone.PaymentRespone;
import com.welnoren.wawaji.respone.UserInfoRsp;
import com.welnoren.wawaji.respone.payRecordResponse;
import com.welnoren.wawaji.respone.paymentRecordVO;
import com.welnoren.wawaji.utils.manager.PaymentManager;
import com.welnoren.wawaji.views.fragment.PayDialogFragment;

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
import welnoren.com.commentlib.utils.signUtil;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = WXPayEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        BaseApp.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "errCode = " + resp.errCode);
        // Only pay responses are handled, so any other response type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // Any exception from the amount upload is caught, so order confirmation still
                    // runs.
                    try {
                        PaymentUpload(PaymentManager.getInstance().getFen());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // A payment id of 0 means there is no order to verify, so the activity
                    // finishes right away.
                    if (PaymentManager.getInstance().getPaymentId() != 0) {
                        getQueryTrasactionID(String.valueOf(PaymentManager.getInstance().getPaymentId()));
                        PayDialogFragment payDialogFragment = new PayDialogFragment();
                        payDialogFragment.setListener(new PayDialogFragment.onListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                        // Skips showing the dialog once the activity is finishing, because a
                        // fragment transaction on a finishing activity is not wanted.
                        if(!isFinishing()) {
                            payDialogFragment.show(getSupportFragmentManager(), payDialogFragment.getTag());
                        }
                    } else {
                        finish();
                    }
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Appends the id to the query URL and sends a GET. Only a status equal to "paid" counts as
     * success, so a null status or a failed parse takes the failure branch and finishes.
     */
    public void getQueryTrasactionID(String trasactionID) {
        HttpManager.getHttpRequest(ServerConstant.getQueryTrasactionID() + trasactionID, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                PaymentRespone paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                if (paymentRespone != null && paymentRespone.getData() != null && TextUtils.equals(paymentRespone.getData().getStatus(), "paid")) {
                    Toast.makeText(WXPayEntryActivity.this, "订单支付成功", Toast.LENGTH_SHORT).show();
                    // The profile refresh and the payment record both run only after the server
                    // confirms payment, not on the SDK result alone.
                    WXPayEntryActivity.this.getUserInfo();
                    if (paymentRespone.getData() != null) {
                        WXPayEntryActivity.this.uploadPay(paymentRespone.getData());
                    }
                } else {
                    Toast.makeText(WXPayEntryActivity.this, "订单支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }


    public void uploadPay(PaymentBean data) {
        try {
            // Double.valueOf throws on a non-numeric money string; the catch then skips postPay as
            // well as the analytics call.
            UMGameAgent.pay(Double.valueOf(data.getMoney()), 200, 4);
            postPay(data.getId(), data.getStatus(), data.getTrade_no());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void postPay(final int PaymentId, final String status, final String trade_no) {
        final UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        final payRecordResponse payRecordResponse = new payRecordResponse();
        // Strips the "Bearer " prefix, for example "Bearer abc" becomes "abc". A null token throws
        // here.
        payRecordResponse.setApiToken(userInfoBean.getApiToken().replace("Bearer ",""));
        payRecordResponse.setTimestamp(System.currentTimeMillis());
        payRecordResponse.setUserNo("" + userInfoBean.getId());
        final paymentRecordVO paymentRecordVO = new paymentRecordVO();
        paymentRecordVO.setPayStatus(1);
        paymentRecordVO.setPaymentId(PaymentId);
        paymentRecordVO.setStatus(1);
        paymentRecordVO.setTradeNo(trade_no);
        paymentRecordVO.setUserId(userInfoBean.getId());
        // POSTdata is serialized before setPaymentRecordVO runs, so the MD5 signature covers the
        // envelope fields without the record. The record is sent separately as the JSON body.
        String POSTdata = JSONUtils.toJsonString(payRecordResponse);
        String sign = signUtil.encryptSignWithMD5("YOUR_SIGN_KEY", POSTdata);
        payRecordResponse.setPaymentRecordVO(paymentRecordVO);
        // The user number in the path, plus the token, timestamp and signature in the query
        // string, identify and authenticate the request.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + payRecordResponse.getUserNo() + "/paymentrecord?apiToken="
                + payRecordResponse.getApiToken() + "&timestamp=" + payRecordResponse.getTimestamp() + "&sign=" + sign;
        HttpManager.postHttpJsonRequest(url, JSONUtils.toJsonString(paymentRecordVO), new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResultResponse baseResultResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
            }
        });
    }


    /**
     * Builds a signed GET request for the current user's profile. The signature is computed over
     * timestamp, appVersion, apiToken, appId and userId, and "sign" is added only afterwards, so
     * it is not part of its own input.
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/userinfo/" + UserInfoManager.getInstance().getUserInfoBean().getId();
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // A null or empty token is sent as an empty string; otherwise the "Bearer " prefix is
        // removed.
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        paramMap.put("sign", sign);
        HttpManager.getHttpRequest(url, paramMap, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UserInfoRsp userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRsp.class);
                    // The stored profile is replaced only when resultCode is exactly "0000"; any
                    // other code leaves it unchanged.
                    if ("0000".equals(userInfoRespone.getResultCode())) {
                        UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getResult());
                    }
                } catch (
                        JSONException e) {
                }
            }
        });
    }
    /**
     * Posts the amount as the paidMoney form field to the user's payment path with no callback.
     * For example, fen 600 is sent as "600". Nothing is sent when there is no user bean, and any
     * exception is ignored.
     */
    private void PaymentUpload(final int fen){
        try {
            final UserInfoBean bean = UserInfoManager.getInstance().getUserInfoBean();
            if (bean != null) {
                Map<String,String> parmse = new HashMap<>();
                parmse.put("paidMoney",""+fen);
                HttpManager.postHttpRequest(ServerConstant.SERVER_ZHUANPAN_URL+"/data/"+bean.getId()+"/payment",parmse,null);
            }
        }catch (Exception ignoe){

        }
    }

}
