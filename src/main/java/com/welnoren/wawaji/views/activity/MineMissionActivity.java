/*
 * Shows the signed-in user's task list and lets the user claim a task's reward. onCreate wires up
 * the refreshable list, whose adapter sends item clicks to getTaskReward, and then loads the tasks
 * with getTaskList; pull-to-refresh runs the same load again. Each server call reads the current
 * user from UserInfoManager, strips a "Bearer " prefix from the token, signs the request and sends
 * it as a GET. After a successful claim the list is reloaded so the counter and items match the
 * server, and a claim whose result has no task title also refreshes the cached user profile.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.TaskListResponse;
import com.welnoren.wawaji.respone.TaskRewardResponse;
import com.welnoren.wawaji.respone.TaskRewordRequset;
import com.welnoren.wawaji.respone.UserInfoRsp;
import com.welnoren.wawaji.views.adapter.TaskListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.LuckInfoRequset;
import welnoren.com.commentlib.model.UserInfoBean;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.signUtil;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

/**
 * Implements the layout's refresh listener, so the layout itself calls loadRefresh and loadMore.
 */
public class MineMissionActivity extends BaseAppActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {

    /**
     * Assigned in initRecycleview; the network callbacks still check it for null before touching
     * it.
     */
    private RefreshRecycleViewLayout layout;
    private TaskListAdapter adapter;

