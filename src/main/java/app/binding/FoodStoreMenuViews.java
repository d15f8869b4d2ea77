/*
 * Holder for forty-eight view references, each stored once by a constructor that does nothing but
 * copy its arguments into the same-named fields. No view is looked up, inflated or null-checked
 * here, so a wrong or null argument shows up only where the field is first used. The field types
 * mix framework, AndroidX and third-party views, and several names don't match their declared
 * type, so go by the type when calling methods through a field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.rm.rmswitch.RMSwitch;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds final references to the store menu views passed to the constructor, one field per argument.
 */
public final class FoodStoreMenuViews
{
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView btnMenu;

    public final AppCompatTextView btnSubscription;

    /**
     * cancelIcon and cartCount are plain framework ImageView and TextView, unlike the AppCompat
     * image and text fields around them.
     */
    public final ImageView cancelIcon;

    public final TextView cartCount;

    /**
     * clFilter and mainLayout are both ConstraintLayout, the same type as rootLayout, so the
     * compiler treats these three as interchangeable.
     */
    public final ConstraintLayout clFilter;

    public final ConstraintLayout mainLayout;

    /**
     * Typed as LinearLayout despite "constraint" in its name.
     */
    public final LinearLayout contraintParent;

    public final AppCompatTextView edtHeading;

    /**
     * The only editable field, an AppCompatEditText; edtHeading above it is an AppCompatTextView.
     */
    public final AppCompatEditText edtSearch;

    /**
     * Declared as plain View, so any view can be passed, and only View methods are available
     * without a cast.
     */
    public final View filterView;

    /**
     * A LinearLayout, unlike the image view used for imgBack in the cart and orders bindings; a
     * listener set on it covers the whole container.
     */
    public final LinearLayout imgBack;

    public final AppCompatImageView imgCart;

    public final AppCompatImageView imgMenu;

    /**
     * CircularImageView from a third-party library; apart from cancelIcon, the other image fields
     * are AppCompatImageView.
     */
    public final CircularImageView imgStoreHeading;

    public final AppCompatImageView imgSubscription;

    public final LinearLayout linearRestaurantsMenu;

    public final LinearLayout linearMenu;

    public final LinearLayout linearNoData;

    public final LinearLayout linearStoreHeading;

    public final LinearLayout linearSubscription;

    /**
     * Typed as RelativeLayout, while linearheader in the other bindings is a LinearLayout.
     */
    public final RelativeLayout linearHeader;

    public final LinearLayout linearPureVeg;

    public final LinearLayout linearRestaurantsFilter;

    public final LinearLayout linearFoodLicence;

    public final LinearLayout llContinue;

    /**
     * A RelativeLayout despite its ll prefix.
     */
    public final RelativeLayout llFilterRecyclerView;

    /**
     * Three RecyclerViews in a row: recyclerFilter, recyclerRestaurants and recyclerStoreOffers.
     */
    public final RecyclerView recyclerFilter;

    public final RecyclerView recyclerRestaurants;

    public final RecyclerView recyclerStoreOffers;

    /**
     * relativePay is a CardView here, a LinearLayout in FoodHomeBinding and FoodOrdersBinding, and
     * a RelativeLayout in CartViewBinding, so code shared across these holders can't treat it as
     * one type.
     */
    public final CardView relativePay;

    public final RelativeLayout rlFilterView;

    /**
     * From the Shimmer library, like the shimmer fields of the other bindings.
     */
    public final ShimmerFrameLayout shimmerFrameLayout;

    /**
     * switchNonVeg comes before switchVeg, but txtVeg comes before txtNonVeg, with txtFilter
     * between them; the two pairs run in opposite orders.
     */
    public final RMSwitch switchNonVeg;

    public final RMSwitch switchVeg;

    public final AppCompatTextView textViewLicNo;

    /**
     * An image view despite its tv prefix.
     */
    public final AppCompatImageView tvProdAddPfs;

    public final AppCompatTextView txtContinue;

    public final AppCompatTextView txtItemsCount;

    public final AppCompatTextView txtNoItemMessage;

    public final AppCompatTextView txtNoItemTitle;

    public final AppCompatTextView txtPrice;

    public final AppCompatTextView txtStoreCity;

    public final AppCompatTextView txtStoreName;

    public final AppCompatTextView txtStoreRating;

    public final AppCompatTextView txtVeg;

    public final AppCompatTextView txtFilter;

    public final AppCompatTextView txtNonVeg;

