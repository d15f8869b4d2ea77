/*
 * Stand-in for com.payumoney.core.entity.TransactionResponse (PayUmoney SDK), a payment host no registry here
 * serves: the outcome of one payment flow.
 */
package com.payumoney.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionResponse implements Parcelable {
    public enum TransactionStatus {
        SUCCESSFUL, FAILED, CANCELLED, FORWARDED, PG_FORWARD_REQUESTED, PG_REJECTED, TRANSACTION_EXPIRY, UNKNOWN
    }

    private final TransactionStatus transactionStatus;
    private final String payuResponse;
    private final String transactionDetails;
    private final String message;

    public TransactionResponse(TransactionStatus transactionStatus, String payuResponse, String transactionDetails,
            String message) {
        this.transactionStatus = transactionStatus;
        this.payuResponse = payuResponse;
        this.transactionDetails = transactionDetails;
        this.message = message;
    }

    protected TransactionResponse(Parcel in) {
        transactionStatus = TransactionStatus.valueOf(in.readString());
        payuResponse = in.readString();
        transactionDetails = in.readString();
        message = in.readString();
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public String getPayuResponse() {
        return payuResponse;
    }

    public String getTransactionDetails() {
        return transactionDetails;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionStatus.name());
        dest.writeString(payuResponse);
        dest.writeString(transactionDetails);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(in);
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}
