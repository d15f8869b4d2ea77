/*
 * Holds one ItemsCart row as public fields and can be passed between Android components either
 * serialized or parcelled. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, because a Parcel is read back by position.
 */
package app.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CartItem implements Serializable, Parcelable {
    public int id;
    public int itemId;
    public String itemName;
    public String sku;
    public int qty;
    public int serviceId;
    public int categoryId;
    public double price;

    /**
     * id is left at 0 here. The DAO insert turns 0 into NULL, and getAllItems fills in the real id
     * afterwards.
     */
    public CartItem(int item_id, String item_name, String sku, int qty, int service_id, int category_id, double price) {
        this.itemId = item_id;
        this.itemName = item_name;
        this.sku = sku;
        this.price = price;
        this.qty = qty;
        this.serviceId = service_id;
        this.categoryId = category_id;
    }

    // Parcelable methods...
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(itemId);
        dest.writeString(itemName);
        dest.writeString(sku);
        dest.writeInt(qty);
        dest.writeInt(serviceId);
        // price is written before categoryId, and the Parcel constructor reads it in that same
        // position.
        dest.writeDouble(price);
        dest.writeInt(categoryId);
    }
    public CartItem(Parcel in) {
        id = in.readInt();
        itemId = in.readInt();
        itemName = in.readString();
        sku = in.readString();
        qty = in.readInt();
        serviceId = in.readInt();
        price = in.readDouble();
        categoryId = in.readInt();
    }


    /**
     * Android uses this static CREATOR to rebuild CartItem objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
}
