/*
 * MQ message carrying one catch outcome as BodyBean.
 */
package welnoren.com.commentlib.model;

/**
 * 游戏队列中的抓取结果消息。
 */
public class CatchReturnMq extends BaseMq {

    /**
     * This field hides BaseMq's own body field. setBody(BodyBean) fills this one, while
     * BaseMq.setBody(Object) fills the inherited field, which getBody here does not return.
     */
    private BodyBean body;

    /**
     * Covariant override: callers get a BodyBean without a cast.
     */
    @Override
    public BodyBean getBody() {
        return body;
    }

    /**
     * An overload, not an override, since the parameter type differs from BaseMq.setBody(Object).
     */
    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The goods that were played for, the outcome, and two optional offers.
     */
    public static class BodyBean {

        /**
         * A long, the same type as appGoodsId in RoomListRsp's room entries.
         */
        private long appGoodsId;
        /**
         * 1 caught, 2 missed.
         */
        private int result;
        /**
         * Null when the message carries no discount.
         */
        private AfricanChiefDTOBean africanChiefDTO;
        /**
         * Null when no card is recommended.
         */
        private RecommendRechargeableCardBean recommendRechargeableCard;

        public long getAppGoodsId() {
            return appGoodsId;
        }

        public void setAppGoodsId(long appGoodsId) {
            this.appGoodsId = appGoodsId;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public AfricanChiefDTOBean getAfricanChiefDTO() {
            return africanChiefDTO;
        }

        public void setAfricanChiefDTO(AfricanChiefDTOBean africanChiefDTO) {
            this.africanChiefDTO = africanChiefDTO;
        }

        public RecommendRechargeableCardBean getRecommendRechargeableCard() {
            return recommendRechargeableCard;
        }

        public void setRecommendRechargeableCard(RecommendRechargeableCardBean recommendRechargeableCard) {
            this.recommendRechargeableCard = recommendRechargeableCard;
        }

        /**
         * 连续未抓中时下一局的优惠价。
         */
        public static class AfricanChiefDTOBean {

            /**
             * Coins per game.
             */
            private int discountPrice;

            /**
             * Counts coins, not money, unlike the same-named field in
             * RecommendRechargeableCardBean.
             */
            public int getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(int discountPrice) {
                this.discountPrice = discountPrice;
            }
        }

        /**
         * 推荐的充值卡。
         */
        public static class RecommendRechargeableCardBean {

            private int coinId;
            /**
             * The number of coins the card gives.
             */
            private int coins;
            /**
             * In fen.
             */
            private int discountPrice;

            public int getCoinId() {
                return coinId;
            }

            public void setCoinId(int coinId) {
                this.coinId = coinId;
            }

            public int getCoins() {
                return coins;
            }

            public void setCoins(int coins) {
                this.coins = coins;
            }

            /**
             * Returns fen, so 600 means 6 yuan; it must not be mixed with the coin price in
             * AfricanChiefDTOBean.
             */
            public int getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(int discountPrice) {
                this.discountPrice = discountPrice;
            }
        }
    }
}
