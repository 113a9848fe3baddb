/*
 * A reply envelope with only an int ReturnCode and a ReturnMsg, without the Result field of the
 * other envelopes; ReturnCode reads 0 until set.
 */
package com.dorromex.lmm.net;

public class BaseNoResultResponse {

    private int ReturnCode;
    private String ReturnMsg;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        ReturnMsg = returnMsg;
    }
}
