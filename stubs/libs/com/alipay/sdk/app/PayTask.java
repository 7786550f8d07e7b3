// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, library not served). There is no
// Alipay here, so every payment answers NOT PAID: resultStatus 6001 with a memo saying so.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call, so callers run it off the main thread. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付：本机没有支付宝");
        return result;
    }
}
