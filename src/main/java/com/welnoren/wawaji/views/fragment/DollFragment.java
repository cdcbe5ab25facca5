/*
 * Shows a paged list of rooms of one type, fetched from the server and shown through
 * RoomlistAdapter inside a RefreshRecycleViewLayout. onCreateView requests page 0 right away.
 * Pull-to-refresh, load-more and RefreshCurrentPage each set loadMode and pageNum and then call
 * getDollList, whose callback goes to onGetDollListSuccess or onGetDollListFail. loadMode is
 * shared state that the success handler reads to decide whether the response replaces the list, is
 * appended to it, or overwrites the current page of mDollBeans. type picks the URL path segment
 * and whether the header banner shows, and it is kept across recreation through the saved instance
 * state.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ToastUtils;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppFragment;
import com.welnoren.wawaji.views.activity.DollViewPagerActivity;
import com.welnoren.wawaji.views.adapter.RoomlistAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.RoomListRsp;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.ViewClickUtil;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

public class DollFragment extends BaseAppFragment implements RefreshRecycleViewLayout.RefreshAndMoreListener {
    private RoomlistAdapter adapter;
    /**
     * Set by each caller just before getDollList and read only when the response arrives, so a
     * response is handled by whichever mode was set last.
     */
    private int loadMode = 0;// 0是加载全部数据，1是加载更多，2是刷新单页
    private List<RoomListRsp.ResultBean.ResultListBean> mDollBeans = new ArrayList<>();
    /**
     * Zero-based page index sent as "page": loadRefresh resets it to 0, loadMore increments it
     * before the request, and RefreshCurrentPage reuses it to fetch the same page again.
     */
    private int pageNum = 0;
    /**
     * Page size sent as "size"; together with pageNum it also gives the first list index of the
     * current page, so page 2 starts at index 40.
     */
    private int COUNT = 20;
    /**
     * Category id used in the request path and the signed params; 0 also turns on the header
     * banner unless app_type is "zhuawawaji".
     */
    private Long type = 0L;
    @BindView(R.id.refresh_recycle_view_layout)
    RefreshRecycleViewLayout layout;
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_list, container, false);
        ButterKnife.bind(this, mRootView);
        loadMode = 0;
        pageNum = 0;
        // The first request goes out with loadMode 0, so its response replaces the whole list.
        getDollList(pageNum, type, COUNT);
        initView();
        return mRootView;
    }

    /**
     * Only requests and header settings made afterwards see the new value, so it must be set
     * before onCreateView for the first load to use it.
     */
    public void setType(Long type) {
        this.type = type;
    }

    public void initView() {
        adapter = new RoomlistAdapter(getActivity());
        // The "zhuawawaji" app type never shows the header; other app types show it only for type
        // 0.
        if ("zhuawawaji".equals(getResources().getString(R.string.app_type))) {
            adapter.setHeaderVisable(false);
        } else {
            adapter.setHeaderVisable(type == 0);
        }
        layout.setAdapter(adapter);
        layout.setListener(this);
        layout.setCanMore(true);//设置底部加载更多数据可用
        adapter.setOnClickListener(new RoomlistAdapter.OnClickListener() {
            @Override
            public void onClick(RoomListRsp.ResultBean.ResultListBean mDollBean) {
                if (!ViewClickUtil.canClick()) {
                    return;
                }
                if (getActivity() != null) {
                    // Started from the host activity with request code 10, so the result is
                    // delivered to the activity's onActivityResult rather than to this fragment.
                    getActivity().startActivityForResult(new Intent(getActivity(), DollViewPagerActivity.class)
                            .putExtra("key_dollbean", mDollBean).putExtra("roomType", type.intValue()), 10);
                }
            }
        });
    }

    /**
     * Runs from the request callback; the null check on layout skips all work once the view is
     * gone.
     */
    public void onGetDollListSuccess(RoomListRsp dollBeanList) {

        if (layout != null) {
            layout.setLoading(false);//是否为加载中 加载中显示加载的布局（通常跟着网路的加载而设置）
            layout.setRefreshing(false);//加载中
            // A result code of "1000" counts as a failed load: the fail state is shown and the
            // list and load-more flag are left unchanged.
            if ("1000".equals(dollBeanList.getResultCode())) {
                layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);//检测列表是否为空

            } else {
                // A null result list also leaves the list and the load-more flag unchanged.
                if (dollBeanList.getResult().getResultList() != null) {
                    switch (loadMode) {
                        case 0://重新刷新全部数据
                            mDollBeans = dollBeanList.getResult().getResultList();
                            adapter.setRoomData(mDollBeans);
                            break;
                        case 1://加载更多
                            // Appends only while the adapter holds fewer rows than totalCount;
                            // with 40 rows shown and a total of 40 it returns early and skips the
                            // setCanMore update below.
                            if (adapter.getBodyCount() < dollBeanList.getResult().getTotalCount()) {
                                mDollBeans.addAll(dollBeanList.getResult().getResultList());
                                adapter.notifyDataSetChanged();
                            } else {
                                return;
                            }
                            break;
                        case 2// 刷新当前页
                                :
                            int j = 0;
                            // Overwrites the current page in place. For pageNum 1, 45 items and a
                            // 15-item response, indexes 20 to 34 are replaced; at i = 35 items 35
                            // to 44 are cleared, the size becomes 35 and the loop ends. Response
                            // items beyond the list's end are not added.
                            for (int i = pageNum * COUNT; i < mDollBeans.size(); i++) {
                                if (j < dollBeanList.getResult().getResultList().size() && i < mDollBeans.size()) {
                                    mDollBeans.set(i, dollBeanList.getResult().getResultList().get(j));
                                    j++;
                                } else {
                                    mDollBeans.subList(i, mDollBeans.size()).clear();
                                }
                            }
                            adapter.setRoomData(mDollBeans);
                            break;

                    }
                    // Load-more stays enabled only while fewer rows are shown than the server's
                    // totalCount.
                    layout.setCanMore(adapter.getBodyCount() < dollBeanList.getResult().getTotalCount());
                }
            }
        }


    }

    /**
     * Hides the header banner and stops both spinners but keeps the current list data.
     */
    public void onGetDollListFail(String errorMsg) {
        if (layout != null) {
            adapter.setHeaderVisable(false);//false时,不显示轮播图
            adapter.notifyDataSetChanged();
            layout.setLoading(false);//是否为加载中 加载中显示加载的布局（通常跟着网路的加载而设置）
            layout.setRefreshing(false);//加载中
            layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);//检测列表是否为空
        }
    }

    /**
     * Reloads page pageNum in mode 2; the adapter may still be null if the view has not been
     * created, hence the check.
     */
    public void RefreshCurrentPage() {
        loadMode = 2;
        getDollList(pageNum, type, COUNT);
        if (adapter != null) {
            adapter.setIsRefresh(true);
        }
    }

    @Override
    public void loadRefresh() {
        if (layout != null) {
            loadMode = 0;
            pageNum = 0;
            if ("zhuawawaji".equals(getResources().getString(R.string.app_type))) {
                adapter.setHeaderVisable(false);
            } else {
                adapter.setHeaderVisable(type == 0);
            }
            layout.setRefreshing(true);
            layout.setLoading(true);
            layout.setCanMore(true);
            getDollList(pageNum, type, COUNT);
        }
    }

    @Override
    public void loadMore() {
        if (layout != null) {
            loadMode = 1;
            // The page is advanced before the request, so the response is for the next page.
            pageNum++;
            layout.setRefreshing(true);
            layout.setLoading(true);
            getDollList(pageNum, type, COUNT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a long under "doll_type" and read back in onActivityCreated.
        outState.putLong("doll_type", type);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                type = savedInstanceState.getLong("doll_type", 0);

            } catch (ClassCastException e) {
                // Reads the same key as an int when the long read throws ClassCastException.
                type = (long) savedInstanceState.getInt("doll_type", 0);
            }
            // The header visibility here comes from the restored type alone.
            adapter.setHeaderVisable(type == 0);//控制列表是否显示置顶轮播图
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unhooks drawable callbacks and empties the view tree under room_list_ll when the view is
        // torn down.
        unbindDrawables(mRootView.findViewById(R.id.room_list_ll));
    }

    /**
     * Recurses depth-first, clearing each background callback. AdapterView is skipped because its
     * removeAllViews throws UnsupportedOperationException.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }


    /**
     * Only page, size and userId go out as request params. The signature covers those plus msCode,
     * timestamp, appVersion, token, appId and type, and the header helper receives the sign,
     * timestamp and version code.
     */
    public void getDollList(int page, Long type, int per_page) {
        String url_header = "/app/appgoods/" + type + "/appgoods";
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", per_page + "");
        // Needs a loaded user info bean, since getId is called on it directly.
        params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + url_header;

        String timeStamp = System.currentTimeMillis() + "";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timeStamp + "");
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // The token is sent with its "Bearer " prefix removed, or as "" when there is none.
        paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "APP_ID_PLACEHOLDER");
        paramMap.put("type", type + "");
        // The request params are merged into the signed map, and the same timeStamp string is both
        // signed and sent, so the two must match.
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("SIGN_KEY_PLACEHOLDER", paramMap);
        HttpManager.getHttpRequestHeader(url, params, sign, timeStamp, BuildConfig.VERSION_CODE + "",
                new MyStringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        onGetDollListFail("请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            RoomListRsp dollListRespone = JSONUtils.jsonString2Bean(response, RoomListRsp.class);
                            // For code "1000" the server msg is toasted, and the response still
                            // goes to onGetDollListSuccess, which shows the fail state.
                            if (dollListRespone!=null&&"1000".equals(dollListRespone.getResultCode())){
                                ToastUtils.showShort(dollListRespone.getMsg());
                            }
                            if (dollListRespone != null) {
                                onGetDollListSuccess(dollListRespone);
                            } else {
                                // An unparsable response, whether null or throwing JSONException,
                                // goes to the fail handler with the same message.
                                onGetDollListFail("请求失败");
                            }
                        } catch (JSONException e) {
                            onGetDollListFail("请求失败");
                        }
                    }
                });
    }
}
