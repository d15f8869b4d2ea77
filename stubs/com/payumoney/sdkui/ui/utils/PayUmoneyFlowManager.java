/*
 * Stand-in for com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager (PayUmoney SDK), a payment host no registry
 * here serves. startPayUMoneyFlow opens PayUmoneyActivity for a result (REQUEST_CODE_PAYMENT); no payment can
 * be made here, so the flow ends unpaid (CANCELLED) unless a test itself has called setNextResultForTest.
 * The app's manifest must declare com.payumoney.sdkui.ui.activities.PayUmoneyActivity (the SDK's own
 * manifest would have added it).
 */
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

public class PayUmoneyFlowManager {
    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";
    public static final String ARG_RESULT = "result";

    private static TransactionResponse.TransactionStatus nextResultForTest;

    private PayUmoneyFlowManager() {
    }

    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity activity,
            int style, boolean overrideResultScreen) {
        Intent intent = new Intent(activity, PayUmoneyActivity.class)
                .putExtra(PayUmoneyActivity.EXTRA_PARAMS, paymentParam.getParams())
                .putExtra(PayUmoneyActivity.EXTRA_STYLE, style);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /** For tests only: the status the next payment flow ends with (one flow only). */
    public static synchronized void setNextResultForTest(TransactionResponse.TransactionStatus status) {
        nextResultForTest = status;
    }

    /** The status the flow ends with: CANCELLED, unless a test set another for this flow. */
    public static synchronized TransactionResponse.TransactionStatus takeResult() {
        TransactionResponse.TransactionStatus status = nextResultForTest;
        nextResultForTest = null;
        return status != null ? status : TransactionResponse.TransactionStatus.CANCELLED;
    }
}
