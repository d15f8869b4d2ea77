package app.food.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParcelableItemSpec implements Serializable, Parcelable {
    public int id;
    public int index;
    public int count;
    public int total;
    public String title;
    public String caption;
    public int width;
    public int height;

    public static final Creator<ParcelableItemSpec> CREATOR = new Creator<ParcelableItemSpec>() {
        public ParcelableItemSpec createFromParcel(Parcel source) {
            return new ParcelableItemSpec(source);
        }

        public ParcelableItemSpec[] newArray(int size) {
            return new ParcelableItemSpec[size];
        }
    };
    /**
     * Must read in the same order writeToParcel writes, or every later field shifts. index and
     * count are never parcelled and come back as 0.
     */
    public ParcelableItemSpec(Parcel in) {
        id = in.readInt();
        title = in.readString();
        width = in.readInt();
        height = in.readInt();
        caption = in.readString();
        total = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeString(this.title);
        out.writeInt(this.width);
        out.writeInt(this.height);
        out.writeString(this.caption);
        // written last; the parcel constructor reads it back last
        out.writeInt(this.total);
    }
    /**
     * Arguments map by position, not name: quantity to width, mrp to height, discount to count, id
     * to total; index (the item id) is also the row id that updates and deletes match.
     */
    public ParcelableItemSpec(int index, String title, int quantity, int mrp, String caption, int id, int discount) {
        this.index = index;
        this.id = index;
        this.title = title;
        this.count = discount;
        this.width = quantity;
        this.height = mrp;
        this.caption = caption;
        this.total = id;
    }
}
