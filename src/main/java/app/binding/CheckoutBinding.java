/*
 * Holds direct references to the views of a checkout layout, so code can reach them without
 * repeated lookups. All of them are given at construction, and getRoot returns the top-level
 * layout. The class itself does no lookups and no checks.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_food_checkout (fields named after the view ids, in the
 * order FoodCheckoutFragment looks them up).
 */
public final class CheckoutBinding {
    /**
     * The top-level layout; getRoot returns it, so this is the view a caller attaches to the
     * screen.
     */
    public final ConstraintLayout rootView;
    /**
     * Fields typed as plain View give only the base View methods; a caller needing more must cast.
     */
    public final View cardInstructionsCO;
    public final View carddesirestore;
    public final View clAddress;
    public final View clPaymentDataDMSummary;
    public final View clRestaurant;
    public final View contraintparent;
    /**
     * The EditText fields are the only editable views held here.
     */
    public final EditText edInstructionsCO;
    public final EditText eddesirestore;
    public final TextView edtHeading;
    /**
     * The ImageView fields are set once and never replaced, since every field is final.
     */
    public final ImageView imgBack;
    public final ImageView imgCashOnDeliveryCO;
    public final ImageView imgCashOnDeliveryCheckCO;
    public final ImageView imgCheck;
    public final ImageView imgPayOnDeliveryCO;
    public final ImageView imgPayOnDeliveryCheckCO;
    public final ImageView imgPayOnlineCO;
    public final ImageView imgPayOnlineCheckCO;
    public final ImageView imgRestaurants;
    public final View linearApplyCoupon;
    public final View linearPricing;
    public final View linearheader;
    public final View payCash;
    public final View payOndelivery;
    public final View payOnline;
    public final View scrollView;
    /**
     * Many TextView fields sit next to each other, so two of them swapped at a call site still
     * compile and only show up as wrong text on screen.
     */
    public final TextView tvCancellationAMTCO;
    public final TextView tvCancellationCO;
    public final TextView tvCashOnDeliveryDMSummary;
    public final TextView tvChargesDMSummary;
    public final TextView tvChargesValueDMSummary;
    public final TextView tvDeliveryCO;
    public final TextView tvDeliveryTypeCO;
    public final TextView tvDiscountAMTCO;
    public final TextView tvDiscountCO;
    public final TextView tvGiftAmount;
    public final TextView tvGiftAmountvalue;
    public final TextView tvPayOnDeliveryDMSummary;
    public final TextView tvPayOnlineCO;
    public final TextView tvSubAmtCO;
    public final TextView tvSubTotalCO;
    public final TextView tvTaxFeesAmtCO;
    public final TextView tvTaxFeesCO;
    public final TextView tvinfoCO;
    public final TextView txtChangeDeliveryAddress;
    public final TextView txtCheckout;
    public final TextView txtCoupon;
    public final TextView txtDeliveryAddress;
    public final TextView txtOrderDropHeading;
    public final TextView txtOrderRestaurantHeading;
    public final TextView txtOrderSummaryHeading;
    public final TextView txtPaymentMethodHeading;
    public final TextView txtRestaurantAddresse;
    public final TextView txtRestaurantName;
    public final TextView txtViewAllCoupon;
    public final View viewAddresSaperate;
    public final View viewCouponsaperate;
    public final View viewDeliveryAddresSaperate;
    public final View viewpricingsaperate;

