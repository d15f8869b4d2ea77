/*
 * Stand-in for com.payumoney.core.response.ErrorResponse (PayUmoney SDK), a payment host no registry here
 * serves: why a payment flow ended without a transaction.
 */
package com.payumoney.core.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorResponse implements Parcelable {
    private final String message;
    private final String transactionResponse;

    public ErrorResponse(String message, String transactionResponse) {
        this.message = message;
        this.transactionResponse = transactionResponse;
    }

    protected ErrorResponse(Parcel in) {
        message = in.readString();
        transactionResponse = in.readString();
    }

    public String getMessage() {
        return message;
    }

    public String getTransactionResponse() {
        return transactionResponse;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(transactionResponse);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ErrorResponse> CREATOR = new Creator<ErrorResponse>() {
        @Override
        public ErrorResponse createFromParcel(Parcel in) {
            return new ErrorResponse(in);
        }

        @Override
        public ErrorResponse[] newArray(int size) {
            return new ErrorResponse[size];
        }
    };
}
