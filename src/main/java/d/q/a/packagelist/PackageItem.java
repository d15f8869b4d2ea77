/*
 * Holds one app's label, icon and package name for a list row. It can be written to and rebuilt
 * from a Parcel, and two items count as equal when their package names match, ignoring case.
 */
package d.q.a.packagelist;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * pojo for application list in intent
 */

public class PackageItem implements Parcelable {

    public String appName;
    public Drawable icon;
    public String packageName;

    public PackageItem(String appName, Drawable icon, String packageName) {
        this.appName = appName;
        this.icon = icon;
        this.packageName = packageName;
    }

    private PackageItem(Parcel in) {
        this.appName = in.readString();
        // Reads back in the order writeToParcel uses: label, bitmap, package name. The icon is
        // always rebuilt as a BitmapDrawable around the parcelled Bitmap.
        this.icon = new BitmapDrawable((Bitmap) in.readParcelable(PackageItem.class.getClassLoader()));
        this.packageName = in.readString();
    }

    public static final Creator<PackageItem> CREATOR = new Creator<PackageItem>() {
        public PackageItem createFromParcel(Parcel in) {
            return new PackageItem(in);
        }

        public PackageItem[] newArray(int size) {
            return new PackageItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || !(obj instanceof PackageItem))
            return false;
        PackageItem p = (PackageItem) obj;
        // Only package names are compared; label and icon are ignored. This object's packageName
        // must not be null, or the call throws.
        return packageName.equalsIgnoreCase(p.packageName);
    }

    @Override
    public int hashCode() {
        int hashCode = 7;
        // Hashed on the package name alone, ignoring case, to agree with equals.
        if (packageName != null) {
            for (int i = 0; i < packageName.length(); i++) {
                // Each character is passed through upper and then lower case, so "Com.App" and
                // "com.app" give the same hash. The hash starts at 7 and is multiplied by 31 for
                // each character.
                hashCode = 31 * hashCode + Character.toLowerCase(Character.toUpperCase(packageName.charAt(i)));
            }
        }
        return hashCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        if (icon != null) {
            // The icon must be a BitmapDrawable, otherwise the cast throws ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
            dest.writeParcelable(bitmap, 0);
        } else {
            // keeps the slot read by the Parcel constructor
            dest.writeParcelable(null, 0);
        }
        dest.writeString(packageName);
    }
}
