/*
 * Returns one page of claim records: result holds the records, reusing
 * TaskListResponse.ResultBean, together with the number of pages.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 任务奖励领取记录（分页）。
 */
public class missionlistResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set; each element has the same fields as a task in the task list.
         */
        private List<TaskListResponse.ResultBean> userTaskListResponseVOList;
        /**
         * A count of pages, not of records.
         */
        private int totalPage;

        public List<TaskListResponse.ResultBean> getUserTaskListResponseVOList() {
            return userTaskListResponseVOList;
        }

        public void setUserTaskListResponseVOList(List<TaskListResponse.ResultBean> userTaskListResponseVOList) {
            this.userTaskListResponseVOList = userTaskListResponseVOList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
