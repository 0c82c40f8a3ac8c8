/*
 * Accepts raw POSTed text at /gm/data, passes it unchanged to the transfer service for publishing,
 * and returns the boolean send outcome.
 */
package com.mimetia.h5g.transfer.tokafka.ctr;

import com.mimetia.framework.presentation.CommonVO;
import com.mimetia.h5g.transfer.tokafka.service.TransferDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gm")
public class TransferDataController {

    @Autowired
    private TransferDataService transferDataService;

    /**
     * 接收gm数据并转发到消息通道
     * @param par 要发送的数据
     * @return 发送结果 sendResult
     */
    @RequestMapping(value = "/data", method = RequestMethod.POST)
    public CommonVO data(@RequestBody String par) {
        boolean result = transferDataService.transferData(par);
        // This call is made whether result is true or false, so the send outcome travels only as
        // the sendResult entry.
        return CommonVO.success("sendResult", result);
    }

}
