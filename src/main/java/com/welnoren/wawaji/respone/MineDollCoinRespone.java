/*
 * Recharge history page: a list of payment orders under data plus pagination metadata, whose
 * has_more says whether another page follows.
 */
package com.welnoren.wawaji.respone;

import com.welnoren.wawaji.model.entity.PaymentBean;

import java.util.List;

import welnoren.com.commentlib.model.BaseRespone;

/**
 * 充值记录（分页的充值订单列表）。
 */
public class MineDollCoinRespone extends BaseRespone {

    /**
     * Reuses the order type returned when creating or querying a payment, so one record here has
     * the same fields as a single order.
     */
    private List<PaymentBean> data;
    private MetaBean meta;

    public List<PaymentBean> getData() {
        return data;
    }

    public void setData(List<PaymentBean> data) {
        this.data = data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class MetaBean {

        private PaginationBean pagination;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public static class PaginationBean {

            /**
             * False means this page is the last, so no further page needs to be requested.
             */
            private boolean has_more;

            public boolean isHas_more() {
                return has_more;
            }

            public void setHas_more(boolean has_more) {
                this.has_more = has_more;
            }
        }
    }
}