    /**
     * Each argument is stored as given, with no null check, so any missing view stays null in its
     * field until a caller uses it.
     */
    public CheckoutBinding(ConstraintLayout rootView,
            View cardInstructionsCO,
            View carddesirestore,
            View clAddress,
            View clPaymentDataDMSummary,
            View clRestaurant,
            View contraintparent,
            EditText edInstructionsCO,
            EditText eddesirestore,
            TextView edtHeading,
            ImageView imgBack,
            ImageView imgCashOnDeliveryCO,
            ImageView imgCashOnDeliveryCheckCO,
            ImageView imgCheck,
            ImageView imgPayOnDeliveryCO,
            ImageView imgPayOnDeliveryCheckCO,
            ImageView imgPayOnlineCO,
            ImageView imgPayOnlineCheckCO,
            ImageView imgRestaurants,
            View linearApplyCoupon,
            View linearPricing,
            View linearheader,
            View payCash,
            View payOndelivery,
            View payOnline,
            View scrollView,
            TextView tvCancellationAMTCO,
            TextView tvCancellationCO,
            TextView tvCashOnDeliveryDMSummary,
            TextView tvChargesDMSummary,
            TextView tvChargesValueDMSummary,
            TextView tvDeliveryCO,
            TextView tvDeliveryTypeCO,
            TextView tvDiscountAMTCO,
            TextView tvDiscountCO,
            TextView tvGiftAmount,
            TextView tvGiftAmountvalue,
            TextView tvPayOnDeliveryDMSummary,
            TextView tvPayOnlineCO,
            TextView tvSubAmtCO,
            TextView tvSubTotalCO,
            TextView tvTaxFeesAmtCO,
            TextView tvTaxFeesCO,
            TextView tvinfoCO,
            TextView txtChangeDeliveryAddress,
            TextView txtCheckout,
            TextView txtCoupon,
            TextView txtDeliveryAddress,
            TextView txtOrderDropHeading,
            TextView txtOrderRestaurantHeading,
            TextView txtOrderSummaryHeading,
            TextView txtPaymentMethodHeading,
            TextView txtRestaurantAddresse,
            TextView txtRestaurantName,
            TextView txtViewAllCoupon,
            View viewAddresSaperate,
            View viewCouponsaperate,
            View viewDeliveryAddresSaperate,
            View viewpricingsaperate) {
        // Arguments are assigned one to one by name; a new view needs a field, a parameter and an
        // assignment, kept in the same order.
        this.rootView = rootView;
        this.cardInstructionsCO = cardInstructionsCO;
        this.carddesirestore = carddesirestore;
        this.clAddress = clAddress;
        this.clPaymentDataDMSummary = clPaymentDataDMSummary;
        this.clRestaurant = clRestaurant;
        this.contraintparent = contraintparent;
        this.edInstructionsCO = edInstructionsCO;
        this.eddesirestore = eddesirestore;
        this.edtHeading = edtHeading;
        this.imgBack = imgBack;
        this.imgCashOnDeliveryCO = imgCashOnDeliveryCO;
        this.imgCashOnDeliveryCheckCO = imgCashOnDeliveryCheckCO;
        this.imgCheck = imgCheck;
        this.imgPayOnDeliveryCO = imgPayOnDeliveryCO;
        this.imgPayOnDeliveryCheckCO = imgPayOnDeliveryCheckCO;
        this.imgPayOnlineCO = imgPayOnlineCO;
        this.imgPayOnlineCheckCO = imgPayOnlineCheckCO;
        this.imgRestaurants = imgRestaurants;
        this.linearApplyCoupon = linearApplyCoupon;
        this.linearPricing = linearPricing;
        this.linearheader = linearheader;
        this.payCash = payCash;
        this.payOndelivery = payOndelivery;
        this.payOnline = payOnline;
        // scrollView is held as a plain View, so scrolling calls need a cast to the real scroll
        // container type.
        this.scrollView = scrollView;
        this.tvCancellationAMTCO = tvCancellationAMTCO;
        this.tvCancellationCO = tvCancellationCO;
        this.tvCashOnDeliveryDMSummary = tvCashOnDeliveryDMSummary;
        this.tvChargesDMSummary = tvChargesDMSummary;
        this.tvChargesValueDMSummary = tvChargesValueDMSummary;
        this.tvDeliveryCO = tvDeliveryCO;
        this.tvDeliveryTypeCO = tvDeliveryTypeCO;
        this.tvDiscountAMTCO = tvDiscountAMTCO;
        this.tvDiscountCO = tvDiscountCO;
        this.tvGiftAmount = tvGiftAmount;
        this.tvGiftAmountvalue = tvGiftAmountvalue;
        this.tvPayOnDeliveryDMSummary = tvPayOnDeliveryDMSummary;
        this.tvPayOnlineCO = tvPayOnlineCO;
        this.tvSubAmtCO = tvSubAmtCO;
        this.tvSubTotalCO = tvSubTotalCO;
        this.tvTaxFeesAmtCO = tvTaxFeesAmtCO;
        this.tvTaxFeesCO = tvTaxFeesCO;
        this.tvinfoCO = tvinfoCO;
        this.txtChangeDeliveryAddress = txtChangeDeliveryAddress;
        this.txtCheckout = txtCheckout;
        this.txtCoupon = txtCoupon;
        this.txtDeliveryAddress = txtDeliveryAddress;
        this.txtOrderDropHeading = txtOrderDropHeading;
        this.txtOrderRestaurantHeading = txtOrderRestaurantHeading;
        this.txtOrderSummaryHeading = txtOrderSummaryHeading;
        this.txtPaymentMethodHeading = txtPaymentMethodHeading;
        this.txtRestaurantAddresse = txtRestaurantAddresse;
        this.txtRestaurantName = txtRestaurantName;
        this.txtViewAllCoupon = txtViewAllCoupon;
        this.viewAddresSaperate = viewAddresSaperate;
        this.viewCouponsaperate = viewCouponsaperate;
        this.viewDeliveryAddresSaperate = viewDeliveryAddresSaperate;
        // The last assignment; after this the binding never changes.
        this.viewpricingsaperate = viewpricingsaperate;
    }

    /**
     * Returns the same instance that was passed in as rootView.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
