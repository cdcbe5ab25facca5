/*
 * Holds a single TaskListResponse.ResultBean under result, not a list, so the claimed task's
 * status and coin reward are read directly.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 领取任务奖励的返回，result 为所领取的任务。
 */
public class TaskRewardResponse extends BaseResponse {

    private TaskListResponse.ResultBean result;

    public TaskListResponse.ResultBean getResult() {
        return result;
    }

    public void setResult(TaskListResponse.ResultBean result) {
        this.result = result;
    }
}
