/*
 * Starts the whole Spring Boot application on a random port against an embedded Kafka broker. It
 * posts two bodies to /gm/data, checks each reply, and then reads the h5TraceV3 topic to check
 * that both bodies arrive unchanged and in the order they were posted.
 */
package com.mimetia.h5g.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;

/**
 * Points the Spring Cloud Stream Kafka binder at the embedded broker's address instead of a
 * configured one.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.cloud.stream.kafka.binder.brokers=${spring.embedded.kafka.brokers}")
@EmbeddedKafka(topics = "h5TraceV3", partitions = 1)
class TransferApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private EmbeddedKafkaBroker broker;

    @Test
    void postedBodiesArriveOnTheTopicInOrder() {
        String first = "{\"gm\":\"kick\",\"memberId\":7}";
        // A body that is not JSON is accepted and forwarded as it is.
        String second = "plain text, not JSON";
        assertEquals("{\"success\":true,\"data\":{\"sendResult\":true}}", rest.postForObject("/gm/data", first, String.class));
        assertEquals("{\"success\":true,\"data\":{\"sendResult\":true}}", rest.postForObject("/gm/data", second, String.class));

        // Group "check" with auto-commit off; both records were sent before this consumer exists,
        // so it has to read the topic from its start.
        Map<String, Object> props = KafkaTestUtils.consumerProps("check", "false", broker);
        try (Consumer<String, String> consumer = new DefaultKafkaConsumerFactory<>(props, new StringDeserializer(),
                new StringDeserializer()).createConsumer()) {
            broker.consumeFromAnEmbeddedTopic(consumer, "h5TraceV3");
            List<String> values = new ArrayList<>();
            // One poll may return fewer than two records, so polling repeats until both have been
            // collected.
            while (values.size() < 2) {
                for (ConsumerRecord<String, String> record : KafkaTestUtils.getRecords(consumer)) {
                    values.add(record.value());
                }
            }
            assertEquals(List.of(first, second), values);
        }
    }
}
