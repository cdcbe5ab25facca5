/*
 * Dialog that offers one recommended recharge card, passed in through setBean before showing, and
 * pays for it. Tapping pay runs three requests in a chain. getPay creates an order and stores its
 * id and amount in PaymentManager. getPayConfig fetches prepay params for that order id.
 * postResult reports the trade number to the server and, on "0000", builds a PayReq from the
 * prepay params, sends it through BaseApp.mWxApi and dismisses. The fields paymentRespone and
 * wXPaymentRespone carry each step's result to the next, and the listener's onDismiss is called
 * from onDestroy.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.respone.PaymentRespone;
import com.welnoren.wawaji.respone.PostResultReq;
import com.welnoren.wawaji.respone.WXPaymentRespone;
import com.welnoren.wawaji.respone.paymentInfoVO;
import com.welnoren.wawaji.utils.manager.PaymentManager;

import java.util.HashMap;
import java.util.Map;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.BaseResultResponse;
import welnoren.com.commentlib.model.CatchReturnMq;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SystemUtil;
import welnoren.com.commentlib.utils.signUtil;

/**
 * 独家首冲提示弹窗
 */
public class ExclusivePayDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.coin_iv)
    ImageView coinIv;
    @BindView(R.id.coin_num_tv)
    TextView coinNumTv;
    @BindView(R.id.product_title_tv)
    TextView productTitleTv;
    @BindView(R.id.product_ll)
    LinearLayout productLl;
    @BindView(R.id.pay_num_tv)
    TextView payNumTv;
    @BindView(R.id.pay_now_tv)
    TextView payNowTv;
    @BindView(R.id.pay_rl)
    RelativeLayout payRl;
    private Context mContext;
    /**
     * Set through setBean; when null the dialog keeps the layout's default text and the pay button
     * sends no request.
     */
    private CatchReturnMq.BodyBean.RecommendRechargeableCardBean recommendRechargeableCard;
    /**
     * Of the two callbacks, only onDismiss is called in this class.
     */
    private onListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomFadeDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is set up before inflating: no title, centered, with a transparent background
        // so only the layout's own drawing shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams mParams = getDialog().getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(mParams);

        View v = inflater.inflate(R.layout.fragment_dialog_exclusive, container);
        mContext = getContext();
        unbinder = ButterKnife.bind(this, v);
        initview(v);
        return v;
    }

    private void initview(View v) {
        if (recommendRechargeableCard != null) {
            coinNumTv.setText("X" + recommendRechargeableCard.getCoins());
            // The discount price goes through SystemUtil.getFenNp with a factor of 100 and is
            // prefixed with the yuan sign.
            payNumTv.setText("￥ " + SystemUtil.getFenNp(recommendRechargeableCard.getDiscountPrice(),100));
        }
    }


    @Override
    public void onStart() {
        try {
            super.onStart();
            // Width is 90% of the screen width while the height wraps the content. Any exception
            // here dismisses the dialog if it is still added.
            int width = (int) (0.9 * getActivity().getResources().getDisplayMetrics().widthPixels);
            int height = (int) (0.98 * getActivity().getResources().getDisplayMetrics().heightPixels);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            if (isAdded())
                dismiss();
        }
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the listener hears it after a close, after a successful pay
        // hand-off, and on recreation.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setBean(CatchReturnMq.BodyBean.RecommendRechargeableCardBean recommendRechargeableCard) {
        this.recommendRechargeableCard = recommendRechargeableCard;
    }


    @Nullable
    @OnClick({R.id.close_iv, R.id.pay_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_rl:
                // Starts the order, prepay and report chain for the current card.
                getPay(recommendRechargeableCard);
                break;
            case R.id.close_iv:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void onPayClick();

        void onDismiss();
    }

    private PaymentRespone paymentRespone;

    /*
     * 获取支付信息
     * */
    public void getPay(final CatchReturnMq.BodyBean.RecommendRechargeableCardBean recommendRechargeableCard) {
        // With no card, no order is created.
        if (recommendRechargeableCard == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("coin_id", String.valueOf(recommendRechargeableCard.getCoinId()));
        HttpManager.postHttpRequest(ServerConstant.getPay(), params,
                new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                        if (paymentRespone == null || paymentRespone.getData() == null) {
                            return;
                        }
                        // The order id is stored in PaymentManager before the prepay step.
                        PaymentManager.getInstance().setPaymentId(paymentRespone.getData().getId());

                        try {
                            if (!TextUtils.isEmpty(paymentRespone.getData().getMoney())) {
                                // Converts the money string to fen, so "6.5" becomes 650. If
                                // parsing fails, the previous value is kept and the chain still
                                // continues.
                                PaymentManager.getInstance().setFen((int) (Double.valueOf(paymentRespone.getData().getMoney()) * 100));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Continues with the id of the order just created.
                        getPayConfig(paymentRespone.getData().getId(), recommendRechargeableCard);
                    }
                });
    }

    private void getPayConfig(int id, final CatchReturnMq.BodyBean.RecommendRechargeableCardBean recommendRechargeableCard) {
        HttpManager.getHttpRequest(ServerConstant.getPayConfig() + id + "/prepay-params", null,
                new MyStringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Kept in a field so that postResult's callback can build the PayReq from
                        // it. When data is missing the chain stops with no message.
                        wXPaymentRespone = JSONUtils.jsonString2Bean(response, WXPaymentRespone.class);
                        if (wXPaymentRespone != null && wXPaymentRespone.getData() != null) {
                            postResult(recommendRechargeableCard);
                        }
                    }
                });

    }

    private WXPaymentRespone wXPaymentRespone;

    public void postResult(CatchReturnMq.BodyBean.RecommendRechargeableCardBean resultListBean) {

        // Requires a logged-in user whose API token is non-null, since replace is called on it
        // directly.
        final UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        final PostResultReq postResultReq = new PostResultReq();
        postResultReq.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        postResultReq.setTimestamp(System.currentTimeMillis());
        postResultReq.setUserNo(userInfoBean.getId() + "");
        postResultReq.setMsCode("1");
        postResultReq.setApplicationVersion(BuildConfig.VERSION_CODE);
        paymentInfoVO paymentInfoVO = new paymentInfoVO();
        paymentInfoVO.setCoinId(resultListBean.getCoinId() + "");
        // The trade number comes from the order created in getPay, held in the paymentRespone
        // field.
        paymentInfoVO.setTradeNo(paymentRespone.getData().getTrade_no());
        // The signature is computed from the request's JSON before paymentInfoVO is set on it.
        String sign = signUtil.encryptSignWithMD5("PAYMENT_SIGN_KEY_PLACEHOLDER", JSONUtils.toJsonString(postResultReq));
        postResultReq.setPaymentInfoVO(paymentInfoVO);
        // The auth fields and the sign travel in the query string, and the body carries only the
        // paymentInfoVO JSON.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/crm/paymentinfo?apiToken=" + postResultReq.getApiToken()
                + "&msCode=" + postResultReq.getMsCode() + "&timestamp=" + postResultReq.getTimestamp() + "&sign=" + sign + "&userNo=" + postResultReq.getUserNo() + "&applicationVersion=" + postResultReq.getApplicationVersion();
        HttpManager.postHttpJsonRequest(url, JSONUtils.toJsonString(paymentInfoVO),
                new MyStringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResultResponse jsonBean = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                        if (jsonBean == null) {
                            return;
                        }
                        // On "0000" the pay request is filled from the stored prepay data, with
                        // packageValue fixed to "Sign=WXPay".
                        if ("0000".equals(jsonBean.getResultCode())) {
                            PayReq request = new PayReq();
                            request.appId = wXPaymentRespone.getData().getAppid();
                            request.partnerId = wXPaymentRespone.getData().getPartnerid();
                            request.prepayId = wXPaymentRespone.getData().getPrepayid();
                            request.nonceStr = wXPaymentRespone.getData().getNoncestr();
                            request.timeStamp = wXPaymentRespone.getData().getTimestamp();
                            request.packageValue = "Sign=WXPay";
                            request.sign = wXPaymentRespone.getData().getSign();
                            BaseApp.mWxApi.sendReq(request);
                            // The dialog closes after the request is handed off; the payment
                            // outcome is not received here.
                            dismiss();
                        } else {
                            // Any other result code shows the server message, and the dialog stays
                            // open.
                            Toast.makeText(mContext, jsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * 支付查询
     *
     * @param trasactionID
     */
    public void getQueryTrasactionID(String trasactionID) {
        // Appends the transaction id to the query URL and ignores network errors. Only a "paid"
        // status gives the success toast; a parse failure or any other status gives the failure
        // toast. The toasts use the application context, so they do not depend on the dialog being
        // shown.
        HttpManager.getHttpRequest(ServerConstant.getQueryTrasactionID() + trasactionID, null, new MyStringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {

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


}
