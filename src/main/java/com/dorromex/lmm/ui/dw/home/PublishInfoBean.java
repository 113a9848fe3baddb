/*
 * Gson model of the pop-up advert reply: a return code and message, plus a Result naming the image
 * file and what a tap opens. Gson matches JSON keys to field names, so the fields keep the
 * capitalised ReturnCode style. Renaming any of them would leave it unparsed.
 */
package com.dorromex.lmm.ui.dw.home;

/**
 * Reply of the home pop-up advert request, parsed without the generic envelope; the field names
 * keep the capitalised keys.
 */
public class PublishInfoBean {
    /**
     * 0 when the key is missing, since Gson leaves primitive fields at their default.
     */
    private int ReturnCode;
    private String ReturnMsg;
    /**
     * Null when the reply has no Result key, so check it before reading file or object.
     */
    private ResultBean Result;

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

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private String file;
        /**
         * What a tap opens: "url", "goods" or "shop".
         */
        private String object;
        /**
         * The URL, or the shop id as text.
         */
        private String object_value;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public String getObject_value() {
            return object_value;
        }

        public void setObject_value(String object_value) {
            this.object_value = object_value;
        }
    }
}
