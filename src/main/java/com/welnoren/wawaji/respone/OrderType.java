/*
 * Only wraps ChannelBean, which carries just the title text of one status label.
 */
package com.welnoren.wawaji.respone;

/**
 * 订单状态标签。
 */
public class OrderType {

    public static class ChannelBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
