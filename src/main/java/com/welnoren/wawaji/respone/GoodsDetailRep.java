/*
 * Goods detail with two packed strings, the image URLs and a JSON array of attributes, left for
 * callers to split and parse.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 商品详情。
 */
public class GoodsDetailRep extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Image URLs in one string, see SystemUtil.getUrls.
         */
        private String imgs;
        /**
         * JSON array of objects; each key/value is one attribute.
         */
        private String keyValuesJson;

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        /**
         * For example, [{"Size":"20cm"},{"Material":"plush"}] yields two attributes, Size and
         * Material; an empty array yields none.
         */
        public String getKeyValuesJson() {
            return keyValuesJson;
        }

        public void setKeyValuesJson(String keyValuesJson) {
            this.keyValuesJson = keyValuesJson;
        }
    }
}
