/*
 * Splits an Alipay authorisation result map into separate fields. The constructor copies three
 * known entries, then cuts the result text at each "&" and takes the value after each known key
 * prefix. The getters only read what the constructor set. A field whose key is absent stays null.
 */
package com.dorromex.lmm.util.payali;

import java.util.Map;

/**
 * Result of an Alipay authorisation, read from the map that the auth call returns (keys
 * resultStatus, result, memo). The result text is a query string from which result_code,
 * auth_code and alipay_open_id are taken; with removeBrackets their surrounding double quotes are
 * stripped. resultStatus "9000" with result_code "200" means authorised.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // Other keys are ignored. rawResult must not be null, or entrySet throws
        // NullPointerException.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
        // Without result text, resultCode, authCode and alipayOpenId all stay null.
        if (result == null) {
            return;
        }
        // A later part with the same prefix overwrites an earlier one, and parts with no known
        // prefix are skipped.
        for (String value : result.split("&")) {
            if (value.startsWith("alipay_open_id=")) {
                alipayOpenId = getValue("alipay_open_id=", value, removeBrackets);
            } else if (value.startsWith("auth_code=")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            } else if (value.startsWith("result_code=")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            }
        }
    }

    private static String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // Only a value quoted at both ends loses its quotes. The part result_code="200" leaves
        // "200" (with its quotes) after the 12-character header, and this step turns that into
        // 200. A lone quote or unquoted text is kept as it is.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
