/*
 * Response to entering a room: a result holding the onlookers, each with avatar, nickname and a
 * status flag.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 进入房间的返回：当前围观者。
 */
public class EnterOutRoomRsp extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Kept in the order received; nothing here sorts or removes duplicates.
         */
        private List<OnlookerDTOListBean> onlookerDTOList;

        public List<OnlookerDTOListBean> getOnlookerDTOList() {
            return onlookerDTOList;
        }

        public void setOnlookerDTOList(List<OnlookerDTOListBean> onlookerDTOList) {
            this.onlookerDTOList = onlookerDTOList;
        }

        /**
         * One viewer; status 1 marks a viewer who is playing, so the current player is found by
         * scanning for it.
         */
        public static class OnlookerDTOListBean {

            private String avatar;
            private String nickname;
            /**
             * 1 playing.
             */
            private int status;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * Same meaning as status in the room broadcast body, where 1 also marks playing.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
