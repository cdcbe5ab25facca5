/*
 * Shows the user's recharge records in a refreshable list loaded twenty per page. loadRefresh and
 * loadMore set pageNum and isRefresh before calling getPayRecords. Its callback stops the spinners
 * and then either replaces or appends rows. When a next-page request fails, the page number is
 * stepped back.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.MineDollCoinRespone;
import com.welnoren.wawaji.views.adapter.PayRecordAdapter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

public class PayRecordActivity extends BaseAppActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {

    private RefreshRecycleViewLayout layout;
    private PayRecordAdapter mAdapter;
    /**
     * Starts false, so the first load from onCreate takes the append branch and also updates
     * load-more from the pagination data.
     */
    private boolean isRefresh;
    /**
     * One-based page number; loadRefresh resets it to 1 and loadMore increments it before each
     * request.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        setTitle("充值记录");
        initRecycleview();
        getPayRecords();
    }

    private void initRecycleview() {
        layout = findViewById(R.id.refresh_recycle_view_layout);
        mAdapter = new PayRecordAdapter(this);
        layout.setCanMore(false);
        layout.setAdapter(mAdapter);
        layout.setListener(this);
    }

    /**
     * 充值记录
     */
    public void getPayRecords() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        params.put("per_page", "20");
        HttpManager.getHttpRequest(ServerConstant.getCoinRecords(), params, new MyStringCallback() {

            public void onError(Call call, Exception e, int id) {
                if (!isRefresh) {
                    // Undoes the increment made by loadMore. For example, with pageNum at 2,
                    // loadMore asks for page 3; the failure sets pageNum back to 2, so the next
                    // loadMore asks for page 3 again.
                    pageNum--;
                }
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }


            public void onResponse(String response, int id){
                try {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    MineDollCoinRespone mineDollCoinRespone = JSONUtils.jsonString2Bean(response, MineDollCoinRespone.class);
                    // When data is null, the rows and the load-more state stay as they were.
                    if (mineDollCoinRespone.getData() != null) {
                        if (isRefresh) {
                            mAdapter.setList(mineDollCoinRespone.getData());
                        } else {
                            mAdapter.addList(mineDollCoinRespone.getData());
                            // Only the append branch reads has_more; after a refresh, load-more
                            // stays as loadRefresh set it, which is on.
                            layout.setCanMore(mineDollCoinRespone.getMeta().getPagination().isHas_more());
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure shows the load-failure state.
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }
        });
    }


    @Override
    public void loadRefresh() {
        isRefresh = true;
        pageNum = 1;
        getPayRecords();
        // These flags are set after getPayRecords is called, and the callback clears refreshing
        // and loading again.
        layout.setRefreshing(true);
        layout.setLoading(true);
        layout.setCanMore(true);

    }

    @Override
    public void loadMore() {
        pageNum++;
        isRefresh = false;
        getPayRecords();
        layout.setLoading(true);
        layout.setCanMore(true);
    }
}
