/*
 * Shows an eight-slot prize wheel with its rules, a prize list and a scrolling list of recent
 * wins. On create it checks the stored user, wires the buttons and both lists, then requests the
 * wheel setup and the win records. The setup reply fills strs, awardID and PhotoPaths in the same
 * order, labels the pan, and starts a chained image load that hands all eight bitmaps to the pan.
 * Tapping go posts a spin request, and the returned award id is matched in awardID to choose the
 * slot the pan turns to. When the animation ends, that slot's name and bitmap are shown in a
 * dialog and the user profile is reloaded.
 */
package com.welnoren.wawaji.views.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.welnoren.wawaji.respone.LuckInfoNewRequset;
import com.welnoren.wawaji.respone.LuckInfoNewRsp;
import com.welnoren.wawaji.respone.StartPanRsp;
import com.welnoren.wawaji.respone.UserInfoRsp;
import com.welnoren.wawaji.views.adapter.PanGiftListAdapter;
import com.welnoren.wawaji.views.adapter.ShopHomeInfoAdapter;
import com.welnoren.wawaji.views.fragment.PanFailNewDialogFragment;
import com.welnoren.wawaji.views.fragment.PanNewDialogFragment;
import com.welnoren.wawaji.views.widget.AutoPollRecyclerView;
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
import welnoren.com.commentlib.model.LuckInfoRequset;
import welnoren.com.commentlib.model.LuckListResponse;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.signUtil;

