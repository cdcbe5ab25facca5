/*
 * Response telling the client which queue, exchange and routing key to use when subscribing to MQ.
 */
package welnoren.com.commentlib.model;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 订阅 MQ 所需的队列、交换机与路由键。
 */
public class mqQueueRsp extends BaseResponse {

    /**
     * Null when the response has no result.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The three names needed to bind a queue to a topic exchange.
     */
    public static class ResultBean {

        private String queueName;
        /**
         * On a topic exchange the routing key is matched as a dotted pattern, so its exact text
         * matters.
         */
        private String routingKey;
        /**
         * Must name an existing exchange of topic type for the routing key to apply.
         */
        private String topicExchangeName;

        public String getQueueName() {
            return queueName;
        }

        public void setQueueName(String queueName) {
            this.queueName = queueName;
        }

        public String getRoutingKey() {
            return routingKey;
        }

        public void setRoutingKey(String routingKey) {
            this.routingKey = routingKey;
        }

        public String getTopicExchangeName() {
            return topicExchangeName;
        }

        public void setTopicExchangeName(String topicExchangeName) {
            this.topicExchangeName = topicExchangeName;
        }
    }
}
