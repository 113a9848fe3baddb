/*
 * A reply envelope of an int ReturnCode, a ReturnMsg and a single T Result, unlike
 * BaseListResponse, which holds a list; accessors store and return references unchecked, and unset
 * fields stay 0 or null.
 */
package com.dorromex.lmm.net;

public class BaseResponse<T> {

    private int ReturnCode;
    private String ReturnMsg;
    private T Result;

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

    public T getResult() {
        return Result;
    }

    public void setResult(T result) {
        Result = result;
    }
}
