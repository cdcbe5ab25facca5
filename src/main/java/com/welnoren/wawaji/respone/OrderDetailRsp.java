/*
 * Order detail: the order number, creation time and an extension block with the consignee, address
 * parts and the courier's name and number.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.model.BaseRespone;

/**
 * 订单详情。
 */
public class OrderDetailRsp extends BaseRespone {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_sn;
        /**
         * A preformatted string, unlike the epoch-ms longs in the record responses, so it can be
         * shown as is.
         */
        private String created_at;
        /**
         * Holds the delivery details; the order number and time sit outside it.
         */
        private ExtensionBean extension;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public ExtensionBean getExtension() {
            return extension;
        }

        public void setExtension(ExtensionBean extension) {
            this.extension = extension;
        }

        /**
         * 收货与快递信息。
         */
        public static class ExtensionBean {

            /**
             * Address split into province, city, district and street; a full line is built by
             * joining them, e.g. "Guangdong" + "Shenzhen" + "Nanshan" + street.
             */
            private String consignee;
            private String phone;
            private String province;
            private String city;
            private String district;
            private String address;
            /**
             * Courier name, paired with shipping_no, the tracking number.
             */
            private String shipping_name;
            private String shipping_no;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public void setShipping_name(String shipping_name) {
                this.shipping_name = shipping_name;
            }

            public String getShipping_no() {
                return shipping_no;
            }

            public void setShipping_no(String shipping_no) {
                this.shipping_no = shipping_no;
            }
        }
    }
}
