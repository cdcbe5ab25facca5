/*
 * Loads a user's play records for one machine, twenty per page, into a MineCatchRecordAdapter
 * inside a ViewPagerRefreshRecycleViewLayout. View creation requests page 0. loadRefresh and
 * loadMore set isRefresh and pageNum before calling getCatchRecord, and the callback reads
 * isRefresh to replace or append. Paging stops once the adapter holds as many records as the
 * server's total count. Every callback returns early once onDestroyView has cleared layout.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppFragment;
import com.welnoren.wawaji.respone.MineCatchRecordRespone;
import com.welnoren.wawaji.views.adapter.MineCatchRecordAdapter;
import com.welnoren.wawaji.views.widget.ViewPagerRefreshRecycleViewLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

/**
 * 抓取记录 tab of the room detail: the play records on this machine, paged like
 * MineCatchListActivity but with the machine's appGoodsId in place of its 0. The list layout hands
 * a downward pull at the top back to the room page (OnTopEvent).
 */
public class OperateCatchRecordFragment extends BaseAppFragment implements RefreshRecycleViewLayout.RefreshAndMoreListener {

    private ViewPagerRefreshRecycleViewLayout layout;
    private MineCatchRecordAdapter mAdapter;
    /**
     * Appended to the request path; it stays 0 unless setMachineID is called before the view is
     * created.
     */
    private Long machineID = 0L;
    private boolean isRefresh = true;
    private int pageNum = 0;

    public void setMachineID(Long machineID) {
        this.machineID = machineID;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operate_catch_record, container, false);
        layout = view.findViewById(R.id.refresh_recycle_view_layout);
        mAdapter = new MineCatchRecordAdapter(getActivity());
        // Load-more stays off until the first reply tells how many records exist.
        layout.setCanMore(false);
        layout.setAdapter(mAdapter);
        layout.setListener(this);
        isRefresh = true;
        pageNum = 0;
        getCatchRecord();
        return setContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request can still answer after the view is gone; every callback and load method checks
        // this field for null first.
        layout = null;
    }

    private void getCatchRecord() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        params.put("page", String.valueOf(pageNum));
        params.put("size", "20");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/playrecord/userplayrecords/" + machineID;
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // The token is signed without its "Bearer " prefix, and an empty or null token is signed
        // as an empty string.
        paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.put("type", "0");
        // The signature covers both the fixed fields and the query params, but only params go out
        // as the query. One timestamp string is used for both the signature and the request, so
        // the two match.
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("zt_crm_12345678", paramMap);
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, BuildConfig.VERSION_CODE + "", new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (layout == null) {
                    return;
                }
                layout.setLoading(false);
                layout.setRefreshing(false);
                layout.checkIfEmpty(ViewPagerRefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
            }

            @Override
            public void onResponse(String response, int id) {
                if (layout == null) {
                    return;
                }
                layout.setLoading(false);
                layout.setRefreshing(false);
                try {
                    MineCatchRecordRespone respone = JSONUtils.jsonString2Bean(response, MineCatchRecordRespone.class);
                    if (respone != null && respone.getResult() != null) {
                        if (isRefresh) {
                            mAdapter.setList(respone.getResult().getResultList());
                        } else {
                            mAdapter.addList(respone.getResult().getResultList());
                        }
                        // With totalCount 45, pages of 20 leave 20 and then 40 records, and
                        // load-more stays on. The third page brings the count to 45, which is not
                        // below 45, so load-more turns off.
                        layout.setCanMore(mAdapter.getBodyCount() < respone.getResult().getTotalCount());
                    } else {
                        // A reply that parses to null or has no result shows the load-fail state
                        // and keeps the rows already shown.
                        layout.checkIfEmpty(ViewPagerRefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                    }
                } catch (JSONException e) {
                    layout.checkIfEmpty(ViewPagerRefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }
        });
    }

    @Override
    public void loadRefresh() {
        if (layout == null) {
            return;
        }
        isRefresh = true;
        pageNum = 0;
        layout.setRefreshing(true);
        layout.setLoading(true);
        getCatchRecord();
    }

    @Override
    public void loadMore() {
        if (layout == null) {
            return;
        }
        isRefresh = false;
        // The next page number is set before the request, because getCatchRecord reads pageNum
        // when it builds the params.
        pageNum++;
        layout.setLoading(true);
        getCatchRecord();
    }
}
