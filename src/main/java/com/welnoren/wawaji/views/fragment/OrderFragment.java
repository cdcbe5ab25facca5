/*
 * Shows one status's orders in a RefreshRecycleViewLayout through an OrderAdapter, in pages of
 * twenty. View creation loads page 1. loadRefresh and loadMore set page and isRefresh before
 * getOrderList; the callback reads isRefresh to replace or append, and uses the pagination
 * has_more flag to allow further loads. Becoming visible triggers a refresh, and a confirmed
 * receipt is sent to the server and then followed by a refresh. Callbacks check layout or isAdded
 * because the view may be gone when a reply arrives.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppFragment;
import com.welnoren.wawaji.respone.OrderDetailRsp;
import com.welnoren.wawaji.respone.OrderListRsp;
import com.welnoren.wawaji.views.adapter.OrderAdapter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

/**
 * 订单列表: the user's orders of one status (0 = all, 100 待发货, 200 待收货, 1000 已完成), paged
 * from GET SERVER_URL/api/orders?status=&page=&per_page=. Confirming receipt on a 200 card puts the
 * order to 1000 and reloads.
 */
public class OrderFragment extends BaseAppFragment implements RefreshRecycleViewLayout.RefreshAndMoreListener {

    private static final String PER_PAGE = "20";

    private RefreshRecycleViewLayout layout;
    private OrderAdapter adapter;
    /**
     * Read when the adapter is built and on every request, so it has to be in place before the
     * view is created.
     */
    private int status;
    /**
     * Pages count from 1 here, and loadRefresh resets to 1.
     */
    private int page = 1;
    private boolean isRefresh = true;

    /**
     * 订单状态, set before the fragment is attached
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        layout = view.findViewById(R.id.refresh_recycle_view_layout);
        adapter = new OrderAdapter(getActivity(), status);
        adapter.setOrderListener(new OrderAdapter.OrderListener() {
            @Override
            public void confirm(long orderId) {
                confirmOrder(orderId);
            }

            @Override
            public void cancel(String orderId) {

            }
        });
        // Load-more stays off until a reply reports has_more.
        layout.setCanMore(false);
        layout.setAdapter(adapter);
        layout.setListener(this);
        isRefresh = true;
        page = 1;
        // The first page loads as soon as the view exists.
        getOrderList();
        return setContentView(view);
    }

    /**
     * The pager keeps two pages each side, so a page shown again (after a receipt confirmed on
     * another tab) reloads, as MineFragment does.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Callbacks and load methods check this field to tell that the view is gone.
        layout = null;
    }

    private void getOrderList() {
        Map<String, String> params = new HashMap<>();
        // Status 0 sends no status parameter at all.
        if (status != 0) {
            params.put("status", String.valueOf(status));
        }
        params.put("page", String.valueOf(page));
        params.put("per_page", PER_PAGE);
        // Sent as a GET, with params as the query.
        HttpManager.getHttpRequest(ServerConstant.SERVER_URL + "/api/orders", params, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!isRefresh) {
                    page--;
                }
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (layout == null) {
                    return;
                }
                layout.setLoading(false);
                layout.setRefreshing(false);
                try {
                    OrderListRsp orderListRsp = JSONUtils.jsonString2Bean(response, OrderListRsp.class);
                    // A null parse shows the load-fail state and leaves the rows as they were.
                    if (orderListRsp == null) {
                        layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                        return;
                    }
                    // isRefresh is read when the reply arrives, not when the request was made.
                    if (isRefresh) {
                        adapter.setProductData(orderListRsp.getData());
                    } else {
                        adapter.addProductData(orderListRsp.getData());
                    }
                    // Missing meta or pagination counts as no more pages.
                    layout.setCanMore(orderListRsp.getMeta() != null && orderListRsp.getMeta().getPagination() != null
                            && orderListRsp.getMeta().getPagination().isHas_more());
                } catch (JSONException e) {
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmOrder(long orderId) {
        String url = ServerConstant.SERVER_URL + "/api/orders/" + orderId;
        // The update goes out as a POST whose JSON carries "_method": "put" and the target status
        // 1000.
        String json = "{\"_method\": \"put\", \"status\": 1000}";
        HttpManager.postHttpJsonRequest(url, json, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // isAdded guards the getActivity call that the Toast needs, since the fragment may
                // have left its activity.
                if (isAdded()) {
                    Toast.makeText(getActivity(), "确认收货失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (isAdded()) {
                    // A reply that parses but has no data is a refusal: its message is shown and
                    // the list is not reloaded. A null parse falls through to the success toast
                    // and a refresh.
                    OrderDetailRsp confirmed = JSONUtils.jsonString2Bean(response, OrderDetailRsp.class);
                    if (confirmed != null && confirmed.getData() == null) {
                        Toast.makeText(getActivity(), confirmed.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getActivity(), "已确认收货", Toast.LENGTH_SHORT).show();
                    loadRefresh();
                }
            }
        });
    }

    /**
     * Also called by OrderListActivity.onRestart, when this page's view may not exist; the page
     * then loads when its view is made again.
     */
    @Override
    public void loadRefresh() {
        if (layout == null) {
            return;
        }
        isRefresh = true;
        page = 1;
        layout.setRefreshing(true);
        layout.setLoading(true);
        getOrderList();
    }

    @Override
    public void loadMore() {
        if (layout == null) {
            return;
        }
        isRefresh = false;
        // page is raised before the request, and the error callback lowers it again if the load
        // fails.
        page++;
        layout.setLoading(true);
        getOrderList();
    }
}
