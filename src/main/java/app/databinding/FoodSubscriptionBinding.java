/*
 * Holds final references to the views of the food subscription screen. All of them come in through
 * the constructor and are never reassigned, so each binding stays tied to one inflated layout.
 * Nothing here inflates or looks up a view; the caller must pass views it has already found.
 * getRoot returns the top-level ConstraintLayout to display.
 */
package app.databinding;

import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the food subscription screen, fields in FoodSubscriptionFragment's constructor order.
 */
public final class FoodSubscriptionBinding {
    public final ConstraintLayout rootView;
    public final CalendarView calendar;
    public final CardView cardCalendar;
    public final CardView cardImage;
    /**
     * Despite its name, cartItems is a CardView; the count text is the separate cartCount
     * TextView.
     */
    public final CardView cartItems;
    public final TextView cartCount;
    /**
     * clMain, clParent and contraintParent are three ConstraintLayouts held in addition to
     * rootView.
     */
    public final ConstraintLayout clMain;
    public final ConstraintLayout clParent;
    public final ConstraintLayout contraintParent;
    public final AppCompatTextView edtHeading;
    public final AppCompatEditText edtSearch;
    /**
     * imgBack is a LinearLayout, not an image view, so a back handler attaches to the container.
     */
    public final LinearLayout imgBack;
    public final AppCompatImageView imgCart;
    public final AppCompatImageView imgDrop;
    public final AppCompatImageView imgDropTiming;
    public final AppCompatImageView imgPSFcopy;
    public final AppCompatImageView imgVegNonveg;
    public final LinearLayout linearHeader;
    /**
     * Two spinners of the same type, timing first and then type; swapping them in the constructor
     * call compiles but swaps their roles.
     */
    public final AppCompatSpinner spinnerSubscriptionTiming;
    public final AppCompatSpinner spinnerSubscriptionType;
    public final AppCompatTextView textSelectDate;
    public final AppCompatTextView tvProdInfo;
    public final AppCompatTextView tvProdNamePFS;
    public final AppCompatTextView tvProdPricePFS;
    public final AppCompatTextView tvProdPriceSymbol;
    public final AppCompatTextView tvProdSellingPricePFS;
    public final AppCompatTextView tvProdServing;
    public final AppCompatTextView txtConfirm;
    public final AppCompatTextView txtCustomizable;
    public final AppCompatTextView txtRemove;
    public final AppCompatTextView txtTimPicker;

    /**
     * The parameters follow the field order above. Twelve of them are AppCompatTextView, five are
     * AppCompatImageView, four are ConstraintLayout and three are CardView. Because of this a
     * wrong argument order still compiles and silently wires the wrong views.
     */
    public FoodSubscriptionBinding(ConstraintLayout rootView,
            CalendarView calendar,
            CardView cardCalendar,
            CardView cardImage,
            CardView cartItems,
            TextView cartCount,
            ConstraintLayout clMain,
            ConstraintLayout clParent,
            ConstraintLayout contraintParent,
            AppCompatTextView edtHeading,
            AppCompatEditText edtSearch,
            LinearLayout imgBack,
            AppCompatImageView imgCart,
            AppCompatImageView imgDrop,
            AppCompatImageView imgDropTiming,
            AppCompatImageView imgPSFcopy,
            AppCompatImageView imgVegNonveg,
            LinearLayout linearHeader,
            AppCompatSpinner spinnerSubscriptionTiming,
            AppCompatSpinner spinnerSubscriptionType,
            AppCompatTextView textSelectDate,
            AppCompatTextView tvProdInfo,
            AppCompatTextView tvProdNamePFS,
            AppCompatTextView tvProdPricePFS,
            AppCompatTextView tvProdPriceSymbol,
            AppCompatTextView tvProdSellingPricePFS,
            AppCompatTextView tvProdServing,
            AppCompatTextView txtConfirm,
            AppCompatTextView txtCustomizable,
            AppCompatTextView txtRemove,
            AppCompatTextView txtTimPicker) {
        this.rootView = rootView;
        this.calendar = calendar;
        this.cardCalendar = cardCalendar;
        this.cardImage = cardImage;
        this.cartItems = cartItems;
        this.cartCount = cartCount;
        this.clMain = clMain;
        this.clParent = clParent;
        this.contraintParent = contraintParent;
        this.edtHeading = edtHeading;
        this.edtSearch = edtSearch;
        this.imgBack = imgBack;
        this.imgCart = imgCart;
        this.imgDrop = imgDrop;
        this.imgDropTiming = imgDropTiming;
        this.imgPSFcopy = imgPSFcopy;
        this.imgVegNonveg = imgVegNonveg;
        this.linearHeader = linearHeader;
        this.spinnerSubscriptionTiming = spinnerSubscriptionTiming;
        this.spinnerSubscriptionType = spinnerSubscriptionType;
        this.textSelectDate = textSelectDate;
        this.tvProdInfo = tvProdInfo;
        this.tvProdNamePFS = tvProdNamePFS;
        this.tvProdPricePFS = tvProdPricePFS;
        this.tvProdPriceSymbol = tvProdPriceSymbol;
        this.tvProdSellingPricePFS = tvProdSellingPricePFS;
        this.tvProdServing = tvProdServing;
        this.txtConfirm = txtConfirm;
        this.txtCustomizable = txtCustomizable;
        this.txtRemove = txtRemove;
        this.txtTimPicker = txtTimPicker;
    }

    /**
     * Returns the root passed to the constructor, as a ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
