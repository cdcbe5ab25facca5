/*
 * Models the tracking reply for one order as three nested levels: the response's data holds the
 * shipping number and a logistics object, whose own data list holds the tracking entries, each a
 * time and a text. Every accessor is a plain getter or setter, so a level absent from the response
 * reaches the caller as null.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

import welnoren.com.commentlib.model.BaseRespone;

/**
 * 订单物流。
 */
public class ShippingDetailRsp extends BaseRespone {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String shipping_no;
        private LogisticsBean logistics;

        public String getShipping_no() {
            return shipping_no;
        }

        public void setShipping_no(String shipping_no) {
            this.shipping_no = shipping_no;
        }

        public LogisticsBean getLogistics() {
            return logistics;
        }

        public void setLogistics(LogisticsBean logistics) {
            this.logistics = logistics;
        }

        public static class LogisticsBean {

            /**
             * Tracking entries in the order the response lists them; this class does not sort
             * them.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * 一条物流轨迹。
             */
            public static class DataBean {

                /**
                 * Time of the entry as a raw string, not parsed.
                 */
                private String time;
                private String context;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }
            }
        }
    }
}
