/*
 * Shows a dialog that lists gifts in a two-column grid and lets the user claim one. The caller
 * hands over the list with setList before the dialog is shown; initView then fills the adapter, or
 * dismisses at once when no list was given. Tapping an item calls wantDoll, which posts a signed
 * claim request for that gift id. On a "0000" result a confirm dialog shows the server's text, and
 * confirming opens one of two screens chosen by the item type before this dialog closes; any other
 * result shows the server message as a toast. onStart sizes the window to 90% of the screen width.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppDiaglogF;
import com.welnoren.wawaji.respone.userGiftsRsp;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.adapter.LoginGiftDollChickenAdapter;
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

public class loginGiftDialogFragment extends BaseAppDiaglogF {


    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    LoginGiftDollChickenAdapter adapter;
    /**
     * Gift entries shown in the grid; this stays null unless setList was called, and a null here
     * when initView runs closes the dialog.
     */
    List<userGiftsRsp.ResultBean> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_gift, container, false);
        return setContentView(view);
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        if (list == null) {
            dismiss();
        } else {

            // The adapter is built only when a list exists, so it stays null on the early-dismiss
            // path.
            adapter = new LoginGiftDollChickenAdapter(getActivity());
            GridLayoutManager manager = new GridLayoutManager(view.getContext(), 2);
            listRv.setLayoutManager(manager);
            listRv.setAdapter(adapter);
            listRv.setHasFixedSize(true);
            listRv.setNestedScrollingEnabled(false);
            adapter.setData(list);
            adapter.setOnClickItemListener(new LoginGiftDollChickenAdapter.onClickItemListener() {
                @Override
                public void onItemClick(long giftId, int type) {
                    // The item's type is carried through to the success dialog, where it picks
                    // which screen to open.
                    wantDoll(giftId, type);
                }

            });

            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards against dismissing after the fragment has been detached from its
                    // activity.
                    if (loginGiftDialogFragment.this.isAdded()) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Stores the caller's list reference as is; it must be called before the dialog's view is
     * created, since initView reads it only once.
     */
    public void setList(List<userGiftsRsp.ResultBean> list) {
        this.list = list;
    }


    @Override
    public void onStart() {
        // getActivity() or getDialog() can be null when the fragment is not attached; any
        // exception here dismisses the dialog instead of crashing.
        try {
            super.onStart();
            int width = getActivity().getResources().getDisplayMetrics().widthPixels;
            // The cast truncates: a 1080 px wide screen gives 972 px, and a 1079 px screen gives
            // 971.1, cut to 971.
            int dialogWidth = (int) (width * 0.9);
            getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            if (loginGiftDialogFragment.this.isAdded()) {
                dismiss();
            }
        }
    }


    public interface onClickListener {

        void goGift();

        void playAgain();

        void dissmiss();
    }

    private onClickListener mListener;

    public void setOnClickList(onClickListener listener) {
        mListener = listener;
    }



    /**
     * Builds the claim request: the gift id goes both into the URL path and into the signed
     * parameters, next to the user id.
     */
    private void wantDoll(final long giftId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        params.put("giftId", "" + giftId);

        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/usergift/" + giftId;
        // Millisecond timestamp, sent as text and covered by the signature.
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // A null or empty token is sent as an empty string; otherwise any "Bearer " text is
        // removed, so only the raw token is sent and signed.
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ?
                "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        // The request fields join the fixed fields before signing; none of the keys overlap, so
        // nothing is overwritten.
        paramMap.putAll(params);
        // The signature is computed over every field gathered so far and added last, so "sign" is
        // never part of its own input.
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        paramMap.put("sign", sign);

        HttpManager.postHttpRequest(url, paramMap, new MyStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    // If parsing throws or returns null, the resulting exception is caught and
                    // only printed, so the user sees no message and the gift dialog stays open.
                    BaseResultResponse claimResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                    // Only "0000" counts as a successful claim; putting the literal first keeps a
                    // null result code from throwing.
                    if ("0000".equals(claimResponse.getResultCode())) {
                        DialogWithYesOrNoUtils.getInstance().showDialog(getActivity(), claimResponse.getResult(),
                                "去看看", new DialogWithYesOrNoUtils.DialogCallBack() {

                                    @Override
                                    public void executeEvent() {
                                        // Type 1 opens MineDollActivity and type 2 opens
                                        // MineRechargeActivity; any other type opens nothing, but
                                        // the gift dialog still closes below.
                                        switch (type) {
                                            case 1:
                                                startActivity(new Intent(getActivity(), MineDollActivity.class));
                                                break;
                                            case 2:
                                                startActivity(new Intent(getActivity(), MineRechargeActivity.class));
                                                break;
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void executeEditEvent(String editText) {

                                    }

                                    @Override
                                    public void updatePassword(String oldPassword, String newPassword) {

                                    }
                                }, new DialogWithYesOrNoUtils.CancelCallBack() {
                                    // Declining also closes the gift dialog, so after a successful
                                    // claim both choices end it.
                                    @Override
                                    public void cancel() {
                                        dismiss();
                                    }
                                });
                    } else {
                        // Concatenating with "" turns a null message into the text "null" rather
                        // than failing.
                        ToastUtils.showShort("" + claimResponse.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        });

    }


}
