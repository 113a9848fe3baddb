/*
 * Plain holder for a response-shaped record: a numeric return code, a message and a result kept as
 * a string, each exposed through a getter and setter with no checks.
 */
package com.dorromex.lmm.ui.dw.mine.join.restaurant;

public class UploadBean {

    private int ReturnCode;
    private String ReturnMsg;
    private String Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(String ReturnMsg) {
        this.ReturnMsg = ReturnMsg;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
