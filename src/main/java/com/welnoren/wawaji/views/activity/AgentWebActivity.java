/*
 * Hosts a web page in an AgentWeb-backed screen whose URL and share option come from the launching
 * intent through getUrl. OverrideUrlLoading routes the links the page tries to open: http and
 * https links stay in the view, openRoom links fetch a room over a signed request and jump to the
 * doll screen, and other schemes go to the system. The header's right icon is shown only when
 * sharing is enabled, and it opens a share sheet once storage permission is held.
 */
package com.welnoren.wawaji.views.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.just.agentweb.AgentWeb;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.RoomBeanResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.umeng.UmengSocialManager;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.ViewClickUtil;

public class AgentWebActivity extends BaseWebActivity {

    private AgentWeb mAgentWeb;

    private String url;

    @BindView(R.id.agentweb_ll)
    LinearLayout agentwebLl;

    /**
     * Set only in getUrl, so a click on the header icon does nothing until getUrl has run.
     */
    private boolean openShare;

    @Override
    public void OnHeadRightIconClick() {
        super.OnHeadRightIconClick();
        if (openShare) {
            // Without the permission it only requests it, with request code 0; the share is not
            // started on that path.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //分享
                UmengSocialManager.openShare(mTitle.getText().toString(), "简单易抓、网红娃娃常上新。快来和我一起仓鼠抓娃娃吧！", "",
                        url, AgentWebActivity.this, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
            } else {
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.app_brand) + "需要申请存储权限", 0,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agentweb);
        ButterKnife.bind(this);

    }

    @Override
    public String getUrl() {
        // A missing extra yields null, which is stored and returned as is.
        url = getIntent().getStringExtra("intent_webview_url");
        openShare = getIntent().getBooleanExtra("open_share", false);
        if (openShare) {
            //能否分享
            setRightIconImage(R.mipmap.share_icon);
        }
        return url;
    }


    public void getRoomBeanAndJump(Long appGoodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        // The goods id is appended as the last path segment, for example id 42 ends the path in
        // appgoodsinfo/42.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/appgoods/appgoodsinfo/" + appGoodsId;
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<>(); // paramMap 中的key 会加入到md5 sign 计算中
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // replace strips every occurrence of "Bearer ", so a token "Bearer abc" is signed as
        // "abc", and an empty or null token is signed as "".
        paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appGoodsId", "" + appGoodsId);
        // After the merge the signed map holds six keys, while only userId travels in params; the
        // timestamp and version code are handed to the request separately.
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, BuildConfig.VERSION_CODE + "", new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(AgentWebActivity.this, "获取房间信息异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    RoomBeanResult roomResponse = JSONUtils.jsonString2Bean(response, RoomBeanResult.class);

                    // The jump happens only when the response carries a result. Network errors and
                    // JSON parse errors show a toast.
                    if (roomResponse.getResult() != null) {
                        startActivity(new Intent(AgentWebActivity.this, DollViewPagerActivity.class).putExtra("key_dollbean", roomResponse.getResult()));
                    }
                } catch (JSONException e) {
                    Toast.makeText(AgentWebActivity.this, "获取房间信息异常", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @Override
    protected void setTitleOverride(WebView view, String title) {
        super.setTitleOverride(view, title);
        // Titles longer than 10 characters keep their first 10 characters plus an ellipsis, so a
        // 12-character title becomes 13 characters; null, empty or short titles pass through
        // unchanged.
        title = !TextUtils.isEmpty(title) && title.length() > 10 ? title.substring(0, 10).concat("...") : title;
        setTitle(title);
    }

    @Override
    protected boolean OverrideUrlLoading(WebView view, final String url) {
        boolean isLoading = false;

        // When ViewClickUtil.canClick returns false, this returns false without loading or
        // launching anything.
        if (!ViewClickUtil.canClick()) {
            return isLoading;
        }

        //拦截 url 上http和https 开头 webview进行显示，其他交给系统处理
        if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
        } else {
            //优先房间链接
            if (url.startsWith("welnoren://openRoom/")) {//本地房间链接
                try {
                    String roomID = url.replace("welnoren://openRoom/", "");
                    getRoomBeanAndJump(Long.valueOf(roomID));
                    // isLoading is still false, so this returns true while the room request
                    // completes asynchronously.
                    return !isLoading;
                } catch (Exception e) {

                }
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                e.printStackTrace();
            }
        }
        // Every path past the click check reports the URL as handled, including system launches
        // that failed.
        return true;
    }

}
