/*
 * Adds a taskId string to LuckInfoRequset's fields; taskPageReq extends this class for paged
 * queries.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.model.LuckInfoRequset;

/**
 * 任务相关请求（领取奖励、分享）时参与签名的参数。
 */
public class TaskRewordRequset extends LuckInfoRequset {

    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
