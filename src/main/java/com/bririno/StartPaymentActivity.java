/*
 * Runs a PayUmoney checkout for the amount and transaction id passed in the launching intent, then
 * reports the outcome through shared preferences. onCreate reads the intent extras and the stored
 * user details, normalises the name and amount, builds the payment parameters, signs them with
 * generateHash and starts the SDK flow. The SDK returns its outcome to onActivityResult. That
 * method writes "paid" as "1" or "0", posts a payment-status update when flag is 102, and finishes
 * with result code 1. The "pickonlinepayback" preference is set to "0" on create and "1" on back
 * press, so a caller can tell that the user backed out.
 */
package com.bririno;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import android.content.Context;
import android.content.Intent;
import androidx.multidex.MultiDex;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

import app.PaymentErrorListener;
import app.PaymentResponseListener;
import app.PaymentStatusRequest;
import app.ToolbarActivity;
import app.prefs.AppPrefs;
import app.prefs.VolleySingleton;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Objects;

public class StartPaymentActivity extends ToolbarActivity {
    public AppPrefs sessionManager;
    public String txnId, amount, email, phone, firstName, productInfo, userName;
    /**
     * flag comes from the "flag" extra and defaults to 0. Only 102 triggers the server status
     * update, which sends orderId taken from the "id" extra (default 0).
     */
    public int flag, orderId;
    /**
     * Built once in onCreate. generateHash writes the hash into the map returned by its getParams.
     */
    public PayUmoneySdkInitializer.PaymentParam paymentParams;
    /**
     * Starts false and is set to true or false in onActivityResult according to the transaction
     * status.
     */
    public boolean paymentSuccessful = false;
    /**
     * Joins key, txnid, amount, productInfo, firstName, email and udf1 to udf5 with pipes, then
     * adds six more pipes and the merchant salt. It takes the SHA-512 of that text and stores it
     * under "hash". The order of the fields matters, because the same values in another order give
     * a different digest. With the five udf entries empty, eleven pipes follow the email before
     * the salt.
     */
    public final PayUmoneySdkInitializer.PaymentParam generateHash(    PayUmoneySdkInitializer.PaymentParam paymentParams){

        StringBuilder stringBuilder = new StringBuilder();
        HashMap<String, String> params = paymentParams.getParams();
        // A key that is absent from the map is appended as the text "null", since string
        // concatenation renders a null value that way.
        stringBuilder.append(params.get("key") + "|");
        stringBuilder.append(params.get("txnid") + "|");
        stringBuilder.append(params.get("amount") + "|");
        stringBuilder.append(params.get("productInfo") + "|");
        stringBuilder.append(params.get("firstName") + "|");
        stringBuilder.append(params.get("email") + "|");
        stringBuilder.append(params.get("udf1") + "|");
        stringBuilder.append(params.get("udf2") + "|");
        stringBuilder.append(params.get("udf3") + "|");
        stringBuilder.append(params.get("udf4") + "|");
        stringBuilder.append(params.get("udf5") + "||||||");

        stringBuilder.append("YOUR_MERCHANT_SALT");

        // SHA-512 of the hash sequence as lowercase hex
        byte[] hashSequence = stringBuilder.toString().getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashSequence);
            byte messageDigest[] = algorithm.digest();

