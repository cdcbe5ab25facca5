/*
 * A dialog where the user types an invitation code and binds it to their account. The code input's
 * completion callback stores the typed string. The send button checks that it is non-empty, then
 * bindCode posts it with an MD5 sign. On result code "0000" the dialog dismisses, getUserInfo
 * refreshes the stored user record, and an InvitationInput event is posted on EventBus. Closing
 * dismisses directly, and onDestroy notifies the optional listener.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ToastUtils;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppDiaglogF;
import com.welnoren.wawaji.respone.MineCodeResponse;
import com.welnoren.wawaji.respone.UserInfoRsp;
import com.welnoren.wawaji.respone.bindCodeReq;
import com.welnoren.wawaji.views.InvitationInput;
import com.welnoren.wawaji.views.widget.VerificationCodeInput;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.signUtil;

public class invitationFragment extends BaseAppDiaglogF {

  @BindView(R.id.input_et)
  VerificationCodeInput inputEt;
  @BindView(R.id.send_invitation_code_tv)
  TextView sendInvitationCodeTv;
  @BindView(R.id.invitation_ll)
  LinearLayout invitationLl;
  @BindView(R.id.close_iv)
  ImageView closeIv;

  /**
   * Last completed code from the input; it stays null until the input first completes, which makes
   * the send button show a prompt instead of binding.
   */
  private String bingCodeStr;

  public void setListener(onListener mListener) {
    this.listener = mListener;
  }

  /**
   * Optional; onDestroy calls it only when set.
   */
  private onListener listener;

  @Override
  protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View mInflate = inflater.inflate(R.layout.dialog_invitation, container, false);
    return setContentView(mInflate);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    // An InvitationInput event is posted every time the view is initialised, and again after a
    // successful bind.
    EventBus.getDefault().post(new InvitationInput());
    //设置一个监听，输入完成时会调用onComplete方法，回调用户输入的字符串
    inputEt.setOnCompleteListener(new VerificationCodeInput.Listener() {
      @Override
      public void onComplete(String content) {
        // Only a completed entry is stored, so partial input leaves the previous value in place.
        bingCodeStr = content;
      }
    });
  }



  /**
   * The sign covers the JSON form of the whole request object, which includes userNo. The form
   * parameters carry only apiToken, timestamp, sign and bind_code, while the user id travels in
   * the URL path. Timestamp and token are read back from the object, so the values sent match the
   * values signed.
   */
  private void bindCode() {
    UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();

    String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/activity/invite/" + userInfoBean.getId() + "/bind";

    bindCodeReq bindCodeRequest = new bindCodeReq();
    bindCodeRequest.setUserNo(userInfoBean.getId() + "");
    bindCodeRequest.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
    bindCodeRequest.setTimestamp(System.currentTimeMillis());
    bindCodeRequest.setBind_code(bingCodeStr);

    String mac = signUtil.encryptSignWithMD5("SIGN_KEY_PLACEHOLDER",
        JSONUtils.toJsonString(bindCodeRequest));

    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("apiToken", bindCodeRequest.getApiToken());
    paramsMap.put("timestamp", "" + bindCodeRequest.getTimestamp());
    paramsMap.put("sign", mac);
    paramsMap.put("bind_code", bindCodeRequest.getBind_code());

    HttpManager.getHttpRequest(url, paramsMap, new MyStringCallback() {

      @Override
      public void onResponse(final String response, int id) {
        try {
          final MineCodeResponse bindResponse = JSONUtils.jsonString2Bean(response,
              MineCodeResponse.class);
          if (bindResponse != null) {
            // "0000" is the success code. The dialog is dismissed before the user refresh, which
            // uses no views.
            if ("0000".equals(bindResponse.getResultCode())) {
              ToastUtils.showShort("填写成功");
              dismiss();
              getUserInfo();
              EventBus.getDefault().post(new InvitationInput());

            } else {
              try {
                // Any other code shows the server's message, and a NullPointerException from the
                // toast is swallowed.
                ToastUtils.showShort(bindResponse.getMsg());
              } catch (NullPointerException e) {

              }
            }
          }
        } catch (JSONException e) {

        }
      }
    });
  }


  /**
   * Unlike bindCode, this signs the form parameter map itself and then adds the sign to that same
   * map. The server therefore receives every signed field plus sign, and sign is not part of its
   * own input.
   */
  public void getUserInfo() {
    Map<String, String> params = new HashMap<>();
    params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");

    String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/userinfo/" + UserInfoManager.getInstance().getUserInfoBean().getId();
    String timestamp = System.currentTimeMillis() + "";

    Map<String, String> paramMap = new HashMap<String, String>();
    paramMap.put("timestamp", timestamp);
    paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
    paramMap.put("apiToken", TextUtils.isEmpty(
        UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? ""
        : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
    paramMap.put("appId", "APP_ID_PLACEHOLDER");

    paramMap.putAll(params);

    String mac = HttpManager.encryptSignByMD5WithKey("SIGN_KEY_PLACEHOLDER", paramMap);
    paramMap.put("sign", mac);
    HttpManager.getHttpRequest(url, paramMap, new MyStringCallback() {

      @Override
      public void onResponse(final String response, int id) {
        try {
          UserInfoRsp userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRsp.class);

          // Only a success code updates the stored user, through setUserInfoBeanWithoutToken; any
          // other code leaves it unchanged.
          if ("0000".equals(userInfoRespone.getResultCode())) {
            UserInfoManager.getInstance()
                .setUserInfoBeanWithoutToken(userInfoRespone.getResult());

          }
        } catch (JSONException e) {

        }
      }

      @Override
      public void onError(Call call, Exception e, int id) {

      }
    });


  }


  @Nullable
  @OnClick({ R.id.send_invitation_code_tv, R.id.close_iv })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.close_iv:
        dismiss();
        break;
      case R.id.send_invitation_code_tv:
        // Empty or null input shows a long toast and sends nothing.
        if (TextUtils.isEmpty(bingCodeStr)) {
          Toast.makeText(getActivity(), "请输入邀请码", Toast.LENGTH_LONG).show();
          return;
        }

        bindCode();
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Fires on every destruction, whether the dialog closed by button, by a successful bind or in
    // some other way.
    if (listener != null) {
      listener.onDismiss();
    }
  }

  public interface onListener {
    void onDismiss();
  }
}
