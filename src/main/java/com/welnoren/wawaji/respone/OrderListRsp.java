/*
 * Holds one page of the order list: a list of orders, each carrying its wares, plus paging
 * metadata typed as MineDollCoinRespone.MetaBean, so both responses share one meta shape. Every
 * member is a plain getter or setter, so fields stay null or 0 until set.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

import welnoren.com.commentlib.model.BaseRespone;

/**
 * 订单列表（分页）。
 */
public class OrderListRsp extends BaseRespone {

    /**
     * One DataBean per order on this page; null until set, so callers check before iterating.
     */
    private List<DataBean> data;
    /**
     * Paging info reuses the MetaBean declared in MineDollCoinRespone instead of a type of its
     * own.
     */
    private MineDollCoinRespone.MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public MineDollCoinRespone.MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MineDollCoinRespone.MetaBean meta) {
        this.meta = meta;
    }

    public static class DataBean {

        private long id;
        /**
         * Kept as the raw string from the response; nothing here parses it into a date.
         */
        private String created_at;
        /**
         * 100 to ship, 200 shipped, 1000 done.
         */
        private int status;
        /**
         * Wares belonging to this order, each with a name, an image string and an int count.
         */
        private List<WaresBean> wares;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<WaresBean> getWares() {
            return wares;
        }

        public void setWares(List<WaresBean> wares) {
            this.wares = wares;
        }

        /**
         * One line of an order: display name, image reference and an int num.
         */
        public static class WaresBean {

            private String name;
            private String image;
            private int num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
