/*
 * Lists the user's tasks as ResultBean entries; the same bean type is reused by TaskRewardResponse
 * and missionlistResponse, so a field added to it appears in all three responses.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 我的任务。
 */
public class TaskListResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 一个任务；领取奖励与领取记录也返回这一结构。
     */
    public static class ResultBean {

        /**
         * An int here, while TaskRewordRequset carries a task id as a String.
         */
        private int taskId;
        private String taskTitle;
        /**
         * 0/100 not done, 101 reward to claim, 102 claimed.
         */
        private int taskStatus;
        /**
         * Reward in coins.
         */
        private int getCoinNum;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        /**
         * Named getGetCoinNum because the field itself already begins with get.
         */
        public int getGetCoinNum() {
            return getCoinNum;
        }

        public void setGetCoinNum(int getCoinNum) {
            this.getCoinNum = getCoinNum;
        }
    }
}
