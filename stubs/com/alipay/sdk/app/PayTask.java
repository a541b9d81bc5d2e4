package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing is not rebuilt here). Every payment answers
 * unpaid, "6001" (cancelled by the user); only a test may set another status, such as "9000".
 */
public class PayTask {
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Alipay's payV2 also returns result and memo; here only resultStatus.
        return Collections.singletonMap("resultStatus", resultStatus);
    }
}