public class LuckPanNewActivity extends AppCompatActivity implements LuckPanLayout.AnimationEndListener {
    private LuckPanLayout luckPanLayout;
    private ImageView goBtn;
    /**
     * Prize names in server order, indexed like awardID, PhotoPaths and images; a size of 8 is the
     * readiness check used by rotation and endAnimation.
     */
    private List<String> strs;
    private RotatePan rotatePan;
    /**
     * Prize image URLs in the same order as strs; addImage walks it by index.
     */
    private List<String> PhotoPaths;
    /**
     * Bitmaps in load order, which matches PhotoPaths because each load starts only after the
     * previous one has finished.
     */
    private List<Bitmap> images;
    private PanGiftListAdapter adapter;
    UserInfoBean userInfoBean;
    RecyclerView giftDetailRv;
    private AutoPollRecyclerView infoRecyclerView;
    private ShopHomeInfoAdapter shopHomeInfoAdapter;
    private TextView mRule;
    private int requestSize;
    /**
     * Award ids parallel to strs; the index of the id the server returns is the slot the pan
     * rotates to.
     */
    private List<String> awardID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_new);
        requestSize = 0;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));
        }
        strs = new ArrayList<>();
        awardID = new ArrayList<>();
        PhotoPaths = new ArrayList<>();
        luckPanLayout = findViewById(R.id.luckpan_layout);
        // Registers this activity so the pan calls endAnimation with the slot where a spin
        // stopped.
        luckPanLayout.setAnimationEndListener(this);
        goBtn = findViewById(R.id.go);
        mRule = findViewById(R.id.rule_tv);
        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // Every request below signs with the user's token, so without a user or token the screen
        // closes before any listener is set or request is sent.
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getApiToken())) {
            Toast.makeText(LuckPanNewActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // rotation disables this button itself and re-enables it once the spin request is
        // answered.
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
        giftDetailRv = findViewById(R.id.gift_detail_rv);
        giftDetailRv.setNestedScrollingEnabled(false);
        adapter = new PanGiftListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(LuckPanNewActivity.this, LinearLayoutManager.VERTICAL, false);
        giftDetailRv.setLayoutManager(manager);
        giftDetailRv.setAdapter(adapter);
        infoRecyclerView = findViewById(R.id.gift_auto_view);
        LinearLayoutManager infoLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        infoRecyclerView.setLayoutManager(infoLayoutManager);
        shopHomeInfoAdapter = new ShopHomeInfoAdapter(this);
        infoRecyclerView.setAdapter(shopHomeInfoAdapter);
        infoRecyclerView.setNestedScrollingEnabled(false);
        // Both requests run independently; only the wheel setup fills the lists that rotation and
        // endAnimation depend on.
        getLuckInfo();
        getLuckList();
    }

    public void getLuckInfo() {
        // GETs the wheel for activity 2; the lists are filled only when the reply carries exactly
        // eight awards, otherwise they stay empty and rotation refuses to spin.
        LuckInfoNewRequset luckInfoRequset = new LuckInfoNewRequset();
        // The stored token carries a "Bearer " prefix, which is stripped before it is signed and
        // sent.
        luckInfoRequset.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        luckInfoRequset.setActivityId(2L);
        luckInfoRequset.setTimestamp(System.currentTimeMillis());
        luckInfoRequset.setUserNo("" + userInfoBean.getId());
        // The signature covers the JSON form of the request object, so the query fields below must
        // carry the same values that were set on it.
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(luckInfoRequset));
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/roulette/" + userInfoBean.getId() + "/roulette/?apiToken=" + luckInfoRequset.getApiToken()
                + "&activityId=" + luckInfoRequset.getActivityId() + "&timestamp=" + luckInfoRequset.getTimestamp()
                + "&sign=" + sign;
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LuckInfoNewRsp luckInfoResponse = JSONUtils.jsonString2Bean(response, LuckInfoNewRsp.class);
                    if (mRule != null && luckInfoResponse != null) {
                        mRule.setText(luckInfoResponse.getResult().getRules());
                        List<LuckInfoNewRsp.ResultBean.AwardEntityListBean> resultBeans = luckInfoResponse.getResult().getAwardEntityList();
                        // Only an award list of exactly eight entries is used, matching the eight
                        // slots of the pan.
                        if (resultBeans != null && resultBeans.size() == 8) {
                            List<String> itemStrs = new ArrayList<>();
                            for (LuckInfoNewRsp.ResultBean.AwardEntityListBean resultBean : resultBeans) {
                                // Each award appends to all four lists at the same index, which
                                // keeps a slot's name, id, label and image aligned.
                                strs.add(resultBean.getName());
                                awardID.add(resultBean.getAwardId());
                                itemStrs.add(resultBean.getItem());
                                PhotoPaths.add(resultBean.getImage());
                            }
                            if (PhotoPaths != null && PhotoPaths.size() == 8) {
                                images = new ArrayList<>();
                                // Only the first image is requested here; each finished load in
                                // addImage starts the next one.
                                addImage(0, PhotoPaths.get(0));
                            }
                            if (itemStrs != null && itemStrs.size() == 8) {
                                // The pan is labelled with each award's item text, while strs
                                // keeps the names shown in the result dialog.
                                luckPanLayout.setStr(itemStrs.toArray(new String[itemStrs.size()]));
                            }
                            adapter.setData(resultBeans);
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(LuckPanNewActivity.this, "获取转盘信息失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Loads the prize images one after another; once all eight are loaded they are handed to the pan.
     */
    public void addImage(final int position, String url) {
        // Nothing is loaded once the activity is finishing, which also ends the chain at that
        // point.
        if (!isFinishing()) {
            Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        images.add(resource);

                        if (PhotoPaths != null) {
                            // Loading the next slot only from this callback keeps images in
                            // PhotoPaths order; for example slot 3 ready starts slot 4, and after
                            // slot 7 the test 8 < 8 fails and the chain stops.
                            if ((position + 1) < PhotoPaths.size()) {
                                addImage(position + 1, PhotoPaths.get(position + 1));
                            }
                        }
                    }
                    // Checked after every callback, but true only once, when the eighth bitmap
                    // arrives.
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
     * 获取中奖信息
     */
    public void getLuckList() {
        // Same signing scheme as getLuckInfo, but built with the shared-library request type,
        // which takes the activity id as the string "2".
        LuckInfoRequset luckInfoRequset = new LuckInfoRequset();
        luckInfoRequset.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        luckInfoRequset.setActivityId("2");
        luckInfoRequset.setTimestamp(System.currentTimeMillis());
        luckInfoRequset.setUserNo("" + userInfoBean.getId());
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(luckInfoRequset));
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + luckInfoRequset.getUserNo() + "/drawturntable/records?apiToken=" + luckInfoRequset.getApiToken()
                + "&activityId=" + luckInfoRequset.getActivityId() + "&timestamp=" + luckInfoRequset.getTimestamp()
                + "&sign=" + sign;
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    LuckListResponse luckListResponse = JSONUtils.jsonString2Bean(response, LuckListResponse.class);
                    // Only result code "0000" counts as success; any other code leaves the winners
                    // list unchanged.
                    if ("0000".equals(luckListResponse.getResultCode())) {
                        List<LuckListResponse.ResultBean> resultBeanList = luckListResponse.getResult();
                        if (resultBeanList != null) {
                            // Reversed in place, so the adapter shows the records in the opposite
                            // order to the server's.
                            Collections.reverse(resultBeanList);
                            shopHomeInfoAdapter.setData(resultBeanList);
                            // With two or fewer records the auto-scroll is stopped; three or more
                            // start it.
                            if (resultBeanList != null && resultBeanList.size() <= 2) {
                                infoRecyclerView.stop();
                            } else {
                                infoRecyclerView.start();
                            }
                        }
                    }
                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * 转动转盘
     */
    public void rotation() {
        // Disabled first so taps made while a spin request is pending send nothing more; every
        // branch below turns it back on.
        goBtn.setEnabled(false);
        // Eight names means getLuckInfo succeeded and awardID holds all slot ids.
        if (strs.size() == 8) {
            LuckInfoNewRequset luckInfoRequset = new LuckInfoNewRequset();
            luckInfoRequset.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
            luckInfoRequset.setActivityId(2L);
            luckInfoRequset.setTimestamp(System.currentTimeMillis());
            luckInfoRequset.setUserNo("" + userInfoBean.getId());
            String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(luckInfoRequset));
            // Same URL as the wheel setup, but sent as a POST, which requests a spin.
            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/roulette/" + userInfoBean.getId() + "/roulette/?apiToken=" + luckInfoRequset.getApiToken()
                    + "&activityId=" + luckInfoRequset.getActivityId() + "&timestamp=" + luckInfoRequset.getTimestamp()
                    + "&sign=" + sign;
            HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    goBtn.setEnabled(true);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        StartPanRsp startPanRsp = JSONUtils.jsonString2Bean(response, StartPanRsp.class);
                        // Re-enabled as soon as a reply parses, before the pan has finished
                        // turning.
                        goBtn.setEnabled(true);
                        if ("0000".equals(startPanRsp.getResultCode())) {
                            // Linear search for the won award; for example an id at index 5 calls
                            // rotate(5, 10), and an id that matches nothing leaves the pan still.
                            for (int i = 0; i < awardID.size(); i++) {
                                if (awardID.get(i).equals(startPanRsp.getResult().getAwardId())) {
                                    luckPanLayout.rotate(i, 10);
                                }
                            }
                        } else {
                            // Any result code other than "0000" shows the failure dialog instead
                            // of spinning.
                            PanFailNewDialogFragment panFailDialogFragment = new PanFailNewDialogFragment();
                            try {
                                // The dialog is shown only while the activity is not finishing,
                                // and any exception from show is swallowed.
                                if (!isFinishing()) {
                                    panFailDialogFragment.show(getSupportFragmentManager(), panFailDialogFragment.getTag());
                                }
                            } catch (Exception e) {

                            }
                        }
                    } catch (JSONException e) {
                        goBtn.setEnabled(true);
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            Toast.makeText(LuckPanNewActivity.this, "获取转盘信息失败", Toast.LENGTH_LONG).show();
            goBtn.setEnabled(true);
        }
    }

    @Override
    public void endAnimation(int position) {
        // position is the slot the pan stopped at; its name and bitmap come from the same index in
        // strs and images.
        if (!isFinishing() && strs != null && strs.size() == 8) {
            PanNewDialogFragment panDialogFragment = new PanNewDialogFragment();
            if (!isFinishing()) {
                panDialogFragment.setInfo(strs.get(position), images.get(position));
                panDialogFragment.show(getSupportFragmentManager(), panDialogFragment.getTag());
                // Each shown win reloads the user profile from the server.
                getUserInfo();
            }
        }
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        // userId is merged into paramMap below, so it is both sent and covered by the signature.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/userinfo/" + UserInfoManager.getInstance().getUserInfoBean().getId();
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // The token is optional here; an empty string is sent when none is stored.
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));

        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.putAll(params);
        // The signature is computed over all fields first and added afterwards, so it is not part
        // of its own input.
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
                    // Only result code "0000" updates the stored user; other codes and parse
                    // errors leave it unchanged.
                    if ("0000".equals(userInfoRespone.getResultCode())) {
                        UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getResult());
                    }
                } catch (JSONException e) {

                }
            }
        });

    }

}
