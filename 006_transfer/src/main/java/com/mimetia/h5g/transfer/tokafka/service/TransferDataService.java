/*
 * Forwards the controller's payload to the stream message processor and returns that processor's
 * send result unchanged.
 */
package com.mimetia.h5g.transfer.tokafka.service;

import com.mimetia.h5g.transfer.tokafka.msg.WSMsgProcesser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TransferDataService {

    @Autowired
    private WSMsgProcesser wsMsgProcesser;

    public boolean transferData(String gmDataSMO) {
        return wsMsgProcesser.transferData(gmDataSMO);
    }

}
