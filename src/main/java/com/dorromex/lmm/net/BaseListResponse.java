/*
 * A reply envelope of an int ReturnCode, a ReturnMsg text and a List<T> Result, with unchecked
 * accessors; Result stays null until set and is returned uncopied.
 */
package com.dorromex.lmm.net;

import java.util.List;

public class BaseListResponse<T> {

    private int ReturnCode;
    private String ReturnMsg;

    private List<T> Result;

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

    public List<T> getResult() {
        return Result;
    }

    public void setResult(List<T> result) {
        Result = result;
    }
}
