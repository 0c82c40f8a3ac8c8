package com.mimetia.h5g.transfer.tokafka.msg;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.messaging.Message;
import org.springframework.messaging.support.MessageBuilder;

/**
 * 使用stream发送消息
 */
@EnableBinding(value = {WSChannels.class})
public class WSMsgProcesser {

    // Spring Cloud Stream supplies this interface's implementation through @EnableBinding.
    @Autowired
    private WSChannels wsChannels;

    /**
     * 发送到h5TraceV3通道
     * @param gmDataSMO 消息内容
     * @return 是否发送成功
     */
    public boolean transferData(String gmDataSMO) {

        // 封装SMO -> Message
        Message<String> msg = MessageBuilder.withPayload(gmDataSMO).build();

        // 发给mq
        // The channel's own result is returned, though binder errors may be thrown rather than
        // reported as false.
        return this.wsChannels.h5TraceV3().send(msg);
    }

}
