/*
 * Rule text and prize list for the new wheel. Each prize carries what one wheel segment shows: id,
 * name, tier, image, description, attribute and colour.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 新转盘（活动 2）的规则与 8 个奖品。
 */
public class LuckInfoNewRsp extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Plain text; not parsed here.
         */
        private String rules;
        /**
         * Meant to hold 8 prizes, one per segment, but nothing here enforces the count. A caller
         * drawing the wheel has to check the size before indexing 0 to 7.
         */
        private List<AwardEntityListBean> awardEntityList;

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public List<AwardEntityListBean> getAwardEntityList() {
            return awardEntityList;
        }

        public void setAwardEntityList(List<AwardEntityListBean> awardEntityList) {
            this.awardEntityList = awardEntityList;
        }

        public static class AwardEntityListBean {

            /**
             * A string id, unlike the numeric ids elsewhere, so compare with equals, not ==.
             */
            private String awardId;
            private String name;
            /**
             * Prize tier shown on the wheel.
             */
            private String item;
            private String image;
            private String desc_;
            private String attribute;
            /**
             * Hex colour without "#".
             */
            private String itemColor;

            public String getAwardId() {
                return awardId;
            }

            public void setAwardId(String awardId) {
                this.awardId = awardId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getDesc_() {
                return desc_;
            }

            public void setDesc_(String desc_) {
                this.desc_ = desc_;
            }

            public String getAttribute() {
                return attribute;
            }

            public void setAttribute(String attribute) {
                this.attribute = attribute;
            }

            /**
             * Add "#" before parsing, e.g. "FF8800" becomes "#FF8800" for Color.parseColor.
             */
            public String getItemColor() {
                return itemColor;
            }

            public void setItemColor(String itemColor) {
                this.itemColor = itemColor;
            }
        }
    }
}
