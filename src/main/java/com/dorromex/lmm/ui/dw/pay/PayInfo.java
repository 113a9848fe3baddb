/*
 * Carries the payment parameters for one payment. These are an optional WeChat parameter set, an
 * optional Alipay signature, and the amount as a string. Nothing here checks which of the two is
 * filled. Field names start with a capital letter, so each setter assigns to the field without
 * "this." because the lowercase parameter name differs from it.
 */
package com.dorromex.lmm.ui.dw.pay;

public class PayInfo {

    private WxPay Wxpay;
    private AliPay Alipay;
    /**
     * Kept as a string, so no numeric parsing or rounding happens in this class.
     */
    private String Money;

    public AliPay getAlipay() {
        return Alipay;
    }

    public void setAlipay(AliPay alipay) {
        Alipay = alipay;
    }

    public WxPay getWxpay() {
        return Wxpay;
    }

    public void setWxpay(WxPay wxpay) {
        Wxpay = wxpay;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    /**
     * Seven string fields with no validation, all passed through as received. Timestamp is a
     * string too.
     */
    public static class WxPay {
        private String Appid;
        private String Noncestr;
        private String Sign;
        private String Package;
        private String Partnerid;
        private String Prepayid;
        private String Timestamp;

        public String getAppid() {
            return Appid;
        }

        public void setAppid(String appid) {
            Appid = appid;
        }

        public String getNoncestr() {
            return Noncestr;
        }

        public void setNoncestr(String noncestr) {
            Noncestr = noncestr;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String sign) {
            Sign = sign;
        }

        public String getPackage() {
            return Package;
        }

        /**
         * The parameter is named aPackage because the lowercase word package is a Java keyword.
         */
        public void setPackage(String aPackage) {
            Package = aPackage;
        }

        public String getPartnerid() {
            return Partnerid;
        }

        public void setPartnerid(String partnerid) {
            Partnerid = partnerid;
        }

        public String getPrepayid() {
            return Prepayid;
        }

        public void setPrepayid(String prepayid) {
            Prepayid = prepayid;
        }

        public String getTimestamp() {
            return Timestamp;
        }

        public void setTimestamp(String timestamp) {
            Timestamp = timestamp;
        }
    }

    /**
     * Holds just one signed string for the Alipay side.
     */
    public static class AliPay {
        private String Sign;

        public String getSign() {
            return Sign;
        }

        public void setSign(String sign) {
            Sign = sign;
        }

    }

}