    /**
     * Header text in the form "任务数（done/total）", written after each successful list load.
     */
    @BindView(R.id.mission_num_tv)
    TextView missionNumTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_mission);
        // Binding must happen before getTaskList so that missionNumTv is set when the response
        // arrives.
        ButterKnife.bind(this);
        setTitle("我的任务");
        initRecycleview();
        setHeadRightText("领取记录");
        // Runs after initRecycleview because the response handler uses both layout and adapter.
        getTaskList();
    }

    @Override
    public void OnHeadRightTextClick() {
        super.OnHeadRightTextClick();
        startActivity(new Intent(this, MissionListActivity.class));
    }

    /**
     * 初始化recycleview
     */
    private void initRecycleview() {
        layout = findViewById(R.id.refresh_recycle_view_layout);
        adapter = new TaskListAdapter(this);
        // The whole task list comes back in one response, so load-more starts switched off.
        layout.setCanMore(false);
        layout.setAdapter(adapter);
        layout.setListener(this);
        adapter.setOnClickListener(new TaskListAdapter.OnClickListener() {
            @Override
            public void onClick(TaskListResponse.ResultBean resultBean) {
                getTaskReward(resultBean);
            }
        });
    }

    /**
     * 领取奖励
     * @param resultBean
     */
    private void getTaskReward(TaskListResponse.ResultBean resultBean) {
        // Needs a non-null user bean with a token; a list item can only be clicked after
        // getTaskList has passed that same check.
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/task/" + userInfoBean.getId() + "/get_task_reward";
        TaskRewordRequset rewardRequest = new TaskRewordRequset();
        rewardRequest.setUserNo(userInfoBean.getId()+"");
        rewardRequest.setApiToken(userInfoBean.getApiToken().replace("Bearer ",""));
        rewardRequest.setTimestamp(System.currentTimeMillis());
        rewardRequest.setTaskId(resultBean.getTaskId()+"");
        // The signature covers the JSON of the whole request object, including userNo, which
        // travels in the URL path and not as a parameter. The query values are read back from
        // rewardRequest so that the timestamp sent is exactly the one that was signed.
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(rewardRequest));
        Map<String, String> params = new HashMap<>();
        params.put("taskId",rewardRequest.getTaskId());
        params.put("apiToken",rewardRequest.getApiToken());
        params.put("timestamp",rewardRequest.getTimestamp()+"");
        params.put("sign",sign);
        HttpManager.getHttpRequest(url, params, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    TaskRewardResponse rewardResponse = JSONUtils.jsonString2Bean(response,TaskRewardResponse.class);
                    // "0000" is the success code; any other code shows the server's message.
                    if ("0000".equals(rewardResponse.getResultCode())) {
                        String taskTitle = rewardResponse.getResult().getTaskTitle();
                        // An empty title gives a generic toast and a profile reload; a non-empty
                        // title is named in the toast and the profile is not reloaded.
                        if (TextUtils.isEmpty(taskTitle)) {
                            Toast.makeText(MineMissionActivity.this,"领取成功",Toast.LENGTH_LONG).show();
                            //获取个人信息
                            getUserInfo();
                        }else {
                            Toast.makeText(MineMissionActivity.this,"领取"+rewardResponse.getResult().getTaskTitle()+"成功",Toast.LENGTH_LONG).show();
                        }

                        // The list is reloaded after every successful claim so the done/total
                        // count is up to date.
                        getTaskList();
                    }else {
                        Toast.makeText(MineMissionActivity.this, rewardResponse.getMsg(),Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(MineMissionActivity.this,"获取信息异常",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reloads the user profile: it builds one map of timestamp, appVersion, apiToken, appId and
     * userId, signs the whole map with HttpManager.encryptSignByMD5WithKey, then sends it.
     */
    public void getUserInfo() {


        Map<String,String> params = new HashMap<>();
        params.put("userId",UserInfoManager.getInstance().getUserInfoBean().getId()+"");
        String url = ServerConstant.SERVER_ZHUANPAN_URL+"/app/userinfo/"+UserInfoManager.getInstance().getUserInfoBean().getId();
        String timestamp = System.currentTimeMillis()+"";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // A null or empty token is sent as an empty string instead of failing on replace.
        paramMap.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken())?"":UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ",""));
        paramMap.put("appId","YOUR_APP_ID");
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("12345678", paramMap);
        // The sign is added only after signing, so it is not part of the signed content.
        paramMap.put("sign", sign);

        HttpManager.getHttpRequest(url, paramMap, new MyStringCallback() {

            // Failures are ignored and the cached user stays as it was.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    UserInfoRsp userInfoRespone = JSONUtils.jsonString2Bean(response,
                            UserInfoRsp.class);
                    if ("0000".equals(userInfoRespone.getResultCode())) {
                        // The cache changes only on a success code; parse errors are swallowed
                        // below.
                        UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getResult());
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 获取列表
     */
    private void getTaskList() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // Without a user or token no request is made; the toast is the only feedback, and the
        // layout's loading state is left as it is.
        if (userInfoBean==null||userInfoBean.getApiToken()==null) {
            Toast.makeText(this,"获取信息异常",Toast.LENGTH_SHORT).show();
            return;
        }
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/task/" + userInfoBean.getId() + "/tasklist";
        LuckInfoRequset luckInfoRequset = new LuckInfoRequset();
        luckInfoRequset.setUserNo(userInfoBean.getId()+"");
        luckInfoRequset.setApiToken(userInfoBean.getApiToken().replace("Bearer ",""));
        luckInfoRequset.setTimestamp(System.currentTimeMillis());
        // Signs the JSON of userNo, token and timestamp; the query then repeats the token and that
        // same timestamp beside the sign.
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(luckInfoRequset));
        Map<String, String> params = new HashMap<>();
        params.put("apiToken",luckInfoRequset.getApiToken());
        params.put("timestamp",luckInfoRequset.getTimestamp()+"");
        params.put("sign",sign);
        HttpManager.getHttpRequest(url, params, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request stops both spinners and shows the load-failed empty state.
                if (layout!=null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (layout!=null) {
                    try {
                        layout.setLoading(false);
                        layout.setRefreshing(false);
                        TaskListResponse taskListResponse = JSONUtils.jsonString2Bean(response,TaskListResponse.class);
                        if ("0000".equals(taskListResponse.getResultCode())) {
                            List<TaskListResponse.ResultBean> list = taskListResponse.getResult();
                            // Counts tasks whose status is 102. For statuses [102, 101, 102] the
                            // header reads "任务数（2/3）"; a null list gives "（0/0）".
                            int count = 0;
                            if (list!=null) {
                                for (TaskListResponse.ResultBean resultBean:list) {
                                    if(resultBean.getTaskStatus()==102) {
                                        count++;
                                    }
                                }
                            }

                            if (missionNumTv !=null) {
                                missionNumTv.setText("任务数（"+count+"/"+(list!=null?list.size():0)+"）");
                            }
                            // The adapter receives the list as returned, even null, and replaces
                            // its previous contents.
                            adapter.setList(list);
                        }else {
                            Toast.makeText(MineMissionActivity.this, taskListResponse.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // A parse failure shows the load-failed state; the spinners were already
                        // stopped above.
                        layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                    }
                }
            }
        });
    }
    private boolean isRefresh = true;
    @Override
    public void loadRefresh() {
        // A refresh turns the spinners on and enables load-more, then fetches the full list again.
        isRefresh = true;
        layout.setRefreshing(true);
        layout.setLoading(true);
        layout.setCanMore(true);
        getTaskList();
    }

    @Override
    public void loadMore() {
        // Sends the same unpaged request as refresh, so the result replaces the list instead of
        // extending it.
        layout.setRefreshing(true);
        layout.setLoading(true);
        isRefresh = false;
        getTaskList();
    }
}
