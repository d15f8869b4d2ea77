/*
 * Carries a transaction's result fields and a list of PackageItems across a Parcel. writeToParcel
 * and the Parcel constructor must keep the same field order, and each item is written and rebuilt
 * through PackageItem's own parcel methods.
 */
package d.q.a.packagelist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * pojo for package list data
 */

public class PackageListData implements Parcelable {

    /**
     * The "0" default applies only to the no-argument constructor. The Parcel constructor replaces
     * it with whatever was written, which may be null.
     */
    public String status = "0";
    public String resultCode;
    public String message;
    public String transactionId;
    public String merchantId;
    public String amount;
    public String currency;
    public String bankName;
    public String email;
    public String phone;
    public List<PackageItem> items;

    public PackageListData() {

    }

    public PackageListData(Parcel in) {
        // Reads strings in exactly the order writeToParcel writes them, with status eighth. Moving
        // a field in only one of the two methods shifts every later value.
        this.resultCode = in.readString();
        this.message = in.readString();
        this.transactionId = in.readString();
        this.merchantId = in.readString();
        this.amount = in.readString();
        this.currency = in.readString();
        this.bankName = in.readString();
        this.status = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        // When a null list was written, createTypedArrayList gives null back. Otherwise each
        // element is rebuilt by PackageItem.CREATOR.
        this.items = in.createTypedArrayList(PackageItem.CREATOR);
    }

    public static final Creator<PackageListData> CREATOR = new Creator<PackageListData>() {
        public PackageListData createFromParcel(Parcel in) {
            return new PackageListData(in);
        }

        public PackageListData[] newArray(int size) {
            return new PackageListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultCode);
        dest.writeString(message);
        dest.writeString(transactionId);
        dest.writeString(merchantId);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeString(bankName);
        dest.writeString(status);
        dest.writeString(email);
        dest.writeString(phone);
        // Writes each item through PackageItem.writeToParcel, so every icon must be a
        // BitmapDrawable.
        dest.writeTypedList(items);
    }
}
