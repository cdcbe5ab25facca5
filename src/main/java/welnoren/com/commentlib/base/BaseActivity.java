/*
 * A base screen that wraps every subclass layout inside a shared header and status-bar frame and
 * forwards lifecycle events to the Umeng and Tencent analytics services. onCreate loads the frame
 * layout, lays it out under a transparent status bar on Lollipop and later, and caches the header
 * views. The setContentView overrides then place each subclass layout into the container that was
 * cached there. The header setters and the click hooks let subclasses change the title bar without
 * touching its views. Each screen must call super.onCreate before setContentView, because the
 * container is looked up there.
 */
package welnoren.com.commentlib.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.stat.StatService;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.socialize.UMShareAPI;

import welnoren.com.commentlib.R;
import welnoren.com.commentlib.utils.SystemUtil;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    // 总 layout
    private ViewFlipper mContentView;
    //顶部布局
    protected RelativeLayout mHeadLayout;
    protected TextView mBtnLeft;
    protected Button mBtnRight;
    private Button mBtnRightOne;
    protected TextView mHeadRightText;

    //市场反馈图标
    protected ImageView marketImage;

    protected TextView mTitle;
    private Drawable mBtnBackDrawable;
    private View lineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame goes through super so that it does not reach the overridden setContentView
        // below, which adds to mContentView while that field is still null.
        super.setContentView(R.layout.layout_base);
        // 透明状态栏

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // Translucent status bar

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Lets content extend under the status bar while keeping the insets stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Marshmallow and later, this call replaces the flags set just above with the
                // same flags plus dark status-bar icons, so the icons stay readable on a light
                // header.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.trans));

            window.setNavigationBarColor(Color.TRANSPARENT);

            // This spacer is shown and sized to the status-bar height below, so the header starts
            // under the bar instead of being drawn beneath it.
            LinearLayout linear_bar = findViewById(R.id.status_bar_ll);

            linear_bar.setVisibility(View.VISIBLE);

            //获取到状态栏的高度
            int statusHeight = SystemUtil.getStatusBarHeight(this);

            //动态的设置隐藏布局的高度

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();

            params.height = statusHeight;

            linear_bar.setLayoutParams(params);

        }

        // While this screen is in front, the hardware volume keys adjust media volume instead of
        // ringer volume.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mContext = this;
        // These lookups need the frame layout inflated at the super.setContentView call above, so
        // they must stay after it.
        mContentView = super.findViewById(R.id.layout_container);
        mHeadLayout = super.findViewById(R.id.layout_head);
        lineView = super.findViewById(R.id.line_view);
        mHeadRightText = findViewById(R.id.text_right);
        mHeadRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnHeadRightTextClick();
            }
        });
        marketImage = super.findViewById(R.id.market_iv);
        mBtnLeft = super.findViewById(R.id.btn_left);
        mBtnRightOne = super.findViewById(R.id.btn_right_one);
        mBtnRight = super.findViewById(R.id.btn_right);
        mTitle = super.findViewById(R.id.tv_title);
        mBtnBackDrawable = this.getResources().getDrawable(R.mipmap.top_back);
        // setCompoundDrawables draws a drawable only with the bounds it already has, so the bounds
        // are set here once, before setTitle may use it.
        mBtnBackDrawable.setBounds(0, 0, mBtnBackDrawable.getMinimumWidth(), mBtnBackDrawable.getMinimumHeight());

        //友盟点击事件分析服务
        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(this);

        // Taps on the market icon go to the overridable OnHeadRightIconClick hook.
        marketImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnHeadRightIconClick();
            }
        });
    }

    //点击右边文字会执行里面的代码
    public void OnHeadRightTextClick() {

    }

    //点击右边Icon会执行里面的代码
    public void OnHeadRightIconClick() {

    }

    //设置头像按钮旁的图片
    public void setRightIconImage(int img) {
        // The icon is made visible only once an image is given.
        marketImage.setImageResource(img);
        marketImage.setVisibility(View.VISIBLE);
    }

    //获得焦点页面统计
    protected void onResume() {
        super.onResume();
        // This call opens a page session in both analytics services, and the matching onPause
        // calls close it. The two methods must stay paired.
        UMGameAgent.onResume(this);

        //腾讯移动分析服务
        StatService.onResume(this);
    }

    //页面暂停统计
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
        StatService.onPause(this);
    }

    public void setHeadRightText(String text) {
        mHeadRightText.setText(text);
        // The right-hand text is made visible only once text is set.
        mHeadRightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentView(View view) {
        // The view fills the container, with a layout weight of 1.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
                1);
        // The view is added to the container, so calling this more than once stacks several views
        // rather than replacing the first one.
        mContentView.addView(view, lp);
    }

    @Override
    public void setContentView(int resLayout) {
        // The layout is inflated with no parent, so the layout params of its root are dropped and
        // replaced by those set in setContentView(View).
        View view = LayoutInflater.from(this).inflate(resLayout, null);
        setContentView(view);
    }

    public void setHeadVisibility(int visible) {
        mHeadLayout.setVisibility(visible);
    }

    public void setHeadLeftButtonVisibility(int visible) {
        mBtnLeft.setVisibility(visible);
    }

    public void setHeadRightButtonVisibility(int visible) {
        mBtnRight.setVisibility(visible);
    }

    public void setHeadRightButtonOneVisibility(int visible) {
        mBtnRightOne.setVisibility(visible);
    }

    public void setTitle(int resId) {
        // A title set by resource ID or plain string alone passes true, which leaves the left
        // button's drawable unchanged.
        this.setTitle(this.getString(resId), true);
    }

    public void setTitle(int resId, boolean isShow) {
        this.setTitle(this.getString(resId), isShow);
    }

    public void setTitle(String strTitle) {
        this.setTitle(strTitle, true);
    }

    public void setTitle(String strTitle, boolean isShow) {
        mTitle.setText(strTitle);
        // Only a false flag gives the left button the back drawable. A true flag does not remove a
        // drawable already set.
        if (!isShow) {
            mBtnLeft.setCompoundDrawables(mBtnBackDrawable, null, null, null);
        }
    }

    public void setTitleTextColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setTitleBackgroupColor(int color) {
        mHeadLayout.setBackgroundColor(color);
        // Setting a header colour also hides the divider line under the header.
        lineView.setVisibility(View.GONE);
    }

    public void onHeadLeftButtonClick(View v) {
        // This default closes the screen.
        this.finish();
    }

    public void onHeadRightButtonClick(View v) {

    }

    public TextView getHeadLeftButton() {
        return mBtnLeft;
    }

    public void setHeadLeftButton(Button mBtnLeft) {
        // These setters only replace the stored reference. The later visibility and getter calls
        // act on the new object, while the view in the header stays as it is.
        this.mBtnLeft = mBtnLeft;
    }

    public Button getHeadRightButton() {
        return mBtnRight;
    }

    public Button getHeadRightButtonOne() {
        return mBtnRightOne;
    }

    public void setHeadRightButton(Button mBtnRight) {
        this.mBtnRight = mBtnRight;
    }

    public void setHeadRightButtonOne(Button mBtnRightone) {
        this.mBtnRightOne = mBtnRightone;
    }

    public Drawable getHeadBackButtonDrawable() {
        return mBtnBackDrawable;
    }

    public void setBackButtonDrawable(Drawable backButtonDrawable) {
        // setTitle uses this drawable with its own bounds, so a replacement needs its bounds set
        // first, as onCreate does for the default.
        this.mBtnBackDrawable = backButtonDrawable;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, the touch is consumed just to hide the soft keyboard, and the
        // base handling is skipped. The result returned is whether the keyboard was hidden.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    // 实现平台的Callback的接收
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is passed on to the Umeng share SDK, so that share and login flows started
        // from this screen receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
