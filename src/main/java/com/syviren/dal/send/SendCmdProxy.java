/*
 * Single entry point that forwards each call to the matching sender bean, adding no logic of its
 * own.
 */
package com.syviren.dal.send;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SendCmdProxy {
    @Autowired
    SendCmd0112 sendCmd0112;
    @Autowired
    SendCmd0901 sendCmd0901;

    public void send0112(String way, String refid, String type, String time, Double data, String sourceCode) {
        sendCmd0112.send(way, refid, type, time, data, sourceCode);
    }
    public void send0112(String deviceAddr, String dataType, String time, Double data, String sourceCode, String sort, String type, String cmd){
        sendCmd0112.send(deviceAddr, dataType, time, data, sourceCode, sort,  type,  cmd);
    }
    /**
     * The parameter order differs from SendCmd0901.send, which takes dev first, so the arguments
     * are swapped here.
     */
    public void send0901(String type, String dev, String data) {
        sendCmd0901.send(dev, type, data);
    }
}