    /**
     * Arguments are positional and many share a type, so swapping two still compiles but binds the
     * wrong view; pass them in parameter order exactly.
     */
    public FoodStoreMenuViews(
        final ConstraintLayout rootLayout,
        final AppCompatTextView btnMenu,
        final AppCompatTextView btnSubscription,
        final ImageView cancelIcon,
        final TextView cartCount,
        final ConstraintLayout clFilter,
        final ConstraintLayout mainLayout,
        final LinearLayout contraintParent,
        final AppCompatTextView edtHeading,
        final AppCompatEditText edtSearch,
        final View filterView,
        final LinearLayout imgBack,
        final AppCompatImageView imgCart,
        final AppCompatImageView imgMenu,
        final CircularImageView imgStoreHeading,
        final AppCompatImageView imgSubscription,
        final LinearLayout linearRestaurantsMenu,
        final LinearLayout linearMenu,
        final LinearLayout linearNoData,
        final LinearLayout linearStoreHeading,
        final LinearLayout linearSubscription,
        final RelativeLayout linearHeader,
        final LinearLayout linearPureVeg,
        final LinearLayout linearRestaurantsFilter,
        final LinearLayout linearFoodLicence,
        final LinearLayout llContinue,
        final RelativeLayout llFilterRecyclerView,
        final RecyclerView recyclerFilter,
        final RecyclerView recyclerRestaurants,
        final RecyclerView recyclerStoreOffers,
        final CardView relativePay,
        final RelativeLayout rlFilterView,
        final ShimmerFrameLayout shimmerFrameLayout,
        final RMSwitch switchNonVeg,
        final RMSwitch switchVeg,
        final AppCompatTextView textViewLicNo,
        final AppCompatImageView tvProdAddPfs,
        final AppCompatTextView txtContinue,
        final AppCompatTextView txtItemsCount,
        final AppCompatTextView txtNoItemMessage,
        final AppCompatTextView txtNoItemTitle,
        final AppCompatTextView txtPrice,
        final AppCompatTextView txtStoreCity,
        final AppCompatTextView txtStoreName,
        final AppCompatTextView txtStoreRating,
        final AppCompatTextView txtVeg,
        final AppCompatTextView txtFilter,
        final AppCompatTextView txtNonVeg
    )
    {
        this.rootLayout = rootLayout;
        this.btnMenu = btnMenu;
        this.btnSubscription = btnSubscription;
        this.cancelIcon = cancelIcon;
        this.cartCount = cartCount;
        this.clFilter = clFilter;
        this.mainLayout = mainLayout;
        this.contraintParent = contraintParent;
        this.edtHeading = edtHeading;
        this.edtSearch = edtSearch;
        this.filterView = filterView;
        this.imgBack = imgBack;
        this.imgCart = imgCart;
        this.imgMenu = imgMenu;
        this.imgStoreHeading = imgStoreHeading;
        this.imgSubscription = imgSubscription;
        this.linearRestaurantsMenu = linearRestaurantsMenu;
        this.linearMenu = linearMenu;
        this.linearNoData = linearNoData;
        this.linearStoreHeading = linearStoreHeading;
        this.linearSubscription = linearSubscription;
        this.linearHeader = linearHeader;
        this.linearPureVeg = linearPureVeg;
        this.linearRestaurantsFilter = linearRestaurantsFilter;
        this.linearFoodLicence = linearFoodLicence;
        this.llContinue = llContinue;
        this.llFilterRecyclerView = llFilterRecyclerView;
        this.recyclerFilter = recyclerFilter;
        this.recyclerRestaurants = recyclerRestaurants;
        this.recyclerStoreOffers = recyclerStoreOffers;
        this.relativePay = relativePay;
        this.rlFilterView = rlFilterView;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.switchNonVeg = switchNonVeg;
        this.switchVeg = switchVeg;
        this.textViewLicNo = textViewLicNo;
        this.tvProdAddPfs = tvProdAddPfs;
        this.txtContinue = txtContinue;
        this.txtItemsCount = txtItemsCount;
        this.txtNoItemMessage = txtNoItemMessage;
        this.txtNoItemTitle = txtNoItemTitle;
        this.txtPrice = txtPrice;
        this.txtStoreCity = txtStoreCity;
        this.txtStoreName = txtStoreName;
        this.txtStoreRating = txtStoreRating;
        this.txtVeg = txtVeg;
        this.txtFilter = txtFilter;
        this.txtNonVeg = txtNonVeg;
    }
}
