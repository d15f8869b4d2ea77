/*
 * Holds final references to the views of the food order details layout so screen code can reach
 * each one without repeated lookups. The constructor only stores what it is given, and getRoot
 * returns the ConstraintLayout at the top. No view is inflated, found or checked here, so whoever
 * builds the binding supplies every view, and a null passed in stays null.
 */
package app.main.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the food order details screen, fields in FoodOrderDetailsFragment's constructor order.
 */
public final class FoodOrderDetailsBinding {
    /**
     * The layout's outermost view; getRoot returns this same object, so it is what gets attached
     * as the screen's content.
     */
    public final ConstraintLayout rootView;
    /**
     * Despite the btn prefix, both deliver fields are AppCompatTextView, so they take text and
     * click listeners as text views, not buttons.
     */
    public final AppCompatTextView btnDeliverAddress;
    public final AppCompatTextView btnDeliverLocation;
    /**
     * Delivery, discount and taxes each use a separate title view and amount view, so the label
     * and the figure are set independently.
     */
    public final AppCompatTextView deliveryfee;
    public final AppCompatTextView deliverytitle;
    public final AppCompatTextView discountfee;
    public final AppCompatTextView discounttitle;
    /**
     * Despite the edt prefix, this is a text view, not an input field.
     */
    public final AppCompatTextView edtHeading;
    /**
     * The only image view in the binding.
     */
    public final AppCompatImageView imgBack;
    /**
     * The four LinearLayout fields are containers; changing the visibility of one applies to every
     * view inside it.
     */
    public final LinearLayout linearLocationPickStore;
    public final LinearLayout linearStatus;
    public final LinearLayout linearTotal;
    public final LinearLayout linearheader;
    /**
     * The binding stores only the RecyclerView; no adapter or layout manager is attached in this
     * class.
     */
    public final RecyclerView recyclerMyOrdersProducts;
    /**
     * A NestedScrollView holds one direct child and scrolls it vertically.
     */
    public final NestedScrollView scrolview;
    public final AppCompatTextView taxesfee;
    public final AppCompatTextView taxestitle;
    public final AppCompatTextView tvExpiresOn;
    public final AppCompatTextView tvOrderIdMO;
    public final AppCompatTextView tvOrderStatus;
    public final AppCompatTextView tvOrderTotal;
    public final AppCompatTextView tvScheduleForm;
    public final AppCompatTextView tvitemDetails;
    public final AppCompatTextView tvitemNumbers;
    public final AppCompatTextView txtActive;
    public final AppCompatTextView txtDone;
    public final AppCompatTextView txtInvioce;
    public final AppCompatTextView txtPaymentMethodHeading;
    public final AppCompatTextView txtPending;
    public final AppCompatTextView txtRestaurantsHeading;
    public final AppCompatTextView txtUserInstruction;
    public final AppCompatTextView txtUserInstructionTitle;
    public final AppCompatTextView txtpaymethod;
    public final AppCompatTextView txtrestaurantAddress;
    /**
     * Typed as a plain View, so only generic View calls apply to it.
     */
    public final View view1;

    /**
     * Parameters follow the field order exactly. Most are AppCompatTextView, so swapping two of
     * them still compiles and only shows up as text in the wrong place; keep the order when adding
     * or removing a view.
     */
    public FoodOrderDetailsBinding(ConstraintLayout rootView,
            AppCompatTextView btnDeliverAddress,
            AppCompatTextView btnDeliverLocation,
            AppCompatTextView deliveryfee,
            AppCompatTextView deliverytitle,
            AppCompatTextView discountfee,
            AppCompatTextView discounttitle,
            AppCompatTextView edtHeading,
            AppCompatImageView imgBack,
            LinearLayout linearLocationPickStore,
            LinearLayout linearStatus,
            LinearLayout linearTotal,
            LinearLayout linearheader,
            RecyclerView recyclerMyOrdersProducts,
            NestedScrollView scrolview,
            AppCompatTextView taxesfee,
            AppCompatTextView taxestitle,
            AppCompatTextView tvExpiresOn,
            AppCompatTextView tvOrderIdMO,
            AppCompatTextView tvOrderStatus,
            AppCompatTextView tvOrderTotal,
            AppCompatTextView tvScheduleForm,
            AppCompatTextView tvitemDetails,
            AppCompatTextView tvitemNumbers,
            AppCompatTextView txtActive,
            AppCompatTextView txtDone,
            AppCompatTextView txtInvioce,
            AppCompatTextView txtPaymentMethodHeading,
            AppCompatTextView txtPending,
            AppCompatTextView txtRestaurantsHeading,
            AppCompatTextView txtUserInstruction,
            AppCompatTextView txtUserInstructionTitle,
            AppCompatTextView txtpaymethod,
            AppCompatTextView txtrestaurantAddress,
            View view1) {
        this.rootView = rootView;
        this.btnDeliverAddress = btnDeliverAddress;
        this.btnDeliverLocation = btnDeliverLocation;
        this.deliveryfee = deliveryfee;
        this.deliverytitle = deliverytitle;
        this.discountfee = discountfee;
        this.discounttitle = discounttitle;
        this.edtHeading = edtHeading;
        this.imgBack = imgBack;
        this.linearLocationPickStore = linearLocationPickStore;
        this.linearStatus = linearStatus;
        this.linearTotal = linearTotal;
        this.linearheader = linearheader;
        this.recyclerMyOrdersProducts = recyclerMyOrdersProducts;
        this.scrolview = scrolview;
        this.taxesfee = taxesfee;
        this.taxestitle = taxestitle;
        this.tvExpiresOn = tvExpiresOn;
        this.tvOrderIdMO = tvOrderIdMO;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderTotal = tvOrderTotal;
        this.tvScheduleForm = tvScheduleForm;
        this.tvitemDetails = tvitemDetails;
        this.tvitemNumbers = tvitemNumbers;
        this.txtActive = txtActive;
        this.txtDone = txtDone;
        this.txtInvioce = txtInvioce;
        this.txtPaymentMethodHeading = txtPaymentMethodHeading;
        this.txtPending = txtPending;
        this.txtRestaurantsHeading = txtRestaurantsHeading;
        this.txtUserInstruction = txtUserInstruction;
        this.txtUserInstructionTitle = txtUserInstructionTitle;
        this.txtpaymethod = txtpaymethod;
        this.txtrestaurantAddress = txtrestaurantAddress;
        this.view1 = view1;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
