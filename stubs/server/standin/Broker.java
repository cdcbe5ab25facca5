package standin;

import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * The stand-in backend's side of the real RabbitMQ broker (scripts/rabbitmq.sh): it declares the topic
 * exchanges and queues it hands out to the app (the app only binds and consumes) and publishes on them.
 */
public class Broker {

    private final ConnectionFactory factory = new ConnectionFactory();
    private Connection connection;
    private Channel channel;
    private final Set<String> queues = new LinkedHashSet<>();

    Broker(String host, String password) {
        factory.setHost(host);
        factory.setPort(ConnectionFactory.DEFAULT_AMQP_PORT);
        factory.setUsername("mq_client");
        factory.setPassword(password);
        factory.setVirtualHost("test-community");
    }

    private synchronized Channel channel() throws IOException, TimeoutException {
        if (channel == null || !channel.isOpen()) {
            if (connection == null || !connection.isOpen()) connection = factory.newConnection();
            channel = connection.createChannel();
        }
        return channel;
    }

    /** Declares the topic exchange and the queue (kept while unused) the app will bind with a routing key. */
    public synchronized void declare(String exchange, String queue) throws IOException, TimeoutException {
        declareFixed(exchange, queue);
        queues.add(queue);
    }

    /** Declares an exchange and a queue whose names the app knows itself; they stay across resets. */
    synchronized void declareFixed(String exchange, String queue) throws IOException, TimeoutException {
        channel().exchangeDeclare(exchange, BuiltinExchangeType.TOPIC);
        channel().queueDeclare(queue, false, false, false, null);
    }

    /** Deletes the queues handed out so far, cancelling their consumers: a backend back at its seed has none. */
    public synchronized void deleteQueues() throws IOException, TimeoutException {
        for (String queue : queues) channel().queueDelete(queue);
        queues.clear();
    }

    public synchronized void publish(String exchange, String routingKey, String message) throws IOException, TimeoutException {
        channel().exchangeDeclare(exchange, BuiltinExchangeType.TOPIC);
        channel().basicPublish(exchange, routingKey, null, message.getBytes(StandardCharsets.UTF_8));
    }
}
