/*
 * Shows the about screen. After the layout is inflated and ButterKnife binds the views, it fills a
 * fixed version label and wires two rows. One row opens the agreement page inside
 * AgentWebActivity, and the other hands the app's own package to a market app. A click on the
 * update label goes through the generated binding class and only shows a toast.
 */
package com.welnoren.wawaji.views.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;

/**
 * 关于app界面
 */
public class AboutActivity extends BaseAppActivity {


    @BindView(R.id.app_name_tv)
    TextView appNameTv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.version_time_tv)
    TextView versionTimeTv;
    @BindView(R.id.update_now_tv)
    TextView updateNowTv;
    @BindView(R.id.user_ll)
    LinearLayout userLl;
    @BindView(R.id.open_shop_ll)
    LinearLayout openShopLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于我们");
        // Binding must follow setContentView because the binding looks views up in the inflated
        // layout, and the listeners set below dereference the bound fields.
        ButterKnife.bind(this);
        // Fixed text, independent of the installed package's version.
        versionTv.setText("当前版本：1.3.3");
        //使用协议
        userLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this, AgentWebActivity.class);
                // AgentWebActivity reads this key in getUrl; no open_share extra is set, so the
                // page opens without the share icon.
                intent.putExtra("intent_webview_url", "http://app.example/H5/agreement.html");
                startActivity(intent);
            }
        });
        //跳转应用市场
        openShopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The URI targets the running app's own package name, so the market app opens this
                // app's details page.
                Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // With no app registered for the market scheme, the exception is only logged and
                // the tap has no visible effect.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Nullable
    @OnClick(R.id.update_now_tv)
    public void onViewClicked() {
        Toast.makeText(this, "立即更新", Toast.LENGTH_LONG).show();
    }
}
