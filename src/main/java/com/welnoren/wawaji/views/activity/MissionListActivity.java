/*
 * Shows the signed-in user's task records in a pull-to-refresh list that loads further pages on
 * demand. onCreate sets this activity as the list layout's refresh and load-more listener, then
 * fetches page 0. loadRefresh and loadMore set page and isRefresh before calling the same fetch.
 * The response callback then uses isRefresh to replace or append rows, and compares page with the
 * server's total page count to decide whether more can be loaded.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.missionlistResponse;
import com.welnoren.wawaji.respone.taskPageReq;
import com.welnoren.wawaji.views.adapter.MissionListAdapter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.signUtil;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

public class MissionListActivity extends BaseAppActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {



    private MissionListAdapter adapter;
    private RefreshRecycleViewLayout layout;
    /**
     * Zero-based page number sent with each request; loadRefresh resets it to 0 and loadMore
     * increments it before each fetch.
     */
    private int page = 0;
    private int COUNT = 10;
    /**
     * Chooses between replacing and appending rows when a response arrives; it starts true, so the
     * first fetch from onCreate replaces the empty list.
     */
    private boolean isRefresh = true ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_list);
        setTitle("领取记录");
        initRecycleview();
        getTaskRecords();
    }

    private void initRecycleview() {
        layout = findViewById(R.id.refresh_recycle_view_layout);
        adapter = new MissionListAdapter(this);
        // Load-more starts off; it is turned on only by a successful response whose total page
        // count is above the current page.
        layout.setCanMore(false);
        layout.setAdapter(adapter);
        layout.setListener(this);
        // Shows the no-data state until the first request returns.
        layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_NO_DATA);

    }



    private void getTaskRecords() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // The user id goes into the URL path; it is also set as userNo in the signed request
        // object below but is not sent as a query parameter.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/task/" + userInfoBean.getId() +"/get_task_record";
        taskPageReq taskPageRequest = new taskPageReq();
        taskPageRequest.setUserNo("" + userInfoBean.getId());
        // Any "Bearer " text in the stored token is removed before the token is signed and sent.
        taskPageRequest.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        taskPageRequest.setTimestamp(System.currentTimeMillis());
        taskPageRequest.setTaskId("0");
        taskPageRequest.setPage(page);
        taskPageRequest.setSize(COUNT);
        // The signature is computed over the JSON form of the whole request object, so every field
        // must be set before this line; changing one afterwards would no longer match the
        // signature that is sent.
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(taskPageRequest));
        // The query parameters repeat the request fields one by one as strings and add the
        // signature.
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskPageRequest.getTaskId());
        params.put("apiToken", taskPageRequest.getApiToken());
        params.put("timestamp", taskPageRequest.getTimestamp() + "");
        params.put("size", "" + taskPageRequest.getSize());
        params.put("page", "" + taskPageRequest.getPage());
        params.put("sign", sign);
        HttpManager.getHttpRequest(url, params, new MyStringCallback() {


            // On failure the spinners stop and the list shows the load-failure state; page keeps
            // its current value.
            public void onError(Call call, Exception e, int id) {
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                layout.setLoading(false);
                layout.setRefreshing(false);
                missionlistResponse taskRecordResponse = JSONUtils.jsonString2Bean(response, missionlistResponse.class);
                // Only result code "0000" counts as success; any other code shows the server
                // message as a long toast and leaves the list unchanged.
                if ("0000".equals(taskRecordResponse.getResultCode())) {
                    if(isRefresh){
                        adapter.setList(taskRecordResponse.getResult().getUserTaskListResponseVOList());
                    }else {
                        adapter.addList(taskRecordResponse.getResult().getUserTaskListResponseVOList());
                    }
                    // Example: with totalPage 3, fetches at page 0, 1 and 2 leave load-more on,
                    // and the fetch at page 3 turns it off.
                    layout.setCanMore(page < taskRecordResponse.getResult().getTotalPage() ? true : false);
                } else {
                    Toast.makeText(MissionListActivity.this, taskRecordResponse.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void loadRefresh() {
        // Goes back to the first page, and the rows are replaced when the response arrives.
        isRefresh = true;
        page = 0;
        getTaskRecords();

    }

    @Override
    public void loadMore() {
        // Appends the next page; page is incremented before the request and stays incremented if
        // the request fails.
        isRefresh = false;
        page++;
        getTaskRecords();
    }
}
