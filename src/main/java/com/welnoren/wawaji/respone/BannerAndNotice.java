/*
 * Home-page advertising list. For each entry, channel says where it is shown, type says what a tap
 * opens, and subjectId or detailUrl gives the target.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 首页广告：弹窗、轮播图、通知与活动。
 */
public class BannerAndNotice extends BaseResponse {

    /**
     * One flat list covers every channel, so a screen picks its entries by checking channel on
     * each one.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One entry; for example, channel 2 with type 1 is a banner that opens the room whose goods id
     * is subjectId.
     */
    public static class ResultBean {

        private int id;
        /**
         * 1 pop-up, 2 banner, 3 notice, 4 activity, 5 pop-up shown once per start.
         */
        private int channel;
        /**
         * 1 room, 2 web page, 3 lucky wheel, 4 recharge, 5 coin tree, 6 invite.
         */
        private int type;
        /**
         * The room goods id when type is 1.
         */
        private long subjectId;
        private String detailUrl;
        private String name;
        private String image;
        private String desc_;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Channels 1 and 5 are both pop-ups; 5 differs only in being shown once per start, so code
         * handling pop-ups has to check both values.
         */
        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * A long, not an int, so it carries room goods ids of the same width as appGoodsId in the
         * room broadcasts.
         */
        public long getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(long subjectId) {
            this.subjectId = subjectId;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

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

        public String getDesc_() {
            return desc_;
        }

        public void setDesc_(String desc_) {
            this.desc_ = desc_;
        }
    }
}
