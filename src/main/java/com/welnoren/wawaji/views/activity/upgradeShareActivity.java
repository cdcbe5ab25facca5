/*
 * Shows a level-up screen built from a levelRsp.ResultBean passed in the intent, and lets the user
 * share it or close it. onCreate binds the views through ButterKnife, fills the icon, title and
 * coin reward from the bean, and wires three click handlers. Each of the two share buttons builds
 * the same web link card, logs an analytics event and starts a share to a different platform. The
 * screen finishes once a share returns a result, an error or a cancel, and the close icon finishes
 * it directly.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.stat.StatService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welnoren.wawaji.R;

import java.util.Properties;

import welnoren.com.commentlib.model.levelRsp;

public class upgradeShareActivity extends AppCompatActivity {


    /**
     * Level data from the "level" parcelable extra; it is null when the extra is absent, and the
     * layout then keeps its default content.
     */
    private levelRsp.ResultBean bean;
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have both run.
     */
    @BindView(R.id.share_wx_ll)
    LinearLayout shareWxLl;
    @BindView(R.id.share_friends_wx_ll)
    LinearLayout shareFriendsWxLl;
    @BindView(R.id.share_close_iv)
    ImageView shareCloseIv;
    @BindView(R.id.grade_iv)
    ImageView gradeIv;
    @BindView(R.id.star_bg_iv)
    ImageView starBgIv;
    @BindView(R.id.grade_yellow_start_iv)
    ImageView gradeYellowStartIv;
    @BindView(R.id.grade_white_start_iv)
    ImageView gradeWhiteStartIv;
    @BindView(R.id.grade_tv)
    TextView gradeTv;
    @BindView(R.id.grade_gift_coin_iv)
    ImageView gradeGiftCoinIv;
    @BindView(R.id.grade_gift_coin_tv)
    TextView gradeGiftCoinTv;
    @BindView(R.id.info_ll)
    LinearLayout infoLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_share);
        // bind must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);

        bean = getIntent().getParcelableExtra("level");
        // Each part of the bean is checked on its own: an empty icon URL skips the image load and
        // an empty name skips the title, leaving layout defaults.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getLevelIcon())) {
                Glide.with(this).load(bean.getLevelIcon()).into(gradeIv);
            }
            if (!TextUtils.isEmpty(bean.getLevelName())) {
                gradeTv.setText("恭喜你升到" + bean.getLevelName() + "啦！");
            }

            // For a non-null bean the coin reward is always shown; for example, an increase of 50
            // reads "+50".
            gradeGiftCoinTv.setText("+" + bean.getIncreaseCoins());
        }

        // Closing simply finishes the screen, with no share or event logged.
        shareCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Share to the WEIXIN platform: builds a web card with a title based on app_brand, a fixed
        // description and the share_logo thumbnail.
        shareWxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(upgradeShareActivity.this, R.mipmap.share_logo);
                String url = "http://wawaji.example/app";
                UMWeb web = new UMWeb(url);
                web.setTitle("我在【" + getResources().getString(R.string.app_brand) + "】又升级了");//标题
                web.setDescription("和我一起战斗吧！简单易抓，娃娃快递到家");//描述
                web.setThumb(image);

                // Analytics failures are caught and ignored, so they can never stop the share
                // below from starting.
                try {
                    Properties eventProperties = new Properties();
                    eventProperties.setProperty("name", "抓取成功分享");
                    // type tells this button apart from the circle share, which sends the same
                    // event name with type circle.
                    eventProperties.setProperty("type", "friend");
                    eventProperties.setProperty("url", "http://wawaji.example/app");
                    StatService.trackCustomKVEvent(upgradeShareActivity.this, "upgrade_share_click", eventProperties);
                } catch (Exception e) {

                }

                // Every outcome other than start finishes the screen, so after sharing, failing or
                // cancelling the user returns to the screen underneath.
                new ShareAction(upgradeShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                finish();

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                finish();

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                finish();
                            }
                        })
                        .share();
            }
        });


        // Share to WEIXIN_CIRCLE. It differs from the button above by logging before it builds the
        // card and by adding a text body to the share.
        shareFriendsWxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Properties eventProperties = new Properties();
                    eventProperties.setProperty("name", "抓取成功分享");
                    eventProperties.setProperty("type", "circle");
                    eventProperties.setProperty("url", "http://wawaji.example/app");
                    StatService.trackCustomKVEvent(upgradeShareActivity.this, "upgrade_share_click", eventProperties);
                } catch (Exception e) {

                }

                UMImage image = new UMImage(upgradeShareActivity.this, R.mipmap.share_logo);
                String url = "http://wawaji.example/app";
                UMWeb web = new UMWeb(url);
                web.setTitle("我在【" + getResources().getString(R.string.app_brand) + "】又升级了");//标题
                web.setDescription("和我一起战斗吧！简单易抓，娃娃快递到家");//描述
                web.setThumb(image);


                // Uses the same finishing callback as the other share, so the screen closes
                // whatever the outcome.
                new ShareAction(upgradeShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .withText("hello")
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                finish();

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                finish();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                finish();
                            }
                        })
                        .share();
            }
        });

    }
}
