/*
 * Order management screen with four tabs, each one a separate OrderFragment given its own status
 * value. A horizontal RecyclerView header and a NoPreloadViewPager are kept in step: selecting a
 * page marks the matching header item, and clicking a header item moves the pager to that page.
 * When the activity restarts, only the all-orders fragment is told to refresh.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.OrderType;
import com.welnoren.wawaji.views.adapter.InformationActivityAdapter;
import com.welnoren.wawaji.views.fragment.OrderFragment;
import com.welnoren.wawaji.views.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseAppActivity {

    /**
     * 全部
     */
    private OrderFragment allfragment;
    /**
     * 待发货
     */
    private OrderFragment waitfragment;
    /**
     * 待收货
     */
    private OrderFragment infragment;
    /**
     * 已完成
     */
    private OrderFragment donefragment;
    /**
     * Index i in this list is the page for tab i in list, so the two lists must be filled in the
     * same order.
     */
    private List<Fragment> mFragment = new ArrayList<Fragment>();
    private InformationActivityAdapter informationActivityAdapter;

    NoPreloadViewPager mViewPager;
    /**
     * Tab titles for the header; the order of entries here sets each tab's position.
     */
    List<OrderType.ChannelBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_layout);
        setTitle("订单管理");
        initview();
    }


    private void initview() {
        OrderType.ChannelBean allTab = new OrderType.ChannelBean();
        allTab.setTitle("全部");
        OrderType.ChannelBean waitTab = new OrderType.ChannelBean();
        waitTab.setTitle("待发货");
        OrderType.ChannelBean inTab = new OrderType.ChannelBean();
        inTab.setTitle("待收货");
        OrderType.ChannelBean doneTab = new OrderType.ChannelBean();
        doneTab.setTitle("已完成");
        list.add(allTab);
        list.add(waitTab);
        list.add(inTab);
        list.add(doneTab);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view_header);
        mViewPager = findViewById(R.id.view_pager);
        // A horizontal layout keeps the tab titles in one row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        informationActivityAdapter = new InformationActivityAdapter(this, list);
        mRecyclerView.setAdapter(informationActivityAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);

        allfragment = new OrderFragment();
        // Status values passed to the fragments are 0 for the first tab and 100, 200 and 1000 for
        // the next three, each paired with the tab at the same index.
        allfragment.setStatus(0);
        waitfragment = new OrderFragment();
        waitfragment.setStatus(100);

        infragment = new OrderFragment();
        infragment.setStatus(200);
        donefragment = new OrderFragment();
        donefragment.setStatus(1000);
        mFragment.add(allfragment);
        mFragment.add(waitfragment);
        mFragment.add(infragment);
        mFragment.add(donefragment);

        // getItem returns the fragments already built above rather than creating new ones; for
        // example, position 2 always yields infragment.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        };

        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the header highlight to the page that was just selected.
                informationActivityAdapter.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        //item 事件
        informationActivityAdapter.setOnClickListener(new InformationActivityAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // A header click moves the pager to the same position, because tab indexes and
                // page indexes match.
                mViewPager.setCurrentItem(position);
            }
        });


    }

    @Override
    protected void onRestart() {
        // Only the all-orders fragment reloads when the screen is returned to; the other three
        // fragments are not refreshed here.
        super.onRestart();
        if (allfragment != null){
            allfragment.loadRefresh();
        }
    }
}
