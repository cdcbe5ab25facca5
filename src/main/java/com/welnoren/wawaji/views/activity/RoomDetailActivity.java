/*
 * Hosts two swipeable pages for one machine: a room-detail page at index 0 and a catch-record page
 * at index 1, with two top buttons acting as tabs. Both fragments receive the machine id from the
 * "key_machine_id" extra, and the detail page also gets the "DollBean" parcelable. Tapping a
 * button restyles the tabs and switches the page. Swiping reaches the same styling through the
 * adapter's onPageSelected, so the buttons follow the pager either way. The detail page's onTop
 * callback is forwarded as an OnTopEvent on the default EventBus.
 */
package com.welnoren.wawaji.views.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.views.OnTopEvent;
import com.welnoren.wawaji.views.fragment.OperateCatchRecordFragment;
import com.welnoren.wawaji.views.fragment.RoomDetailFragment;
import com.welnoren.wawaji.views.widget.ViewPagerInViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import welnoren.com.commentlib.model.RoomListRsp;

public class RoomDetailActivity extends BaseAppActivity implements View.OnClickListener {


    private ViewPagerInViewPager mViewPager;
    private TabPagerAdapter mPagerAdapter;

    private TextView topBtn01;
    private TextView topBtn02;
    private LinearLayout topBtnContainer;

    /**
     * Position in this list is the tab index: 0 is the detail page and 1 the catch records, the
     * order that onClick and changeFragmentFocus rely on.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    private OperateCatchRecordFragment operateCatchRecordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail);
        setHeadVisibility(View.GONE);
        init();
    }


    private void init() {

        // A missing extra yields 0L, which both fragments then receive as their machine id.
        Long appGoodsId = getIntent().getLongExtra("key_machine_id", 0L);
        RoomListRsp.ResultBean.ResultListBean dollBean = getIntent().getParcelableExtra("DollBean");

        operateCatchRecordFragment = new OperateCatchRecordFragment();
        operateCatchRecordFragment.setMachineID(appGoodsId);
        RoomDetailFragment roomDetailFragment = new RoomDetailFragment();
        roomDetailFragment.setAppGoodsId(appGoodsId);
        roomDetailFragment.setBean(dollBean);
        roomDetailFragment.setOnTopListener(new RoomDetailFragment.onTopListener() {
            @Override
            public void onTop() {
                EventBus.getDefault().post(new OnTopEvent());
            }
        });
        fragments.add(roomDetailFragment);

        fragments.add(operateCatchRecordFragment);

        topBtn01 = findViewById(R.id.id_dcphGroup_topBtn01);
        topBtn02 = findViewById(R.id.id_dcphGroup_topBtn02);
        topBtnContainer = findViewById(R.id.id_dcphGroup_topBtn_container);
        topBtn01.setOnClickListener(this);
        topBtn02.setOnClickListener(this);

        mViewPager = findViewById(R.id.id_room_detail_viewPager);
        // mViewPager must be assigned before the adapter is built, because the TabPagerAdapter
        // constructor registers itself on that field as the page-change listener.
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.invalidate();
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.id_dcphGroup_topBtn01:
                changeFragmentFocus(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.id_dcphGroup_topBtn02:
                changeFragmentFocus(1);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Highlights the button for the given index and greys the other; any index other than 0 or 1
     * leaves both buttons unchanged.
     */
    private void changeFragmentFocus(int focus) {

        if (focus == 0) {
            topBtn01.setTextColor(getResources().getColor(R.color.title_bar_color));
            topBtn02.setTextColor(Color.GRAY);
            topBtn01.setBackgroundResource(R.drawable.corners_8_ffe200_bg);
            topBtn02.setBackgroundResource(R.color.translate);

        } else if (focus == 1) {
            topBtn01.setTextColor(Color.GRAY);
            topBtn02.setTextColor(getResources().getColor(R.color.title_bar_color));
            topBtn02.setBackgroundResource(R.drawable.corners_8_ffe200_bg);
            topBtn01.setBackgroundResource(R.color.translate);
        }
    }


    /**
     * getItem returns the stored instance from objects, so a page the state adapter re-creates
     * reuses the same fragment object that init configured.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        private ArrayList<Fragment> objects;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> objects) {
            super(fm);
            this.objects = objects;
            mViewPager.setOnPageChangeListener(this);
        }

        @Override
        public Fragment getItem(int position) {
            return objects.get(position);
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        /**
         * Runs on swipes and on setCurrentItem page changes, keeping the tab styling in step with
         * the visible page; a button tap may therefore apply the same styling twice.
         */
        @Override
        public void onPageSelected(int position) {
            changeFragmentFocus(position);
        }
    }
}
