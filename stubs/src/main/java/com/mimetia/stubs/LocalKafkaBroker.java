// Launcher for a local Kafka broker (the real one, embedded from spring-kafka-test) that the
// 006 service sends to; not part of the maker's code.
package com.mimetia.stubs;

import org.springframework.kafka.test.EmbeddedKafkaBroker;

/**
 * Starts one broker on localhost:9092 (the port 006's settings name) with the h5TraceV3 topic,
 * and keeps it running until the process is stopped.
 */
public class LocalKafkaBroker {

    public static void main(String[] args) throws Exception {
        EmbeddedKafkaBroker broker = new EmbeddedKafkaBroker(1, false, 1, "h5TraceV3").kafkaPorts(9092);
        broker.afterPropertiesSet();
        System.out.println("Kafka broker running at " + broker.getBrokersAsString());
        Thread.currentThread().join();
    }
}
