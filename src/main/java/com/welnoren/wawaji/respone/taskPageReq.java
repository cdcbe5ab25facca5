/*
 * Adds page and size ints to the taskId inherited from TaskRewordRequset; both stay 0 until set.
 */
package com.welnoren.wawaji.respone;

/**
 * 分页获取领取记录时参与签名的参数。
 */
public class taskPageReq extends TaskRewordRequset {

    private int page;
    private int size;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
