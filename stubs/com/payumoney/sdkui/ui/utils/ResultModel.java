/*
 * Stand-in for com.payumoney.sdkui.ui.utils.ResultModel (PayUmoney SDK), a payment host no registry here
 * serves: the flow's error, if any, and its transaction response.
 */
package com.payumoney.sdkui.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.core.response.ErrorResponse;

public class ResultModel implements Parcelable {
    private final ErrorResponse error;
    private final TransactionResponse transactionResponse;

    public ResultModel(ErrorResponse error, TransactionResponse transactionResponse) {
        this.error = error;
        this.transactionResponse = transactionResponse;
    }

    protected ResultModel(Parcel in) {
        error = in.readParcelable(ErrorResponse.class.getClassLoader());
        transactionResponse = in.readParcelable(TransactionResponse.class.getClassLoader());
    }

    public ErrorResponse getError() {
        return error;
    }

    public TransactionResponse getTransactionResponse() {
        return transactionResponse;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(error, flags);
        dest.writeParcelable(transactionResponse, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            return new ResultModel(in);
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };
}
