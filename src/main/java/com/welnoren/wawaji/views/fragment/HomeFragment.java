/*
 * Builds the home screen from a tab list read through SharedPrefUtils: a horizontal RecyclerView
 * of tab headers and a ViewPager with one DollFragment per tab, each typed with that tab's
 * tabIndex. Pager and header stay in step both ways. A page change marks and scrolls the header,
 * and a header click sets the pager's current item. The first six pages are kept in fields so
 * refreshFragment can ask each created one to reload; pages beyond those are not tracked.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppFragment;
import com.welnoren.wawaji.views.adapter.HomeListHeaderAdapter;

import java.util.List;

import welnoren.com.commentlib.model.tabsBean;
import welnoren.com.commentlib.utils.SharedPrefUtils;
import welnoren.com.commentlib.utils.SystemUtil;

public class HomeFragment extends BaseAppFragment {

    /**
     * These hold pages 0 to 5 as last created by getItem; each stays null until the pager first
     * creates that page.
     */
    private DollFragment roomListFragmentHome, roomListFragment, roomList2Fragment, roomList3Fragment, roomList4Fragment, roomList5Fragment;
    @BindView(R.id.recycler_view_header)
    RecyclerView mRecyclerView;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    private HomeListHeaderAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        initview();
        return view;
    }

    private void initview() {
        String tabs = SharedPrefUtils.getInstance().getTabs();
        // The list is final because getItem and getCount read it later; an empty list yields an
        // empty pager.
        final List<tabsBean> tabsBeans = SystemUtil.gettab(tabs);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new HomeListHeaderAdapter(getActivity(), tabsBeans);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);

        // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
        // position yet, so a page's field is set when it is first built.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        roomListFragmentHome = new DollFragment();
                        // Position n reads tabsBeans.get(n), so pages and header entries line up
                        // index for index.
                        roomListFragmentHome.setType(tabsBeans.get(0).getTabIndex());
                        fragment = roomListFragmentHome;
                        break;
                    case 1:
                        roomListFragment = new DollFragment();
                        roomListFragment.setType(tabsBeans.get(1).getTabIndex());
                        fragment = roomListFragment;
                        break;
                    case 2:
                        roomList2Fragment = new DollFragment();
                        roomList2Fragment.setType(tabsBeans.get(2).getTabIndex());
                        fragment = roomList2Fragment;
                        break;
                    case 3:
                        roomList3Fragment = new DollFragment();
                        roomList3Fragment.setType(tabsBeans.get(3).getTabIndex());
                        fragment = roomList3Fragment;
                        break;
                    case 4:
                        roomList4Fragment = new DollFragment();
                        roomList4Fragment.setType(tabsBeans.get(4).getTabIndex());
                        fragment = roomList4Fragment;
                        break;
                    case 5:
                        roomList5Fragment = new DollFragment();
                        roomList5Fragment.setType(tabsBeans.get(5).getTabIndex());
                        fragment = roomList5Fragment;
                        break;
                    // Pages at position 6 and above get an untracked DollFragment that
                    // refreshFragment never reaches.
                    default:
                        DollFragment dollFragment = new DollFragment();
                        dollFragment.setType(tabsBeans.get(position).getTabIndex());
                        fragment = dollFragment;
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return tabsBeans.size();
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            // This is the last selected page, used to tell forward moves from backward ones.
            private int currentPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                mAdapter.setSelected(position);
                try {
                    // Scroll the tab header ahead of the selection so neighbouring tabs stay visible
                    if (position == 0 || position == mAdapter.getItemCount() - 1) {
                        mRecyclerView.scrollToPosition(position);
                    } else if (position > currentPosition) {
                        mRecyclerView.scrollToPosition(position + 2);
                    } else if (position < currentPosition) {
                        mRecyclerView.scrollToPosition(position - 2);
                    }
                    // If a scroll throws, this update is skipped, and currentPosition keeps its
                    // old value.
                    currentPosition = position;
                }catch (Exception e){}

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Setting the current item fires onPageSelected, which then marks and scrolls the header,
        // so a click needs no header update of its own.
        mAdapter.setOnClickListener(position -> {
            mViewPager.setCurrentItem(position);
        });
        // One page on each side of the current one is kept alive; pages further away lose their
        // views.
        mViewPager.setOffscreenPageLimit(1);
    }

    /**
     * The null checks skip pages not yet created, so only pages 0 to 5 that exist are refreshed.
     */
    public void refreshFragment() {
        if (roomListFragmentHome != null) {
            roomListFragmentHome.RefreshCurrentPage();
        }
        if (roomListFragment != null) {
            roomListFragment.RefreshCurrentPage();
        }
        if (roomList2Fragment != null) {
            roomList2Fragment.RefreshCurrentPage();
        }
        if (roomList3Fragment != null) {
            roomList3Fragment.RefreshCurrentPage();
        }
        if (roomList4Fragment != null) {
            roomList4Fragment.RefreshCurrentPage();
        }
        if (roomList5Fragment != null) {
            roomList5Fragment.RefreshCurrentPage();
        }
    }


}
