/*
 * Lists the user's play records page by page in a pull-to-refresh list. onCreate turns load-more
 * off and requests page 0, while loadRefresh and loadMore set pageNum and isRefresh before calling
 * getMineCatchRecord. The reply either replaces or appends the adapter rows and leaves load-more
 * on only while fewer rows are shown than the server's total. pageNum and isRefresh are shared
 * between those callers and the response callbacks.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.MineCatchRecordRespone;
import com.welnoren.wawaji.views.adapter.MineCatchRecordAdapter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

public class MineCatchListActivity extends BaseAppActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener{
    private RefreshRecycleViewLayout layout;
    private MineCatchRecordAdapter mAdapter;
    /**
     * False at start, so the first page is appended to the empty adapter rather than replacing it.
     */
    private boolean isRefresh;
    /**
     * Zero-based page index, 20 rows per page.
     */
    private int  pageNum = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_catch_list);
        setTitle("抓取记录");
        initRecycleview();
        getMineCatchRecord();
    }

    private void initRecycleview(){
        layout = findViewById(R.id.refresh_recycle_view_layout);
        mAdapter = new MineCatchRecordAdapter(this);
        // Load-more stays off until the first reply shows that more rows exist.
        layout.setCanMore(false);
        layout.setAdapter(mAdapter);
        layout.setListener(this);
    }

    public void getMineCatchRecord(){
        // params is sent with the request, while paramMap only feeds the signature.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        params.put("page",String.valueOf(pageNum));
        params.put("size","20");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/playrecord/userplayrecords/0";
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("msCode","CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));

        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.put("type", "0");
        paramMap.putAll(params);
        // The signature covers paramMap, which holds params plus extra fields such as msCode, type
        // and token that are not sent in params.
        String sign = HttpManager.encryptSignByMD5WithKey("zt_crm_12345678", paramMap);
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, BuildConfig.VERSION_CODE + "", new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (pageNum > 0) {
                    pageNum = pageNum - 1;
                }
                if (layout == null){
                    return;
                }
                layout.setLoading(false);
                layout.setRefreshing(false);
                layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The indicators are cleared before parsing, so they stop even when the reply
                    // cannot be parsed.
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    MineCatchRecordRespone mineCatchRecordRespone = JSONUtils.jsonString2Bean(response, MineCatchRecordRespone.class);
                    // A null result leaves both the rows and the load-more state as they were.
                    if(mineCatchRecordRespone.getResult() != null) {
                        if (isRefresh){
                            mAdapter.setList(mineCatchRecordRespone.getResult().getResultList());
                        }else{
                            mAdapter.addList(mineCatchRecordRespone.getResult().getResultList());
                        }
                        // For example, 20 rows shown with totalCount 45 keeps load-more on; after
                        // the third page shows 45 rows it turns off.
                        layout.setCanMore(mAdapter.getBodyCount() < mineCatchRecordRespone.getResult().getTotalCount() ? true : false);
                    }
                } catch (JSONException e) {
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }
        });
    }

    @Override
    public void loadRefresh() {
        // Resetting the page and mode before the request makes the reply replace the rows with
        // page 0.
        isRefresh = true;
        pageNum = 0;
        getMineCatchRecord();
        layout.setRefreshing(true);
        layout.setLoading(true);
        layout.setCanMore(true);
    }

    @Override
    public void loadMore() {
        // The page advances before the request; onError moves it back if the load fails.
        pageNum = pageNum + 1;
        isRefresh = false;
        getMineCatchRecord();
        layout.setLoading(true);
        layout.setCanMore(true);
    }

}
