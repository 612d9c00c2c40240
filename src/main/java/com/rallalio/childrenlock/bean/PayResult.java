/*
 * Copies two values out of a payment result map into fields at construction.
 */
package com.rallalio.childrenlock.bean;

import java.util.Map;

/**
 * The result map of the Alipay SDK's payV2.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A key missing from the map leaves its field null; rawResult itself must not be null.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
