// Stand-in for the vendor ad SDK's MzAdSlotPara: the parameters of one ad request (ad slot code id, timeout).
package com.meizu.advertise.api;

public class MzAdSlotPara {
    private String codeId;
    private int timeout;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
