/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android). The served SDK pays through the Alipay
 * app or Alipay's gateway servers (under Robolectric it answers "repeated request" for the first three
 * seconds and then looks up Alipay's hosts), neither of which this machine has. A payment stand-in answers
 * unpaid, always: resultStatus 4000 (payment failed), at once.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static final String RESULT_FAILED = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers {resultStatus, result, memo} for the signed order; never paid here. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_FAILED);
        result.put("result", "");
        result.put("memo", "Alipay is not available on this machine; the order was not paid");
        return result;
    }
}
