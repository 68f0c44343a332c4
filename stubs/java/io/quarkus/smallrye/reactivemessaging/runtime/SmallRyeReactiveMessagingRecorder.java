package io.quarkus.smallrye.reactivemessaging.runtime;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.smallrye.health.runtime.HealthRegistry;
import io.smallrye.reactive.messaging.Invoker;
import io.smallrye.reactive.messaging.Shape;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.jboss.logging.Logger;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Stand-in for the messaging extension's recorder, whose mediator manager lives in the CDI
 * container that Quarkus's build generates. It wires each mediator to Kafka with the real
 * kafka-clients: a SUBSCRIBER gets a consumer on its incoming channel's topic, each record handed
 * to it as a Message whose ack commits the record; every payload of a PUBLISHER's Publisher is sent
 * to its outgoing channel's topic. Topic: mp.messaging.incoming|outgoing.CHANNEL.topic, default the
 * channel name; servers: kafka.bootstrap.servers. Liveness and readiness report UP until a Kafka
 * client fails.
 */
public class SmallRyeReactiveMessagingRecorder {

    private static final Logger LOG = Logger.getLogger(SmallRyeReactiveMessagingRecorder.class);

    private final AtomicReference<Throwable> failure = new AtomicReference<>();

    public void registerMediators(List<QuarkusMediatorConfiguration> configurations, BeanContainer container) throws Exception {
        // One liveness and one readiness check cover every channel and carry no per-channel data,
        // unlike the Kafka connector's health reports.
        HealthRegistry.register(HealthRegistry.LIVENESS, () -> state("SmallRye Reactive Messaging - liveness check"));
        HealthRegistry.register(HealthRegistry.READINESS, () -> state("SmallRye Reactive Messaging - readiness check"));
        Config config = ConfigProvider.getConfig();
        Map<String, Object> beans = new HashMap<>();
        for (QuarkusMediatorConfiguration mediator : configurations) {
            // The invoker's constructor takes the bean, so its parameter type is the bean class.
            Constructor<?> constructor = mediator.getInvokerClass().getConstructors()[0];
            Object bean = beans.computeIfAbsent(mediator.getBeanId(), id -> container.instance(constructor.getParameterTypes()[0]));
            Invoker invoker = (Invoker) constructor.newInstance(bean);
            // Only SUBSCRIBER and PUBLISHER mediators are wired; processors and stream
            // transformers, which SmallRye Reactive Messaging also runs, are skipped without
            // error.
            if (mediator.getShape() == Shape.SUBSCRIBER) {
                for (String channel : mediator.getIncoming()) {
                    consume(topic(config, "incoming", channel), invoker, config);
                }
            } else if (mediator.getShape() == Shape.PUBLISHER) {
                publish(topic(config, "outgoing", mediator.getOutgoing()), (Publisher<?>) invoker.invoke(), config);
            }
        }
    }

    private static String topic(Config config, String direction, String channel) {
        return config.getOptionalValue("mp.messaging." + direction + "." + channel + ".topic", String.class).orElse(channel);
    }

    private HealthCheckResponse state(String name) {
        Throwable error = failure.get();
        return error == null
                ? new HealthCheckResponse(name, HealthCheckResponse.State.UP, Optional.empty())
                : new HealthCheckResponse(name, HealthCheckResponse.State.DOWN, Optional.of(Map.of("error", String.valueOf(error))));
    }

    private void fail(Throwable error) {
        LOG.error("Kafka client failed", error);
        failure.compareAndSet(null, error);
    }

    private void consume(String topic, Invoker invoker, Config config) {
        Properties properties = new Properties();
        // kafka.bootstrap.servers must be set, since getValue throws otherwise, and no channel
        // attribute but topic is read, whereas the SmallRye Kafka connector reads per-channel
        // attributes and falls back to localhost:9092.
        properties.put("bootstrap.servers", config.getValue("kafka.bootstrap.servers", String.class));
        properties.put("group.id", topic);
        properties.put("enable.auto.commit", "false");
        properties.put("auto.offset.reset", "earliest");
        // Acks may come from any thread, but the consumer is not thread-safe: its loop commits them,
        // each partition at the highest offset acked, as acks can come out of order.
        Queue<Map.Entry<TopicPartition, Long>> acked = new ConcurrentLinkedQueue<>();
        Map<TopicPartition, Long> highest = new HashMap<>();
        Thread loop = new Thread(() -> {
            try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(properties, new StringDeserializer(), new StringDeserializer())) {
                consumer.subscribe(List.of(topic));
                while (true) {
                    for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(100))) {
                        Map.Entry<TopicPartition, Long> next = Map.entry(new TopicPartition(record.topic(), record.partition()), record.offset() + 1);
                        invoker.invoke(Message.of(record.value(), () -> {
                            acked.add(next);
                            return CompletableFuture.completedFuture(null);
                        }));
                    }
                    if (!acked.isEmpty()) {
                        for (Map.Entry<TopicPartition, Long> next; (next = acked.poll()) != null;) {
                            highest.merge(next.getKey(), next.getValue(), Math::max);
                        }
                        Map<TopicPartition, OffsetAndMetadata> offsets = new HashMap<>();
                        highest.forEach((partition, offset) -> offsets.put(partition, new OffsetAndMetadata(offset)));
                        consumer.commitSync(offsets);
                    }
                }
            } catch (RuntimeException e) {
                fail(e);
            }
        }, "kafka-consumer-" + topic);
        loop.setDaemon(true);
        loop.start();
    }

    private void publish(String topic, Publisher<?> publisher, Config config) {
        Properties properties = new Properties();
        properties.put("bootstrap.servers", config.getValue("kafka.bootstrap.servers", String.class));
        KafkaProducer<String, String> producer = new KafkaProducer<>(properties, new StringSerializer(), new StringSerializer());
        publisher.subscribe(new Subscriber<Object>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(Object payload) {
                // Payloads go out as their String.valueOf text with no key, rather than through a
                // configured serializer as the Kafka connector does.
                producer.send(new ProducerRecord<>(topic, String.valueOf(payload)), (metadata, error) -> {
                    if (error != null) {
                        fail(error);
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                fail(error);
                producer.close();
            }

            @Override
            public void onComplete() {
                producer.close();
            }
        });
    }
}
