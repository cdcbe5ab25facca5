/*
 * Hosts two embedded activities, the doll room and the room detail, as pages of a vertical pager.
 * onCreate starts both through a LocalActivityManager and adds their decor views to the adapter.
 * Each lifecycle callback then forwards to that manager. Both children receive the same doll bean
 * from the launching intent, and an OnTopEvent scrolls the pager back to the room page. Background
 * music through MediaManager is resumed, paused and released along with the screen.
 */
package com.welnoren.wawaji.views.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.MyLifecycleHandler;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.views.OnTopEvent;
import com.welnoren.wawaji.views.adapter.ViewAdapter;
import com.welnoren.wawaji.views.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnoren.com.commentlib.model.RoomListRsp;
import welnoren.com.commentlib.utils.MediaManager;
import welnoren.com.commentlib.utils.SharedPrefUtils;

/**
 * 娃娃机房间界面
 * 用LocalActivityManager把房间页和详情页放进竖直的ViewPager
 */
public class DollViewPagerActivity extends BaseAppActivity  {

    /**
     * Room data read from the intent. Without it the screen finishes and no child pages are
     * created.
     */
    private RoomListRsp.ResultBean.ResultListBean mDollBean;
    /**
     * Stays null when the intent had no bean, which is why each lifecycle callback checks it
     * before forwarding.
     */
    private LocalActivityManager manager;
    private VerticalViewPager verticalViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doll_viewpager);
        setHeadVisibility(View.GONE);

        EventBus.getDefault().register(this);


        // The room type defaults to 0 when the extra is absent and is only passed on to the room
        // page.
        int type= getIntent().getIntExtra("roomType",0);
        verticalViewPager= findViewById(R.id.vertical_viewpager);
        mDollBean= getIntent().getParcelableExtra("key_dollbean");
        if (mDollBean==null){
            Toast.makeText(DollViewPagerActivity.this, "获取房间信息异常", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            List<View> viewList = new ArrayList<>();
            // False: both pages are in the pager, so both are resumed and paused with this screen.
            manager = new LocalActivityManager(this,false);
            // Passes the saved state to the manager before the children are started under their
            // ids below.
            manager.dispatchCreate(savedInstanceState);

            Intent iItem = new Intent(getApplicationContext(), DollRoomActivity.class);
            iItem.putExtra("key_dollbean",mDollBean);
            iItem.putExtra("roomType",type);
            // startActivity returns the child's window, and its decor view becomes page 0, the
            // room page that OnTopEvent returns to.
            viewList.add(manager.startActivity("ItemActivity",iItem).getDecorView());

            Intent iExpandable = new Intent(getApplicationContext(),RoomDetailActivity.class);
            // The detail page gets the goods id and the whole bean, and it becomes page 1.
            iExpandable.putExtra("key_machine_id",mDollBean.getAppGoodsId());
            iExpandable.putExtra("DollBean",mDollBean);
            viewList.add(manager.startActivity("ExpandableActivity",iExpandable).getDecorView());

            ViewAdapter viewAdapter = new ViewAdapter(viewList);
            verticalViewPager.setAdapter(viewAdapter);
        }
    }

    /**
     * Sticky, so an OnTopEvent posted earlier is delivered during register in onCreate, before
     * verticalViewPager is assigned. The null check skips that case.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void Event(OnTopEvent onTopEvent){
        if (verticalViewPager!=null){
            verticalViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onStop() {
        // Music pauses before the base stop, and the children stop after it.
        MediaManager.getInstance().pause();
        super.onStop();
        if (manager != null) {
            manager.dispatchStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (manager != null) {
            // Passing isFinishing tells the manager whether the children are being paused because
            // this screen is finishing.
            manager.dispatchPause(isFinishing());
        }
    }

    @Override
    protected void onResume() {
        // Music resumes only when the bgm switch setting is on and MyLifecycleHandler reports the
        // app not in the foreground.
        if(SharedPrefUtils.getInstance().getBgmSwitch()) {
            if(!MyLifecycleHandler.isApplicationInForeground()){
                MediaManager.getInstance().resume();
            }
        }
        super.onResume();
        if (manager != null) {
            manager.dispatchResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Music and the event subscription are released before the base destroy. After it, the
        // children are destroyed and the pages are removed from the pager.
        MediaManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if(manager != null){
            manager.removeAllActivities();
        }
        verticalViewPager.removeAllViews();
    }
}
