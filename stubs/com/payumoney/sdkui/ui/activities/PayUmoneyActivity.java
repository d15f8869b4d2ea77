/*
 * Stand-in for com.payumoney.sdkui.ui.activities.PayUmoneyActivity (PayUmoney SDK), a payment host no
 * registry here serves: there is no gateway to pay at, so the screen ends at once with the flow's outcome
 * (see PayUmoneyFlowManager.takeResult: unpaid unless a test set it), as the SDK reports it.
 */
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class PayUmoneyActivity extends Activity {
    public static final String EXTRA_PARAMS = "payumoney.params";
    /**
     * onCreate never reads this extra, so the style passed to startPayUMoneyFlow never themes the
     * screen, unlike the SDK.
     */
    public static final String EXTRA_STYLE = "payumoney.style";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(PayUmoneyConfig.getInstance().getPayUmoneyActivityTitle());
        HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params == null) {
            params = new HashMap<>();
        }
        TransactionResponse.TransactionStatus status = PayUmoneyFlowManager.takeResult();
        String payuStatus = status == TransactionResponse.TransactionStatus.SUCCESSFUL ? "success"
                : status == TransactionResponse.TransactionStatus.CANCELLED ? "cancelled" : "failure";
        // Built from the sent params, not from a gateway: it holds only status, txnid, amount and
        // productinfo.
        JSONObject payuResponse = new JSONObject();
        try {
            payuResponse.put("status", payuStatus);
            payuResponse.put("txnid", params.get("txnid"));
            payuResponse.put("amount", params.get("amount"));
            payuResponse.put("productinfo", params.get("productInfo"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        TransactionResponse response = new TransactionResponse(status, payuResponse.toString(),
                payuResponse.toString(), payuStatus);
        setResult(RESULT_OK, new Intent()
                .putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, response)
                .putExtra(PayUmoneyFlowManager.ARG_RESULT, new ResultModel(null, response)));
        finish();
    }
}
