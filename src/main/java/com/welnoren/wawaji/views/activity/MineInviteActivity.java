/*
 * Shows the signed-in user's own invite code and rules, lets the user enter someone else's code
 * once, and shares their own code. onCreate calls getMyCode, which signs a request and fills the
 * code box, rule text and header label from the reply; it also sets isBind. The header click reads
 * isBind to open the entry dialog, and closing that dialog calls getMyCode again. The share button
 * works only after mineCodeStr has been loaded. It needs storage permission, and a successful
 * share sends a second signed request that reports the share task.
 */
package com.welnoren.wawaji.views.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.model.entity.BaseResponse;
import com.welnoren.wawaji.respone.MineCodeResponse;
import com.welnoren.wawaji.respone.TaskRewordRequset;
import com.welnoren.wawaji.respone.bindCodeReq;
import com.welnoren.wawaji.views.fragment.invitationFragment;
import com.welnoren.wawaji.views.widget.VerificationCodeInput;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.dialog.SDDialogManager;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.umeng.UmengSocialManager;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.signUtil;

public class MineInviteActivity extends BaseAppActivity {
    @BindView(R.id.code_input_et)
    VerificationCodeInput codeInputEt;
    @BindView(R.id.invite_share_tv)
    TextView inviteShareTv;

    @BindView(R.id.invite_gift_desc_tv)
    TextView inviteGiftDescTv;
    @BindView(R.id.rule_title_tv)
    TextView ruleTitleTv;
    /**
     * True only after the server reports bind status 100. Any other status leaves it unchanged, so
     * the header click opens the code entry dialog while it is false.
     */
    private boolean isBind;
    private UserInfoBean userInfoBean;
    /**
     * Set only by a successful code request. While it stays null or empty, onViewClicked does
     * nothing.
     */
    private String mineCodeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_invite);
        ButterKnife.bind(this);
        setTitle("有奖邀请");

        setHeadRightText("填写邀请码");

        // Runs once at creation. It runs again only when the invitation dialog is dismissed.
        getMyCode();
    }

    /**
     * Loads the user from UserInfoManager and calls the invite-code endpoint for that user id. It
     * closes the activity with a toast when there is no user or token. On a "0000" reply it fills
     * the views and sets isBind and the header label.
     */
    private void getMyCode() {
        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean == null || userInfoBean.getApiToken() == null) {

            Toast.makeText(this, "获取个人信息失败", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/activity/invite/" + userInfoBean.getId() + "/code";

        bindCodeReq codeRequest = new bindCodeReq();
        codeRequest.setUserNo("" + userInfoBean.getId());
        // The server expects the bare token, so the "Bearer " prefix is stripped. The same
        // stripped value is used both in the signed request object and in the query parameters.
        codeRequest.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        codeRequest.setTimestamp(System.currentTimeMillis());

        // The sign is an MD5 over the JSON form of the whole request object, including userNo.
        // userNo itself is not sent as a parameter, because it is already part of the URL path.
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(codeRequest));

        Map<String, String> params = new HashMap<>();
        params.put("apiToken", codeRequest.getApiToken());
        params.put("timestamp", "" + codeRequest.getTimestamp());
        params.put("sign", sign);

        HttpManager.getHttpRequest(url, params, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Replies whose result code is not "0000" are ignored without any message to the
                // user.
                MineCodeResponse mineCodeResponse = JSONUtils.jsonString2Bean(response, MineCodeResponse.class);
                if ("0000".equals(mineCodeResponse.getResultCode())) {
                    MineCodeResponse.ResultBean resultBean = mineCodeResponse.getResult();
                    // The callback can arrive after the views have been unbound and nulled. In
                    // that case, and when the result body is missing, it returns before touching
                    // anything.
                    if (resultBean == null || codeInputEt == null || inviteGiftDescTv == null || ruleTitleTv == null) {
                        return;
                    }
                    mineCodeStr = resultBean.getCode();
                    // Only a code of exactly six characters is put into the input widget. A code
                    // of any other length is still kept in mineCodeStr, so it can be shared.
                    if (mineCodeStr.length() == 6 && codeInputEt != null)
                        codeInputEt.setText(mineCodeStr);
                    inviteGiftDescTv.setText(resultBean.getRuleContent());
                    ruleTitleTv.setText(resultBean.getRuleTitle());
                    // Status 100 means already bound and status 101 means not bound. Other values
                    // leave both isBind and the header label as they were.
                    if (resultBean.getBindStatus() == 100) {
                        isBind = true;
                        setHeadRightText("已填写");
                    } else if (resultBean.getBindStatus() == 101) {
                        isBind = false;
                        setHeadRightText("填写邀请码");
                    }
                }

            }
        });


    }


    @Override
    public void OnHeadRightTextClick() {
        super.OnHeadRightTextClick();
        // isBind reflects the last successful getMyCode reply. Before that reply arrives it is
        // false, so the dialog can open.
        if (!isBind) {
            invitationFragment invitationDialog = new invitationFragment();
            invitationDialog.setListener(new invitationFragment.onListener() {
                @Override
                public void onDismiss() {
                    // Reloads after the dialog closes, so a newly bound code switches isBind to
                    // true and updates the label.
                    getMyCode();
                }
            });
            // This skips showing the dialog while the activity is finishing, when a fragment
            // transaction would not be valid.
            if (!isFinishing()) {
                invitationDialog.show(getSupportFragmentManager(), invitationDialog.getTag());
            }

        } else {
            Toast.makeText(this, "已填写过邀请码，只能绑定一个噢", Toast.LENGTH_LONG).show();
        }

    }

    @Nullable
    @OnClick(R.id.invite_share_tv)
    public void onViewClicked() {

        // This outer if has no braces. It guards the entire permission if/else, so an empty code
        // neither shares nor asks for permission.
        if (!TextUtils.isEmpty(mineCodeStr))
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                UmengSocialManager.openShare("和我一起【" + getResources().getString(R.string.app_brand) + "】吧！","输入我的邀请码" + mineCodeStr + "，获得额外中奖机会！简单易抓，娃娃快递到家", "", "http://invite.example/h5?appId=" + getResources().getString(R.string.app_type) + "&code=" + mineCodeStr, MineInviteActivity.this, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    // Called when the share succeeds. It builds a signed request just like
                    // getMyCode, but adds the taskId to both the signed object and the parameters.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/task/" + userInfoBean.getId() + "/share";
                        TaskRewordRequset shareTaskRequest = new TaskRewordRequset();
                        shareTaskRequest.setTaskId("1003");
                        shareTaskRequest.setUserNo("" + userInfoBean.getId());
                        shareTaskRequest.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
                        shareTaskRequest.setTimestamp(System.currentTimeMillis());

                        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(shareTaskRequest));
                        Map<String, String> params = new HashMap<>();
                        params.put("apiToken", shareTaskRequest.getApiToken());
                        params.put("timestamp", "" + shareTaskRequest.getTimestamp());
                        params.put("sign", sign);
                        params.put("taskId", shareTaskRequest.getTaskId());

                        HttpManager.getHttpRequest(url, params, new MyStringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Both the error path and the response path show a network dialog,
                                // with different numeric arguments.
                                SDDialogManager.showNetworkDialog(3);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                SDDialogManager.showNetworkDialog(2);
                                BaseResponse shareTaskResponse = JSONUtils.jsonString2Bean(response, BaseResponse.class);
                                // A successful result is parsed, but the method takes no further
                                // action.
                                if ("0000".equals(shareTaskResponse.getResultCode())) {

                                }

                            }
                        });

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                });

            } else {
                //没有权限，申请权限。
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.app_brand) + "需要申请存储权限", 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
    }
}
