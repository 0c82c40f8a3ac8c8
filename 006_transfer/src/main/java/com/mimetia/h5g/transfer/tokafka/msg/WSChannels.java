/*
 * Declares the single h5TraceV3 output channel that Spring Cloud Stream binds and exposes as a
 * MessageChannel for publishing.
 */
package com.mimetia.h5g.transfer.tokafka.msg;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 使用stream发送消息的输出通道
 */
public interface WSChannels {

    /**
     * 使用方：{@link com.mimetia.h5g.transfer.tokafka.msg.WSMsgProcesser}
     */
    String h5TraceV3 = "h5TraceV3";

    @Output(h5TraceV3)
    MessageChannel h5TraceV3();

}
