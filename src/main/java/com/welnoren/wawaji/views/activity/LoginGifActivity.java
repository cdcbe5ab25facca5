/*
 * Shows the login gift list passed in by the launching screen and lets the user claim gifts from
 * it. onCreate reads the list and fills a vertical RecyclerView through LoginGiftDollAdapter. Each
 * item tap hands its gift id and type to wantDoll, which posts a signed claim request. On a
 * success code a yes/no dialog appears: its confirm opens the screen for the gift type, and both
 * confirm and cancel finish the activity.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.userGiftsRsp;
import com.welnoren.wawaji.views.adapter.LoginGiftDollAdapter;
import com.welnoren.wawaji.views.widget.DialogWithYesOrNoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.BaseResultResponse;
import welnoren.com.commentlib.utils.JSONUtils;

/**
 * 登录礼包: lists the gifts passed in the "giftList" extra (userGiftsRsp.ResultBean). Taking a gift
 * claims it like loginGiftDialogFragment does, then offers the matching screen.
 */
public class LoginGifActivity extends BaseAppActivity {

    private RecyclerView giftListRv;
    private LoginGiftDollAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_gif);
        setTitle("登录礼包");
        // The extra is null when the launcher put none; the screen then closes, and the return
        // keeps the views from being set up. An empty list is not caught and simply shows no rows.
        List<userGiftsRsp.ResultBean> list = getIntent().getParcelableArrayListExtra("giftList");
        if (list == null) {
            finish();
            return;
        }
        giftListRv = findViewById(R.id.gift_list_rv);
        giftListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new LoginGiftDollAdapter(this);
        giftListRv.setAdapter(adapter);
        adapter.setData(list);
        adapter.setOnClickItemListener(new LoginGiftDollAdapter.onClickItemListener() {
            @Override
            public void onItemClick(long giftId, int giftType) {
                wantDoll(giftId, giftType);
            }
        });
    }

    /**
     * 领取礼物, same request and signature as loginGiftDialogFragment. On success type 1 offers my
     * dolls and type 2 the recharge screen; either answer closes this screen.
     */
    private void wantDoll(final long giftId, final int type) {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the cached login user bean, so this path needs a logged-in user;
        // the "" + turns the id into text for the form.
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        params.put("giftId", "" + giftId);

        // The gift id travels twice, in the path and in the form fields; for example, gift 12
        // posts to .../app/usergift/12 with giftId=12.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/usergift/" + giftId;
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // A null or empty token is sent as an empty string. Otherwise the "Bearer " text is
        // removed so that only the raw token is sent and signed; for example, "Bearer abc" becomes
        // "abc".
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ?
                "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        // The request fields are merged in before signing, so userId and giftId are covered by the
        // signature along with timestamp, version, token and app id.
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        // sign is added only after it is computed, so it is not part of its own input. Any field
        // put into paramMap after this line would be sent without being covered by the signature.
        paramMap.put("sign", sign);

        // Only onResponse is handled here; the answer comes back through MyStringCallback.
        HttpManager.postHttpRequest(url, paramMap, new MyStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseResultResponse resultResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                    // Only result code "0000" counts as a claimed gift. Any other code shows the
                    // server's message as a toast and leaves the screen open.
                    if ("0000".equals(resultResponse.getResultCode())) {
                        // The answer can arrive after the user has left; in that case no dialog is
                        // shown on the finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        // The dialog body is the server's result text, and the confirm button
                        // reads "去看看".
                        DialogWithYesOrNoUtils.getInstance().showDialog(LoginGifActivity.this, resultResponse.getResult(),
                                "去看看", new DialogWithYesOrNoUtils.DialogCallBack() {

                                    @Override
                                    public void executeEvent() {
                                        // Type 1 opens the doll list and type 2 the recharge
                                        // screen. Any other type opens nothing, but the screen
                                        // still closes below.
                                        switch (type) {
                                            case 1:
                                                startActivity(new Intent(LoginGifActivity.this, MineDollActivity.class));
                                                break;
                                            case 2:
                                                startActivity(new Intent(LoginGifActivity.this, MineRechargeActivity.class));
                                                break;
                                        }
                                        finish();
                                    }

                                    @Override
                                    public void executeEditEvent(String editText) {

                                    }

                                    @Override
                                    public void updatePassword(String oldPassword, String newPassword) {

                                    }
                                }, new DialogWithYesOrNoUtils.CancelCallBack() {
                                    @Override
                                    public void cancel() {
                                        // Cancelling the dialog closes this screen, just as the
                                        // confirm path does.
                                        finish();
                                    }
                                });
                    } else {
                        ToastUtils.showShort("" + resultResponse.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception while parsing the body or showing the result lands here and is
                    // only logged; the user gets no toast.
                    e.printStackTrace();
                }
            }
        });
    }
}