            // SHA-512 yields 64 bytes, so the finished hex string is 128 characters long.
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps the signed byte to 0–255, so byte -1 becomes 255 and then
                // "ff". Values below 16 give a single digit, so 10 becomes "a" and is padded to
                // "0a".
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) hexString.append("0");
                hexString.append(hex);
            }

        } catch (NoSuchAlgorithmException ignored) {
        }

        // If SHA-512 is unavailable, the exception above is swallowed and hexString stays empty,
        // so an empty hash is stored.
        String hash = hexString.toString();
        params.put("hash", hash);
        // and return
        return paymentParams;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // MultiDex.install runs after super.attachBaseContext because it needs the base context to
        // be attached already.
        super.attachBaseContext(newBase);
        // install MultiDex support for this context
        MultiDex.install(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the PayUmoney flow are handled. A result other than RESULT_OK, or one
        // with no data, writes no preference and leaves the screen open.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK && data != null) {
                TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
                ResultModel resultModel = data.getParcelableExtra("result");

               // The outcome is decided only when a transaction response with a PayU response is
               // present. Otherwise the ResultModel error, if any, is just logged.
               if (transactionResponse != null && (transactionResponse.getPayuResponse() != null)) {
                    if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                        //Success Transaction
                        paymentSuccessful = true;

                        // The request is queued on the shared Volley queue, and the activity
                        // finishes right away without waiting for the reply.
                        if(flag == 102) {
                            int orderid = orderId;
                            PaymentStatusRequest stringRequest = new PaymentStatusRequest(StartPaymentActivity.this, Request.Method.POST,
                                    "https://backend.example/api/update-payment-status",
                                    new PaymentResponseListener(StartPaymentActivity.this),
                                    new PaymentErrorListener(StartPaymentActivity.this),
                                    orderid
                            );
                            VolleySingleton.getInstance(StartPaymentActivity.this).getRequestQueue().add(stringRequest);
                        }

                            Intent intent = new Intent();
                            // Both branches return result code 1, so the "paid" preference is what
                            // tells the caller about success. commit() writes it synchronously
                            // before finish().
                            sessionManager.editor.putString("paid", "1");
                            sessionManager.editor.commit();
                            setResult(1, intent);
                            finish();
                        }
                    else {
                        //Failure Transaction
                        if(transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.CANCELLED)){
                            Log.d("devtag", "Cancelled");
                        }else if(transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.FORWARDED)){
                            Log.d("devtag", "Forwarded");
                        }else if(transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.FAILED)){
                            Log.d("devtag", "Failed");
                        }else if(transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.PG_FORWARD_REQUESTED)){
                            Log.d("devtag", "PG_FORWARD_REQUESTED");
                        }else if(transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.PG_REJECTED)){
                            Log.d("devtag", "PG_REJECTED");
                        }else if(transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.TRANSACTION_EXPIRY)){
                            Log.d("devtag", "TRANSACTION_EXPIRY");
                        }else if(transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.UNKNOWN)){
                            Log.d("devtag", "UNKNOWN");
                        }

                        paymentSuccessful = false;

                            Intent intent = new Intent();
                        sessionManager.editor.putString("paid", "0");
                        sessionManager.editor.commit();
                        setResult(1, intent);
                        finish();
                    }
                    transactionResponse.getPayuResponse();
                    transactionResponse.getTransactionDetails();


            } else if (resultModel != null && resultModel.getError() != null) {
                    Log.d("devtag", "no response");
                    Log.d("MainActivity : ", "Error response : " + resultModel.getError().getTransactionResponse());
                } else {
                    Log.d("devtag", "no response");
                    Log.d("MainActivity : ", "Both objects are null!");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
            // Records that the user left by back press. onCreate resets it to "0" each time the
            // screen is created.
            sessionManager.editor.putString("pickonlinepayback", "1");
            sessionManager.editor.commit();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new AppPrefs(this);
        // txnid, phone, amount, item, flag and id come from the intent; email and user name come
        // from AppPrefs.
        txnId = getIntent().getStringExtra("txnid");
        email = sessionManager.getEmail();
        phone = getIntent().getStringExtra("phone");
        amount = getIntent().getStringExtra("amount");
        flag = getIntent().getIntExtra("flag", 0);
        orderId = getIntent().getIntExtra("id", 0);
        userName = sessionManager.getUserName();


            sessionManager.editor.putString("pickonlinepayback", "0");
            sessionManager.editor.commit();


        productInfo = getIntent().getStringExtra("item");
        try {
            // The first name is the user name up to the first space, so "first last" gives
            // "first", and a name with no space is used whole. A null user name throws inside the
            // try and leaves firstName null.
            int index = userName.indexOf(" ") >= 0 ? userName.indexOf(" ") : userName.length();
            firstName = userName.substring(0, index);
        } catch (Exception e) {
            e.printStackTrace();
            firstName = userName;
        }
        // When "Rs." appears, the first three characters are cut and the rest is trimmed: "Rs.
        // 499" becomes " 499" and then "499". The amount extra must be present, since a null
        // amount throws here outside any try.
        if (amount.contains("Rs.")) {
            amount = amount.substring(3);
            amount = amount.trim();
        }
        // A missing "item" extra falls back to a fixed product name.
        if (productInfo == null) {
            productInfo = "Example Service";
        }
        Log.d("tag", txnId + firstName + amount + email + phone + productInfo);
        PayUmoneyConfig payUmoneyConfig = PayUmoneyConfig.getInstance();
        payUmoneyConfig.setPayUmoneyActivityTitle("Pay Now");
        payUmoneyConfig.setDoneButtonText("Proceed Payment");
        payUmoneyConfig.disableExitConfirmation(false);
        PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();

        builder.setAmount(amount);
        builder.setTxnId(txnId);
        builder.setPhone(phone);
        builder.setProductName(productInfo);
        builder.setFirstName(firstName);
        builder.setEmail(email);
        builder.setsUrl("https://www.payumoney.com/mobileapp/payumoney/success.php");
        builder.setfUrl("https://www.payumoney.com/mobileapp/payumoney/failure.php");
        builder.setUdf1("");
        builder.setUdf2("");
        builder.setUdf3("");
        builder.setUdf4("");
        builder.setUdf5("");
        builder.setUdf6("");
        builder.setUdf7("");
        builder.setUdf8("");
        builder.setUdf9("");
        builder.setUdf10("");
        builder.setIsDebug(false);

        // generateHash reads this key back from the built parameters, so the key in the hash
        // always matches the one sent.
        builder.setKey("YOUR_MERCHANT_KEY");
        builder.setMerchantId("YOUR_MERCHANT_ID");

        try {
            // Any exception from building, hashing or starting the flow is shown as a long Toast
            // with its message.
            paymentParams = builder.build();
            // Hashing must come after build() and before startPayUMoneyFlow, because it reads the
            // built parameters and the hash has to be among them when the flow starts.
            paymentParams = generateHash(paymentParams);


            // Invoke the following function to open the checkout page.
            Objects.requireNonNull(sessionManager);
            // The SDK opens its checkout and later delivers the outcome to onActivityResult with
            // REQUEST_CODE_PAYMENT.
            PayUmoneyFlowManager.startPayUMoneyFlow(paymentParams, this, R.style.Payumoney_Chotabeta, true);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        // Supplies this screen's payment layout through the ToolbarActivity override.
        return R.layout.activity_start_payment;
    }


}
