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
    private int page = 0;
    private int COUNT = 10;
    private boolean isRefresh = true ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_list);
        setTitle("领取记录");
        initRecycleview();
        getTaskReward();
    }

    private void initRecycleview() {
        layout = findViewById(R.id.refresh_recycle_view_layout);
        adapter = new MissionListAdapter(this);
        layout.setCanMore(false);
        layout.setAdapter(adapter);
        layout.setListener(this);
        layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_NO_DATA);

    }



    private void getTaskReward() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/task/" + userInfoBean.getId() +"/get_task_record";
        taskPageReq luckInfoRequset = new taskPageReq();
        luckInfoRequset.setUserNo("" + userInfoBean.getId());
        luckInfoRequset.setApiToken(userInfoBean.getApiToken().replace("Bearer ", ""));
        luckInfoRequset.setTimestamp(System.currentTimeMillis());
        luckInfoRequset.setTaskId("0");
        luckInfoRequset.setPage(page);
        luckInfoRequset.setSize(COUNT);
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(luckInfoRequset));
        Map<String, String> params = new HashMap<>();
        params.put("taskId", luckInfoRequset.getTaskId());
        params.put("apiToken", luckInfoRequset.getApiToken());
        params.put("timestamp", luckInfoRequset.getTimestamp() + "");
        params.put("size", "" + luckInfoRequset.getSize());
        params.put("page", "" + luckInfoRequset.getPage());
        params.put("sign", sign);
        HttpManager.getHttpRequest(url, params, new MyStringCallback() {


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
                missionlistResponse resultBooleanResponse = JSONUtils.jsonString2Bean(response, missionlistResponse.class);
                if ("0000".equals(resultBooleanResponse.getResultCode())) {
                    if(isRefresh){
                        adapter.setList(resultBooleanResponse.getResult().getUserTaskListResponseVOList());
                    }else {
                        adapter.addList(resultBooleanResponse.getResult().getUserTaskListResponseVOList());
                    }
                    layout.setCanMore(page < resultBooleanResponse.getResult().getTotalPage() ? true : false);
                } else {
                    Toast.makeText(MissionListActivity.this, resultBooleanResponse.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void loadRefresh() {
        isRefresh = true;
        page = 0;
        getTaskReward();

    }

    @Override
    public void loadMore() {
        isRefresh = false;
        page++;
        getTaskReward();
    }
}
