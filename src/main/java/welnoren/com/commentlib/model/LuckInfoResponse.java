/*
 * Response listing the prizes of the wheel, each with a name and an image string.
 */
package welnoren.com.commentlib.model;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 转盘（活动 1）的 8 个奖品。
 */
public class LuckInfoResponse extends BaseResponse {

    /**
     * Null when the response has no result, so callers should check before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One prize; both fields may be null.
     */
    public static class ResultBean {

        private String name;
        private String image;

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
    }
}
