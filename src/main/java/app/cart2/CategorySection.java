/*
 * Holds a FoodStoreFragment and a list as a SnapCallback and declares no methods beyond its
 * constructor.
 */
package app.cart2;

import java.util.ArrayList;

import app.subscription.snap.SnapCallback;

public class CategorySection implements SnapCallback {
    public final FoodStoreFragment fragment;
    public final ArrayList items;

    public CategorySection(FoodStoreFragment foodStoreFragment, ArrayList arrayList) {
        this.fragment = foodStoreFragment;
        this.items = arrayList;
    }
}
