/*
 * Runs a lucky-wheel screen: after checking that a logged-in user with an API token is stored, it
 * fetches the wheel's eight prizes and the recent winners list in parallel, then draws a spin on
 * the Go button. Prize names go to the layout at once, while prize images load one by one through
 * Glide and reach the RotatePan only when all eight have arrived. A draw is two signed GET
 * requests in order: first a request token, then the draw result, whose prize id picks the slot
 * the wheel rotates to. When the animation ends, a prize dialog opens and the user info is fetched
 * again.
 */
package com.welnoren.wawaji.views.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.RequsetTokenReq;
import com.welnoren.wawaji.respone.ResultResponse;
import com.welnoren.wawaji.respone.UserInfoRsp;
import com.welnoren.wawaji.views.fragment.PanDialogFragment;
import com.welnoren.wawaji.views.fragment.PanFailDialogFragment;
import com.welnoren.wawaji.views.widget.view.LuckPanLayout;
import com.welnoren.wawaji.views.widget.view.OnMultiClickListener;
import com.welnoren.wawaji.views.widget.view.RotatePan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.BaseResultResponse;
import welnoren.com.commentlib.model.LuckInfoRequset;
import welnoren.com.commentlib.model.LuckInfoResponse;
import welnoren.com.commentlib.model.LuckListResponse;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SDHandlerUtil;
import welnoren.com.commentlib.utils.signUtil;

/**
 * Registered as the layout's AnimationEndListener in onCreate, so luckPanLayout calls endAnimation
 * once a spin started by startGame stops.
 */
public class LuckPanActivity extends AppCompatActivity implements LuckPanLayout.AnimationEndListener {

    private LuckPanLayout luckPanLayout;
    private ImageView goBtn;
    private ImageView yunIv;
    /**
     * Prize names in server order, so index i is wheel slot i; getLuckInfo fills it, and a size of
     * 8 is the readiness test used by rotation and endAnimation.
     */
    private List<String> strs;
    private TextView mRule;
    private TextView mResultTv;

    /**
     * Created only when exactly 8 image paths are present, then filled by the addImage chain in
     * PhotoPaths order.
     */
    private List<Bitmap> images;
    private RotatePan rotatePan;
    /**
     * Image URLs parallel to strs; the addImage chain reads the next entry from here.
     */
    private List<String> PhotoPaths;
    /**
     * Snapshot taken in onCreate; its token and id feed every request except getUserInfo, which
     * reads UserInfoManager directly.
     */
    UserInfoBean userInfoBean;

