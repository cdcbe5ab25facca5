/*
 * Drives a coin-tree screen: it loads the signed-in user's tree from the server, draws its growth
 * stage, coin icons, share floors and harvest and watering countdowns, and lets the user sow,
 * water, harvest and share. onCreate calls getTreeInfo. That call goes to getTreeSeeds when the
 * user has no tree, which fills the sow button and coinSeedID, and otherwise to setTreeInfo, which
 * stores coinTreeId and sets the pickEnable and WaterEnable flags. Clicks arrive in onViewClicked,
 * which checks those flags or the sow label text before calling buySeed, pickTree, feedWater or
 * the share flow that ends in ShareResult. Every request puts the API token, with its "Bearer "
 * prefix removed, and the user id in the query string, and treats result code "0000" as success;
 * most successes repaint the screen by calling getTreeInfo again.
 */
package com.welnoren.wawaji.views.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.TreeInfoRsp;
import com.welnoren.wawaji.respone.TreeSeedsRsp;
import com.welnoren.wawaji.respone.userTreeEntity;
import com.welnoren.wawaji.views.widget.SnapUpCountDownTimerView;

import java.util.Date;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

import welnoren.com.commentlib.base.BaseResponse;
import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.umeng.UmengSocialManager;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SystemUtil;

public class TreeActivity extends BaseAppActivity {
    /**
     * Gates the watering button in onViewClicked. setTreeInfo sets it true only when the
     * next-water time has passed or its countdown finishes; it is cleared by the status-2 branch
     * and after a successful harvest.
     */
    private boolean WaterEnable;
    /**
     * Gates the harvest button in onViewClicked, under the same rules as WaterEnable but driven by
     * the next-harvest time and the RushBuyCountDownTimerView countdown.
     */
    private boolean pickEnable;
    /**
     * The eight coin images, treeCoinIv1 to treeCoinIv8. setTreeInfo shows the first N of them,
     * where N is the coin count it derives; every other path hides all eight.
     */
    @BindView(R.id.tree_coin_iv1)
    ImageView treeCoinIv1;
    @BindView(R.id.tree_coin_iv2)
    ImageView treeCoinIv2;
    @BindView(R.id.tree_coin_iv3)
    ImageView treeCoinIv3;
    @BindView(R.id.tree_coin_iv4)
    ImageView treeCoinIv4;
    @BindView(R.id.tree_coin_iv5)
    ImageView treeCoinIv5;
    @BindView(R.id.tree_coin_iv6)
    ImageView treeCoinIv6;
    @BindView(R.id.tree_coin_iv7)
    ImageView treeCoinIv7;
    @BindView(R.id.tree_coin_iv8)
    ImageView treeCoinIv8;
    /**
     * Three floor images that setTreeInfo shows one by one for each share made today, up to three.
     */
    @BindView(R.id.floor_iv1)
    ImageView floorIv1;
    @BindView(R.id.floor_iv2)
    ImageView floorIv2;
    @BindView(R.id.floor_iv3)
    ImageView floorIv3;
    /**
     * Harvest countdown. It is shown inside treePickTimeLl only while the next harvest time is
     * still ahead.
     */
    @BindView(R.id.RushBuyCountDownTimerView)
    SnapUpCountDownTimerView RushBuyCountDownTimerView;
    @BindView(R.id.share_num_tv)
    TextView shareNumTv;
    @BindView(R.id.sow_price_tv)
    TextView sowPriceTv;
    @BindView(R.id.gain_info_ll)
    LinearLayout gainInfoLl;
    @BindView(R.id.tree_pick_time_ll)
    LinearLayout treePickTimeLl;
    @BindView(R.id.tree_pick_tv)
    TextView treePickTv;
    @BindView(R.id.tree_watering_time_ll)
    LinearLayout treeWateringTimeLl;
    @BindView(R.id.tree_watering_tv)
    TextView treeWateringTv;
    @BindView(R.id.title_bar_rl)
    RelativeLayout titleBarRl;
    @BindView(R.id.tree_share_info_tv)
    TextView treeShareInfoTv;
    @BindView(R.id.tree_share_tv)
    TextView treeShareTv;
    @BindView(R.id.tree_share_title_tv)
    TextView treeShareTitleTv;
    /**
     * Watering countdown, handled exactly like RushBuyCountDownTimerView but for the next-water
     * time.
     */
    @BindView(R.id.watering_timer_view)
    SnapUpCountDownTimerView wateringTimerView;
    @BindView(R.id.tree_watering_info_tv)
    TextView treeWateringInfoTv;
    @BindView(R.id.tree_watering_title_tv)
    TextView treeWateringTitleTv;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.coin_all_tv)
    TextView coinAllTv;
    @BindView(R.id.tree_pick_title_tv)
    TextView treePickTitleTv;
    @BindView(R.id.tree_pick_info_tv)
    TextView treePickInfoTv;
    @BindView(R.id.tree_litter_iv)
    ImageView treeLitterIv;
    @BindView(R.id.tree_empty_bg)
    ImageView treeEmptyBg;
    /**
     * Holds the seed price. It is shown only while a seed can still be bought and hidden once the
     * label reads as sown.
     */
    @BindView(R.id.sow_price_ll)
    LinearLayout sowPriceLl;
    @BindView(R.id.sow_info_tv)
    TextView sowInfoTv;
    /**
     * The sow button itself. Its label in sowInfoTv doubles as the state that onViewClicked checks
     * to choose between buying a seed and showing a hint.
     */
    @BindView(R.id.sow_rl)
    LinearLayout sowRl;
    /**
     * Id of the user's tree, taken from the tree response in setTreeInfo. It is a boxed Long so
     * that null can mean no tree has been rendered yet; feedWater, pickTree and ShareResult check
     * for null and show a toast instead of sending a request.
     */
    private     Long coinTreeId;
    /**
     * Seed id taken from the first entry of the seed list in getTreeSeeds. buySeed puts it in its
     * URL; until that list loads, the field holds the long default 0.
     */
    private long coinSeedID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree);
        ButterKnife.bind(this);
        setHeadVisibility(View.GONE);
        // From Lollipop on, the placeholder status-bar layout is hidden and the title bar is given
        // a top margin equal to the status bar height, so the title bar sits just below the system
        // bar instead of under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout linear_bar = findViewById(R.id.status_bar_ll);
            linear_bar.setVisibility(View.GONE);
            int statusHeight = SystemUtil.getStatusBarHeight(this);
            RelativeLayout titleBar = findViewById(R.id.title_bar_rl);
            SystemUtil.setViewMargin(titleBar, 0, statusHeight, 0, 0);
        }


            // The back button is wired by hand because btn_back is not among the ids in the
            // @OnClick list on onViewClicked.
            findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        // The first load. The tree, the buttons and the sow panel are all filled in from this one
        // response and the calls it triggers.
        getTreeInfo();
    }

    /**
     * Fetches the list of seeds that can be bought and turns the sow button into a buy button
     * priced by the first seed. It is called from getTreeInfo when there is no tree and from
     * setTreeInfo when the tree has status 2. If the user info or token is missing, no request is
     * made and a short error toast is shown.
     */
    private void getTreeSeeds() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null&&userInfoBean.getApiToken()!=null) {

            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/listcoinseeds?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", "")+"&userId="+UserInfoManager.getInstance().getUserInfoBean().getId();
            // A network failure produces no toast and no change to the screen.
            HttpManager.getHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // The response arrives asynchronously, so this check stops the views being
                        // touched after the activity has started finishing.
                        if(!isFinishing()) {
                            TreeSeedsRsp treeresponse = JSONUtils.jsonString2Bean(response, TreeSeedsRsp.class);
                            if("0000".equals(treeresponse.getResultCode())) {
                                // Only the first seed in the result list is used. Its price is
                                // shown after an "X", so a price of 10 reads "X10", and its id is
                                // kept for buySeed.
                                sowPriceTv.setText("X"+treeresponse.getResult().get(0).getCoinPrice());
                                sowPriceLl.setVisibility(View.VISIBLE);
                                // This label text is what onViewClicked compares against. Any text
                                // other than the sown label makes a click on sowRl call buySeed.
                                sowInfoTv.setText("去播种");
                                sowInfoTv.setTextColor(Color.parseColor("#5DC95C"));
                                sowRl.setBackground(TreeActivity.this.getResources().getDrawable(R.drawable.corners_12_white_bg));
                                coinSeedID=treeresponse.getResult().get(0).getCoinSeedId();
                            }else{
                                Toast.makeText(TreeActivity.this, treeresponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        }else{
            Toast.makeText(this, "获取信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws a tree response on screen. It is used both for a refresh in getTreeInfo and for the
     * purchase reply in buySeed. It does nothing while finishing or when the result is null. It
     * then stores coinTreeId and the totals and takes one of two branches: status 2 draws an empty
     * plot, and any other status computes the countdowns, the growth stage and the share floors.
     */
    private void setTreeInfo(TreeInfoRsp treeInfo) {
        if(!isFinishing()&&treeInfo.getResult()!=null) {
            TreeInfoRsp.ResultBean.UserCoinTreeVOBean userCoinTreeVOBean = treeInfo.getResult().getUserCoinTreeVO();
            coinTreeId = treeInfo.getResult().getUserCoinTreeVO().getUserCoinTreeId();

            coinAllTv.setText("共累计收获" + getResources().getString(R.string.money_name) + "："+treeInfo.getResult().getTotalHarvestCoins());
            // The share count is shown out of 3, matching the three floor images drawn further
            // down.
            shareNumTv.setText("（今日分享 " + userCoinTreeVOBean.getShareTimes() + " / 3次）");
            // Status 2 is drawn like the case with no tree: both buttons are greyed and disabled,
            // every coin, sapling and floor image is hidden, and the seed list is loaded again so
            // the user can sow.
            if (userCoinTreeVOBean.getStatus() == 2) {
                getTreeSeeds();
                treePickTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                treePickTimeLl.setVisibility(View.GONE);
                pickEnable = false;
                treeWateringTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                treeWateringTimeLl.setVisibility(View.GONE);
                WaterEnable = false;
                treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
                treeLitterIv.setVisibility(View.GONE);
                treeCoinIv1.setVisibility(View.GONE);
                treeCoinIv2.setVisibility(View.GONE);
                treeCoinIv3.setVisibility(View.GONE);
                treeCoinIv4.setVisibility(View.GONE);
                treeCoinIv5.setVisibility(View.GONE);
                treeCoinIv6.setVisibility(View.GONE);
                treeCoinIv7.setVisibility(View.GONE);
                treeCoinIv8.setVisibility(View.GONE);
                floorIv1.setVisibility(View.GONE);
                floorIv2.setVisibility(View.GONE);
                floorIv3.setVisibility(View.GONE);

            } else {


                // time() turns the next-harvest timestamp into the hours, minutes and seconds
                // left. All three are zero only when that moment has already passed or has just
                // arrived.
                userTreeEntity PickTime = time(userCoinTreeVOBean.getNextHarvestTime());
                if (PickTime.getHours() == 0 && PickTime.getMinutes() == 0 && PickTime.getSeconds() == 0) {
                    treePickTv.setBackgroundResource(R.drawable.corners_12_5dc95c_bg);
                    treePickTimeLl.setVisibility(View.GONE);
                    pickEnable = true;
                } else {
                    pickEnable = false;
                    treePickTimeLl.setVisibility(View.VISIBLE);
                    treePickTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                    // The countdown starts from the remaining time. When it reaches zero, its
                    // listener turns the harvest button green and enables it, so the user does not
                    // need to refresh the screen.
                    RushBuyCountDownTimerView.setTime(PickTime.getHours(), PickTime.getMinutes(), PickTime.getSeconds());
                    RushBuyCountDownTimerView.start();
                    RushBuyCountDownTimerView.setTimeDoneListener(new SnapUpCountDownTimerView.timeDoneListener() {

                        @Override
                        public void done() {
                            // The timer can fire after the user has left, so views and flags are
                            // only touched while the activity is still alive.
                            if (!isFinishing()) {
                                treePickTv.setBackgroundResource(R.drawable.corners_12_5dc95c_bg);
                                treePickTimeLl.setVisibility(View.GONE);
                                pickEnable = true;
                            }
                        }
                    });

                }

                // The same scheme as for harvesting, applied to the next-water timestamp,
                // wateringTimerView and WaterEnable.
                userTreeEntity WaterTime = time(userCoinTreeVOBean.getNextWaterTime());
                if (WaterTime.getHours() == 0 && WaterTime.getMinutes() == 0 && WaterTime.getSeconds() == 0) {
                    treeWateringTv.setBackgroundResource(R.drawable.corners_12_5dc95c_bg);
                    treeWateringTimeLl.setVisibility(View.GONE);
                    WaterEnable = true;
                } else {
                    WaterEnable = false;
                    treeWateringTimeLl.setVisibility(View.VISIBLE);
                    treeWateringTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                    wateringTimerView.setTime(WaterTime.getHours(), WaterTime.getMinutes(), WaterTime.getSeconds());
                    wateringTimerView.start();
                    wateringTimerView.setTimeDoneListener(new SnapUpCountDownTimerView.timeDoneListener() {

                        @Override
                        public void done() {
                            if (!isFinishing()) {
                                treeWateringTv.setBackgroundResource(R.drawable.corners_12_5dc95c_bg);
                                treeWateringTimeLl.setVisibility(View.GONE);
                                WaterEnable = true;
                            }
                        }
                    });
                }
                // The coins drawn on the tree are the grown coins minus today's shares, because
                // shares are drawn separately as floor images. For example, growCoins 6 with
                // shareTimes 2 gives 4: a big tree with four coin icons and two floors.
                int treeCoins=userCoinTreeVOBean.getGrowCoins()-userCoinTreeVOBean.getShareTimes();
                // Maps the coin count to a picture: 0 is bare ground, 1 a shoot, 2 a sapling, 3 a
                // big tree with no coins, and 4 to 8 a big tree showing that many coin icons,
                // filled in order from treeCoinIv1.
                switch (treeCoins) {
                    case 0:{
                        treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
                        treeLitterIv.setVisibility(View.GONE);
                        treeCoinIv1.setVisibility(View.GONE);
                        treeCoinIv2.setVisibility(View.GONE);
                        treeCoinIv3.setVisibility(View.GONE);
                        treeCoinIv4.setVisibility(View.GONE);
                        treeCoinIv5.setVisibility(View.GONE);
                        treeCoinIv6.setVisibility(View.GONE);
                        treeCoinIv7.setVisibility(View.GONE);
                        treeCoinIv8.setVisibility(View.GONE);
                    }
                    break;
                    case 1:{
                        treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
                        treeLitterIv.setVisibility(View.VISIBLE);
                        treeLitterIv.setImageResource(R.mipmap.tree_shoot);
                        treeCoinIv1.setVisibility(View.GONE);
                        treeCoinIv2.setVisibility(View.GONE);
                        treeCoinIv3.setVisibility(View.GONE);
                        treeCoinIv4.setVisibility(View.GONE);
                        treeCoinIv5.setVisibility(View.GONE);
                        treeCoinIv6.setVisibility(View.GONE);
                        treeCoinIv7.setVisibility(View.GONE);
                        treeCoinIv8.setVisibility(View.GONE);
                    }
                    break;
                    case 2:{
                        treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
                        treeLitterIv.setVisibility(View.VISIBLE);
                        treeLitterIv.setImageResource(R.mipmap.tree_sapling);
                        treeCoinIv1.setVisibility(View.GONE);
                        treeCoinIv2.setVisibility(View.GONE);
                        treeCoinIv3.setVisibility(View.GONE);
                        treeCoinIv4.setVisibility(View.GONE);
                        treeCoinIv5.setVisibility(View.GONE);
                        treeCoinIv6.setVisibility(View.GONE);
                        treeCoinIv7.setVisibility(View.GONE);
                        treeCoinIv8.setVisibility(View.GONE);
                    }
                    break;
                    case 3:{
                        treeEmptyBg.setImageResource(R.mipmap.tree_big);
                        treeLitterIv.setVisibility(View.GONE);
                        treeCoinIv1.setVisibility(View.GONE);
                        treeCoinIv2.setVisibility(View.GONE);
                        treeCoinIv3.setVisibility(View.GONE);
                        treeCoinIv4.setVisibility(View.GONE);
                        treeCoinIv5.setVisibility(View.GONE);
                        treeCoinIv6.setVisibility(View.GONE);
                        treeCoinIv7.setVisibility(View.GONE);
                        treeCoinIv8.setVisibility(View.GONE);
                    }
                    break;
                    case 4:{
                        treeEmptyBg.setImageResource(R.mipmap.tree_big);
                        treeLitterIv.setVisibility(View.GONE);
                        treeCoinIv1.setVisibility(View.VISIBLE);
                        treeCoinIv2.setVisibility(View.VISIBLE);
                        treeCoinIv3.setVisibility(View.VISIBLE);
                        treeCoinIv4.setVisibility(View.VISIBLE);
                        treeCoinIv5.setVisibility(View.GONE);
                        treeCoinIv6.setVisibility(View.GONE);
                        treeCoinIv7.setVisibility(View.GONE);
                        treeCoinIv8.setVisibility(View.GONE);
                    }
                    break;
                    case 5:{
                        treeEmptyBg.setImageResource(R.mipmap.tree_big);
                        treeLitterIv.setVisibility(View.GONE);
                        treeCoinIv1.setVisibility(View.VISIBLE);
                        treeCoinIv2.setVisibility(View.VISIBLE);
                        treeCoinIv3.setVisibility(View.VISIBLE);
                        treeCoinIv4.setVisibility(View.VISIBLE);
                        treeCoinIv5.setVisibility(View.VISIBLE);
                        treeCoinIv6.setVisibility(View.GONE);
                        treeCoinIv7.setVisibility(View.GONE);
                        treeCoinIv8.setVisibility(View.GONE);
                    }
                    break;
                    case 6:{
                        treeEmptyBg.setImageResource(R.mipmap.tree_big);
                        treeLitterIv.setVisibility(View.GONE);
                        treeCoinIv1.setVisibility(View.VISIBLE);
                        treeCoinIv2.setVisibility(View.VISIBLE);
                        treeCoinIv3.setVisibility(View.VISIBLE);
                        treeCoinIv4.setVisibility(View.VISIBLE);
                        treeCoinIv5.setVisibility(View.VISIBLE);
                        treeCoinIv6.setVisibility(View.VISIBLE);
                        treeCoinIv7.setVisibility(View.GONE);
                        treeCoinIv8.setVisibility(View.GONE);
                    }
                    break;
                    case 7:{
                        treeEmptyBg.setImageResource(R.mipmap.tree_big);
                        treeLitterIv.setVisibility(View.GONE);
                        treeCoinIv1.setVisibility(View.VISIBLE);
                        treeCoinIv2.setVisibility(View.VISIBLE);
                        treeCoinIv3.setVisibility(View.VISIBLE);
                        treeCoinIv4.setVisibility(View.VISIBLE);
                        treeCoinIv5.setVisibility(View.VISIBLE);
                        treeCoinIv6.setVisibility(View.VISIBLE);
                        treeCoinIv7.setVisibility(View.VISIBLE);
                        treeCoinIv8.setVisibility(View.GONE);
                    }
                    break;
                    case 8:{
                        treeEmptyBg.setImageResource(R.mipmap.tree_big);
                        treeLitterIv.setVisibility(View.GONE);
                        treeCoinIv1.setVisibility(View.VISIBLE);
                        treeCoinIv2.setVisibility(View.VISIBLE);
                        treeCoinIv3.setVisibility(View.VISIBLE);
                        treeCoinIv4.setVisibility(View.VISIBLE);
                        treeCoinIv5.setVisibility(View.VISIBLE);
                        treeCoinIv6.setVisibility(View.VISIBLE);
                        treeCoinIv7.setVisibility(View.VISIBLE);
                        treeCoinIv8.setVisibility(View.VISIBLE);
                    }
                    break;
                    default:{
                        // Counts above 8 are capped at all eight coin icons. A negative count,
                        // possible when shares exceed grown coins, falls back to the bare-ground
                        // look.
                        if(treeCoins>8){
                            treeEmptyBg.setImageResource(R.mipmap.tree_big);
                            treeLitterIv.setVisibility(View.GONE);
                            treeCoinIv1.setVisibility(View.VISIBLE);
                            treeCoinIv2.setVisibility(View.VISIBLE);
                            treeCoinIv3.setVisibility(View.VISIBLE);
                            treeCoinIv4.setVisibility(View.VISIBLE);
                            treeCoinIv5.setVisibility(View.VISIBLE);
                            treeCoinIv6.setVisibility(View.VISIBLE);
                            treeCoinIv7.setVisibility(View.VISIBLE);
                            treeCoinIv8.setVisibility(View.VISIBLE);
                        }else{
                            treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
                            treeLitterIv.setVisibility(View.GONE);
                            treeCoinIv1.setVisibility(View.GONE);
                            treeCoinIv2.setVisibility(View.GONE);
                            treeCoinIv3.setVisibility(View.GONE);
                            treeCoinIv4.setVisibility(View.GONE);
                            treeCoinIv5.setVisibility(View.GONE);
                            treeCoinIv6.setVisibility(View.GONE);
                            treeCoinIv7.setVisibility(View.GONE);
                            treeCoinIv8.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                // One floor image is shown for each share, so 2 shares show floors 1 and 2. More
                // than 3 shares show all three, and 0 or a negative count hides them all.
                switch (userCoinTreeVOBean.getShareTimes()) {
                    case 1:
                        floorIv1.setVisibility(View.VISIBLE);
                        floorIv2.setVisibility(View.GONE);
                        floorIv3.setVisibility(View.GONE);
                        break;
                    case 2:
                        floorIv1.setVisibility(View.VISIBLE);
                        floorIv2.setVisibility(View.VISIBLE);
                        floorIv3.setVisibility(View.GONE);
                        break;
                    case 3:
                        floorIv1.setVisibility(View.VISIBLE);
                        floorIv2.setVisibility(View.VISIBLE);
                        floorIv3.setVisibility(View.VISIBLE);
                        break;
                    default:{   if( userCoinTreeVOBean.getShareTimes()>3){
                        floorIv1.setVisibility(View.VISIBLE);
                        floorIv2.setVisibility(View.VISIBLE);
                        floorIv3.setVisibility(View.VISIBLE);}else {
                        floorIv1.setVisibility(View.GONE);
                        floorIv2.setVisibility(View.GONE);
                        floorIv3.setVisibility(View.GONE);
                    }}
                    break;
                }

            }


        }
    }



    /**
     * Splits the time left until nextTime (epoch milliseconds) into whole hours, minutes and
     * seconds, and drops any leftover milliseconds. Example: 3,725,400 ms ahead gives 1 hour
     * (3,600,000), then 2 minutes (120,000), then 5 seconds, with 400 ms dropped. Hours are not
     * wrapped at 24. A time in the past gives 0:0:0, which setTreeInfo reads as ready.
     */
    private userTreeEntity time(Long nextTime) {
        Date now = new Date();
        userTreeEntity userTreeEntity = new userTreeEntity();
        // The check is strict, but a nextTime equal to now also goes to the else branch and yields
        // all zeros from the division, so both cases enable the button.
        if (now.getTime() > nextTime) {
            userTreeEntity.setHours(0);
            userTreeEntity.setMinutes(0);
            userTreeEntity.setSeconds(0);
        } else {
            Long hours = (nextTime - now.getTime()) / (60 * 60 * 1000);
            Long minutes = ((nextTime - now.getTime()) - hours * 60 * 60 * 1000) / (60 * 1000);
            Long seconds = ((nextTime - now.getTime()) - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
            userTreeEntity.setHours(hours.intValue());
            userTreeEntity.setMinutes(minutes.intValue());
            userTreeEntity.setSeconds(seconds.intValue());
        }
        return userTreeEntity;
    }

    /**
     * The main refresh of the screen. It is called from onCreate and after a successful watering,
     * harvest or share report. With no tree, it shows only the total harvested and loads seeds for
     * sowing. With a tree, it hands the response to setTreeInfo and marks the sow button as sown.
     * If the user info or token is missing, nothing happens.
     */
    private void getTreeInfo() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null&&userInfoBean.getApiToken()!=null) {

            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/usercointree/" + UserInfoManager.getInstance().getUserInfoBean().getId() + "?apiToken=" + UserInfoManager.getInstance
                    ().getUserInfoBean().getApiToken().replace("Bearer ", "");
            HttpManager.getHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        if(!isFinishing()) {
                            TreeInfoRsp treeInfoRsp = JSONUtils.jsonString2Bean(response, TreeInfoRsp.class);
                            if("0000".equals(treeInfoRsp.getResultCode())) {
                                // A null tree object means nothing has been planted. setTreeInfo
                                // is skipped here because it reads fields of that object directly.
                                if (treeInfoRsp.getResult().getUserCoinTreeVO() == null) {
                                    coinAllTv.setText("共累计收获" + getResources().getString(R.string.money_name) + "："+treeInfoRsp.getResult().getTotalHarvestCoins());
                                    getTreeSeeds();

                                } else {
                                    setTreeInfo(treeInfoRsp);
                                    // After a tree is drawn, the sow button switches to its sown
                                    // look and label. From then on a click shows a watering hint
                                    // instead of buying another seed.
                                    sowPriceLl.setVisibility(View.GONE);
                                    sowInfoTv.setText("已播种");
                                    sowInfoTv.setTextColor(Color.WHITE);
                                    sowRl.setBackground(TreeActivity.this.getResources().getDrawable(R.drawable.corners_12_white_tran_bg));
                                }
                            }else{
                                Toast.makeText(TreeActivity.this, treeInfoRsp.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {

                    }
                }

            });


        }
    }

    /**
     * Sends the watering request for the current tree. Without coinTreeId it only shows a toast;
     * without user info or a token it does nothing. On success it calls getTreeInfo, which reads
     * the new next-water time from the server and so resets WaterEnable and the watering
     * countdown. A failed result code shows the server's message.
     */
    private void feedWater() {
        if (null == coinTreeId) {
            Toast.makeText(TreeActivity.this, "您还没有种树哦", Toast.LENGTH_SHORT).show();
        } else {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (userInfoBean != null&&userInfoBean.getApiToken()!=null) {
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/feedwater?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", "") + "&userCoinTreeId=" + coinTreeId + "&userId=" + userInfoBean.getId();
                HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if(!isFinishing()) {
                                TreeInfoRsp treeresponse = JSONUtils.jsonString2Bean(response, TreeInfoRsp.class);
                                if (treeresponse != null) {
                                    if ("0000".equals(treeresponse.getResultCode())) {
                                        getTreeInfo();
                                    } else {
                                        Toast.makeText(TreeActivity.this, treeresponse.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }

                });
            }

        }
    }

    /**
     * Dispatches clicks for the four views bound through ButterKnife. The sow button decides by
     * its label text; harvesting and watering check pickEnable and WaterEnable, which setTreeInfo
     * keeps current; sharing needs the storage permission first.
     */
    @Nullable
    @OnClick({R.id.sow_rl,R.id.tree_pick_tv, R.id.tree_share_tv, R.id.tree_watering_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sow_rl:
                // The label is the only state the sow button has. It is set to the sown text by
                // getTreeInfo and buySeed and to another text by getTreeSeeds, so a label left
                // unchanged keeps its layout-defined text.
                if("已播种".equals(sowInfoTv.getText())){
                    Toast.makeText(TreeActivity.this, "您已播种"+",浇水可以缩短收获时间噢！", Toast.LENGTH_SHORT).show();
                }else {
                    buySeed();
                }
            break;
            case R.id.tree_pick_tv:
                if (pickEnable) {
                    pickTree();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.money_name) + "还没有成熟，过一会再来摘取吧", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tree_share_tv:
               // Sharing goes ahead only when write-external-storage is already granted. Otherwise
               // the permission is requested with request code 0 and nothing is shared on this
               // tap, so the user taps again after granting.
               if(EasyPermissions.hasPermissions(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                   UmengSocialManager.openShareNoWx("摇钱树，获好礼", "每天丰收，大量金币，快邀请你的小伙伴一起来吧！",
                           "",
                           "http://share-host.example/h5/tree_share?appId="+getResources().getString(R.string.app_type)
                           ,
                           this,new UMShareListener() {
                               @Override
                               public void onStart(SHARE_MEDIA platform) {

                               }

                               // The share outcome is reported to the server: a finished share
                               // sends result 1, while an error or a cancel sends result 2.
                               @Override
                               public void onResult(SHARE_MEDIA platform) {
                                   ShareResult(1);
                               }

                               @Override
                               public void onError(SHARE_MEDIA platform, Throwable t) {
                                   ShareResult(2);
                               }

                               @Override
                               public void onCancel(SHARE_MEDIA platform) {
                                   ShareResult(2);
                               }
                           });
               }else{
                   EasyPermissions.requestPermissions(this, getResources().getString(R.string.app_brand) + "需要申请存储权限", 0, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
               }
                break;
            case R.id.tree_watering_tv:
                // While watering is locked, the tap only shows a hint toast; no request is sent.
                if (WaterEnable) {
                    feedWater();
                } else {
                    Toast.makeText(this, "您已经浇过水啦，过一会再来浇吧", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Buys the seed whose id getTreeSeeds stored and plants it. The reply is parsed as a tree
     * response and drawn directly through setTreeInfo, with no further getTreeInfo call. On
     * success the sow button is switched to sown first, so a second tap no longer buys. If the
     * user info or token is missing, an error toast is shown.
     */
    private void buySeed() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null&&userInfoBean.getApiToken()!=null) {

            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/coinseed/" +coinSeedID + "?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", "")+"&userId="+UserInfoManager.getInstance().getUserInfoBean().getId();
            HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {

                            TreeInfoRsp treeresponse = JSONUtils.jsonString2Bean(response, TreeInfoRsp.class);
                            if(!isFinishing()) {
                                if ("0000".equals(treeresponse.getResultCode())) {
                                    sowPriceLl.setVisibility(View.GONE);
                                    sowInfoTv.setText("已播种");
                                    sowInfoTv.setTextColor(Color.WHITE);
                                    sowRl.setBackground(TreeActivity.this.getResources().getDrawable(R.drawable.corners_12_white_tran_bg));
                                    setTreeInfo(treeresponse);
                                } else {
                                    Toast.makeText(TreeActivity.this, treeresponse.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                    } catch (JSONException e) {

                    }
                }
            });
        }else{
            Toast.makeText(this, "获取信息异常", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Harvests the current tree. It needs coinTreeId and user info, and shows a toast when either
     * is missing. On success it clears the screen to the harvested state and then calls
     * getTreeInfo, which repaints the tree, flags and countdowns from the server.
     */
    private void pickTree() {
        if (null == coinTreeId) {
            Toast.makeText(TreeActivity.this, "您还没有种树哦", Toast.LENGTH_SHORT).show();
        } else {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (userInfoBean != null&&userInfoBean.getApiToken()!=null) {
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/harvestcoin?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", "") + "&userId=" + UserInfoManager.getInstance().getUserInfoBean().getId() + "&userCoinTreeId=" + coinTreeId;
                HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            TreeInfoRsp treeresponse = JSONUtils.jsonString2Bean(response, TreeInfoRsp.class);
                            if(treeresponse!=null) {
                                if ("0000".equals(treeresponse.getResultCode())) {
                                    // Clearing the screen and both flags right away means the
                                    // harvest shows at once. The pick and water buttons also stay
                                    // locked until getTreeInfo returns the new tree state.
                                    treePickTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                                    treePickTimeLl.setVisibility(View.GONE);
                                    pickEnable = false;
                                    treeWateringTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                                    treeWateringTimeLl.setVisibility(View.GONE);
                                    WaterEnable = false;
                                    treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
                                    treeLitterIv.setVisibility(View.GONE);
                                    treeCoinIv1.setVisibility(View.GONE);
                                    treeCoinIv2.setVisibility(View.GONE);
                                    treeCoinIv3.setVisibility(View.GONE);
                                    treeCoinIv4.setVisibility(View.GONE);
                                    treeCoinIv5.setVisibility(View.GONE);
                                    treeCoinIv6.setVisibility(View.GONE);
                                    treeCoinIv7.setVisibility(View.GONE);
                                    treeCoinIv8.setVisibility(View.GONE);
                                    floorIv1.setVisibility(View.GONE);
                                    floorIv2.setVisibility(View.GONE);
                                    floorIv3.setVisibility(View.GONE);
                                    getTreeInfo();
                                } else {
                                    Toast.makeText(TreeActivity.this, treeresponse.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (JSONException e) {

                        }
                    }
                });
            }else{
                Toast.makeText(this, "获取信息异常", Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Reports a share outcome for the current tree, where result is 1 for a finished share and 2
     * for an error or a cancel. Success code "0000" triggers getTreeInfo, so the share count,
     * floor images and coin count update. Any other code shows a generic share-failed toast, and
     * no tree or no user info shows a toast instead of sending a request.
     */
    private void ShareResult(int result) {

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null&&userInfoBean.getApiToken()!=null) {
            if (null == coinTreeId) {
                Toast.makeText(TreeActivity.this, "您还没有种树哦", Toast.LENGTH_SHORT).show();
            } else {
                // The URL carries the token, user id, a fixed type of 1, the outcome code and the
                // tree id.
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/sharecallback?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", "") + "&userId=" + UserInfoManager.getInstance().getUserInfoBean().getId() + "&type=1&result=" + result + "&userCoinTreeId=" + coinTreeId;
                HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseResponse treeresponse = JSONUtils.jsonString2Bean(response, BaseResponse.class);
                            if(treeresponse!=null) {
                                if ("0000".equals(treeresponse.getResultCode())) {
                                    getTreeInfo();
                                } else {
                                    Toast.makeText(TreeActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }
                });
            }

        }else{
            Toast.makeText(this, "获取信息异常", Toast.LENGTH_SHORT).show();
        }
    }


}