    //    请求次数
    private int requestSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck);
        // Counts getLuckInfo retries after a response without exactly 8 prizes; it starts at zero
        // for each new screen.
        requestSize = 0;

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));
        }

        strs = new ArrayList<>();
        PhotoPaths = new ArrayList<>();
        luckPanLayout = findViewById(R.id.luckpan_layout);
        luckPanLayout.setAnimationEndListener(this);
        goBtn = findViewById(R.id.go);
        yunIv = findViewById(R.id.yun);
        mRule=findViewById(R.id.rule_tv);
        mResultTv=findViewById(R.id.hit_user_tv);

        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // Finishing and returning here keeps the listeners and requests from being set up, since
        // every request builder below dereferences userInfoBean.getApiToken().
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getApiToken())) {
            Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // rotation disables goBtn until its request chain ends, so only one draw runs at a time.
        goBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                rotation();
            }
        });

        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both requests run on their own; neither one waits for the other.
        getLuckInfo();
        getLuckList();
    }

    public void getLuckInfo() {

        // The request object is built only to be serialized for the signature; the same fields are
        // repeated by hand in the URL query.
        LuckInfoRequset luckInfoRequset = new LuckInfoRequset();
        // Removes the "Bearer " prefix so the raw token goes into both the query and the signed
        // JSON.
        luckInfoRequset.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        luckInfoRequset.setActivityId("1");
        luckInfoRequset.setTimestamp(System.currentTimeMillis());
        luckInfoRequset.setUserNo("" + userInfoBean.getId());

        // The signature covers the JSON of the request object, including the fresh timestamp, so
        // it is different on each call.
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(luckInfoRequset));

        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + luckInfoRequset.getUserNo()
                + "/drawturntable/?apiToken=" + luckInfoRequset.getApiToken()
                + "&activityId=" + luckInfoRequset.getActivityId() + "&timestamp=" + luckInfoRequset.getTimestamp()
                + "&sign=" + sign;

        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LuckInfoResponse luckInfoResponse = JSONUtils.jsonString2Bean(response, LuckInfoResponse.class);
                    List<LuckInfoResponse.ResultBean> resultBeans = luckInfoResponse.getResult();
                    // The wheel has exactly 8 slots, so any other count is refused and
                    // re-requested. Because requestSize is checked before it is incremented,
                    // values 0 through 9 each trigger one retry: at most 10 retries, 11 requests
                    // in all.
                    if (resultBeans != null && resultBeans.size() == 8) {
                        // Names and image URLs are appended in the same order, which keeps slot
                        // i's text and picture paired.
                        for (LuckInfoResponse.ResultBean resultBean : resultBeans) {
                            strs.add(resultBean.getName());
                            PhotoPaths.add(resultBean.getImage());
                        }
                        if (PhotoPaths != null && PhotoPaths.size() == 8) {
                            images = new ArrayList<>();
                            // Starts the sequential chain at index 0; addImage then requests each
                            // following URL itself.
                            addImage(0, PhotoPaths.get(0));
                        }

                        if (strs != null && strs.size() == 8) {
                            // Names are handed over right away, so the text can show on the wheel
                            // before any image has loaded.
                            luckPanLayout.setStr(strs.toArray(new String[strs.size()]));
                        }

                    } else {
                        if (requestSize < 10) {
                            getLuckInfo();
                            requestSize++;
                        }
                    }
                } catch (JSONException e) {
                    // Only a parse failure shows this toast; a network error in onError leaves
                    // strs empty, and a later Go tap then shows the same message from rotation.
                    Toast.makeText(LuckPanActivity.this, "获取转盘信息失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    // Loads the prize images one after another and hands them to the pan once all 8 are loaded
    public void addImage(final int position, String url) {
        // Glide is not started for an activity that is already finishing.
        if (!isFinishing()) {
            Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        images.add(resource);
                        // The next image is requested only after this one arrives, so images ends
                        // up in the same order as PhotoPaths and strs.
                        if (PhotoPaths != null && position + 1 < PhotoPaths.size()) {
                            addImage(position + 1, PhotoPaths.get(position + 1));
                        }
                    }
                    // The full list is handed to the wheel only once; with 8 slots, it happens
                    // when the eighth bitmap is added.
                    if (images != null && images.size() == 8) {
                        RotatePan rotatePan = luckPanLayout.getRotePan();
                        if (rotatePan != null) {
                            rotatePan.setImages(images);
                        }
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A prize image that fails fills its slot with a blank bitmap, so the chain goes on
                    // and the list keeps one image per prize.
                    onResourceReady(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null);
                }
            });
        }
    }

    /**
     * Fetches the recent prize records with the same signing scheme as getLuckInfo, and shows them
     * as a single line of text.
     */
    public void getLuckList() {

        LuckInfoRequset luckInfoRequset = new LuckInfoRequset();
        luckInfoRequset.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        luckInfoRequset.setActivityId("1");
        luckInfoRequset.setTimestamp(System.currentTimeMillis());
        luckInfoRequset.setUserNo("" + userInfoBean.getId());

        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(luckInfoRequset));

        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + luckInfoRequset.getUserNo()
                + "/drawturntable/records"
                + "?apiToken=" + luckInfoRequset.getApiToken()
                + "&activityId=" + luckInfoRequset.getActivityId() + "&timestamp=" + luckInfoRequset.getTimestamp()
                + "&sign=" + sign;

        HttpManager.getHttpRequest(url, null, new MyStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    final LuckListResponse luckListResponse = JSONUtils.jsonString2Bean(response, LuckListResponse.class);
                    // "0000" is the success code checked by every handler in this activity; other
                    // codes are ignored here.
                    if ("0000".equals(luckListResponse.getResultCode())) {

                        // The text is built on a worker thread and posted back with
                        // SDHandlerUtil.runOnUiThread, because views may only be changed on the UI
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                StringBuffer result = new StringBuffer();
                                List<LuckListResponse.ResultBean> resultBeanList = luckListResponse.getResult();
                                if (resultBeanList != null) {
                                    // Reverses the response list in place, so entries are shown in
                                    // the opposite order from the server's.
                                    Collections.reverse(resultBeanList);
                                    for (int i = 0; i < resultBeanList.size(); i++) {
                                        LuckListResponse.ResultBean resultBean = resultBeanList.get(i);
                                        // Each entry reads as the user name, the Chinese phrase
                                        // for "won prize", the award name in quotes, then the
                                        // time, with spaces as separators.
                                        result = result.append(resultBean.getUserName()).append("获得奖品“").append(resultBean.getAwardName()).append("”    ").append(resultBean.getLastUpdated()).append("    ");
                                        // The length is checked after each append, so the text can
                                        // pass 2000 characters by one entry: at 1980 characters, a
                                        // 60-character entry gives 2040 before the loop stops.
                                        if (result.toString().length() > 2000) {
                                            break;
                                        }
                                    }
                                    final String finalResult = result.toString();
                                    SDHandlerUtil.runOnUiThread(() -> mResultTv.setText(finalResult));
                                }
                            }
                        }).start();
                    }
                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * Starts a draw; the chain continues in startGame only when the token request succeeds.
     */
    public void rotation() {

        // Disabled before any check; every failure path below turns it back on, and on success
        // startGame does so.
        goBtn.setEnabled(false);
        // A size of 8 means getLuckInfo succeeded; otherwise no request is sent and the toast
        // reports that the wheel data is missing.
        if (strs.size() == 8) {
            RequsetTokenReq requsetTokenReq = new RequsetTokenReq();
            requsetTokenReq.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
            requsetTokenReq.setMsCode("android");
            requsetTokenReq.setTimestamp(System.currentTimeMillis());
            requsetTokenReq.setUserNo("" + userInfoBean.getId());

            String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(requsetTokenReq));

            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/auth/" + requsetTokenReq.getUserNo()
                    + "/requesttoken/?apiToken=" + requsetTokenReq.getApiToken()
                    + "&msCode=" + requsetTokenReq.getMsCode() + "&timestamp=" + requsetTokenReq.getTimestamp()
                    + "&sign=" + sign;

            HttpManager.getHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    goBtn.setEnabled(true);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseResultResponse baseResultResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                        // On success, getResult carries the request token that startGame must send
                        // with the draw.
                        if ("0000".equals(baseResultResponse.getResultCode())) {
                            startGame(baseResultResponse.getResult());
                        } else {
                            goBtn.setEnabled(true);
                            PanFailDialogFragment panFailDialogFragment = new PanFailDialogFragment();
                            // The dialog is shown only while the activity is alive, and any
                            // exception from show is caught so the callback cannot crash.
                            if (!LuckPanActivity.this.isFinishing()) {
                                try{
                                    panFailDialogFragment.show(getSupportFragmentManager(), panFailDialogFragment.getTag());
                                }catch (Exception e){

                                }
                            }
                        }
                    } catch (JSONException e) {
                        goBtn.setEnabled(true);
                    }
                }
            });

        } else {
            Toast.makeText(this, "获取转盘信息失败", Toast.LENGTH_LONG).show();
            goBtn.setEnabled(true);
        }
    }

    /**
     * Second step of a draw: it exchanges the request token from rotation for the result, and
     * sends activityId "1" like the other wheel requests.
     */
    private void startGame(String requestToken) {
        RequsetTokenReq requsetTokenReq = new RequsetTokenReq();
        requsetTokenReq.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        requsetTokenReq.setTimestamp(System.currentTimeMillis());
        requsetTokenReq.setUserNo("" + userInfoBean.getId());
        requsetTokenReq.setActivityId("1");
        requsetTokenReq.setRequestToken(requestToken);

        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(requsetTokenReq));

        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + requsetTokenReq.getUserNo()
                + "/drawturntable/result?apiToken=" + requsetTokenReq.getApiToken()
                + "&timestamp=" + requsetTokenReq.getTimestamp()
                + "&requestToken=" + requestToken
                + "&activityId=" + requsetTokenReq.getActivityId()
                + "&sign=" + sign;

        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                goBtn.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    // The button is enabled again as soon as the response arrives, before parsing,
                    // so even a parse failure leaves it usable.
                    goBtn.setEnabled(true);
                    ResultResponse baseResultResponse = JSONUtils.jsonString2Bean(response, ResultResponse.class);
                    if ("0000".equals(baseResultResponse.getResultCode())) {
                        if (baseResultResponse.getResult() != null) {
                            // Prize ids from the server start at 1 while slots start at 0: id 3
                            // rotates to slot 2, the prize at strs index 2.
                            luckPanLayout.rotate(baseResultResponse.getResult().getId() - 1, 100);
                        } else {
                            // A success code without a result is handled the same way as a failure
                            // code: the fail dialog opens and the wheel does not turn.
                            PanFailDialogFragment panFailDialogFragment = new PanFailDialogFragment();
                            panFailDialogFragment.show(getSupportFragmentManager(), "assdad");
                        }
                    } else {
                        PanFailDialogFragment panFailDialogFragment = new PanFailDialogFragment();
                        panFailDialogFragment.show(getSupportFragmentManager(), "assdad");
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    @Override
    public void endAnimation(int position) {
        // The animation can end after the user has left, so no fragment is shown on a finishing
        // activity.
        if (!isFinishing()) {
            if (strs != null && strs.size() == 8) {
                PanDialogFragment panDialogFragment = new PanDialogFragment();
                if (!isFinishing()) {
                    panDialogFragment.show(getSupportFragmentManager(), panDialogFragment.getTag());
                    // The user info is fetched again after each completed spin, once the prize
                    // dialog has been shown.
                    getUserInfo();
                }
            }
        }
    }


    /**
     * Unlike the wheel requests, the signature here comes from a parameter map, and the map itself
     * is passed as the request parameters instead of being written into the URL.
     */
    public void getUserInfo() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/userinfo/" + UserInfoManager.getInstance().getUserInfoBean().getId();
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // A missing token is sent as an empty string instead of failing on replace.
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        // userId is merged in before signing, so it is part of the signed parameters.
        paramMap.putAll(params);
        // The signature is computed before the "sign" key is added, so it never covers itself.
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
                    if ("0000".equals(userInfoRespone.getResultCode())) {
                        // The result is handed to UserInfoManager; the userInfoBean field read in
                        // onCreate is not reassigned here.
                        UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getResult());
                    }
                } catch (JSONException e) {
                }

            }
        });
    }

}
