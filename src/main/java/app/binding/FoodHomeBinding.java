/*
 * Holder for thirty-two view references, filled only by the constructor, which copies each
 * argument into the same-named field and does nothing else. No lookup or null check happens here,
 * so a missing view shows up only when its field is dereferenced. Several fields have a declared
 * type that differs from what their names suggest, so check the type before calling view-specific
 * methods.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bririno.home.food.new_corousol_slider.SnappingRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rm.rmswitch.RMSwitch;

/**
 * Holds final references to the food store screen views passed to the constructor, one field per argument.
 */
public final class FoodHomeBinding
{
    public final ConstraintLayout rootLayout;

    /**
     * A plain framework TextView, unlike the AppCompatTextView fields below.
     */
    public final TextView cartCount;

    public final ConstraintLayout contraintparent;

    public final AppCompatTextView edtHeading;

    /**
     * The only editable field. edtHeading, despite its prefix, is an AppCompatTextView and not an
     * edit text.
     */
    public final AppCompatEditText edtSearch;

    /**
     * Typed as an image view even though its name says layout, so it holds no child views.
     */
    public final AppCompatImageView cuisineNoDataLayout;

    /**
     * A LinearLayout rather than an image or button view, so a click listener set on it covers the
     * whole container.
     */
    public final LinearLayout backButton;

    public final AppCompatImageView cartButton;

    public final AppCompatImageView heading1Image;

    public final AppCompatImageView heading2Image;

    public final LinearLayout cuisineLayout;

    public final LinearLayout noDataLayout;

    public final LinearLayout linearheader;

    public final LinearLayout linearrestaurants;

    /**
     * Typed as SnappingRecyclerView, not the plain RecyclerView used for recyclerCuisines and
     * restaurantsRecycler.
     */
    public final SnappingRecyclerView snappingRecycler;

    /**
     * The classic androidx ViewPager, which takes a PagerAdapter and not a RecyclerView adapter.
     */
    public final ViewPager myviewpager;

    public final RecyclerView recyclerCuisines;

    public final RecyclerView restaurantsRecycler;

    /**
     * Its name suggests a RelativeLayout, but it is typed as LinearLayout.
     */
    public final LinearLayout relativePay;

    public final NestedScrollView scrollView;

    public final ShimmerFrameLayout shimmerLayout;

    /**
     * nonVegSwitch comes before switchVeg in the constructor, while txtVeg comes before txtnonVeg;
     * keep the two orders apart when passing arguments.
     */
    public final RMSwitch nonVegSwitch;

    public final RMSwitch switchVeg;

    public final AppCompatTextView txtContinue;

    public final AppCompatTextView headingText1;

    public final AppCompatTextView txtItemsCount;

    public final AppCompatTextView noItemMessageText;

    public final AppCompatTextView noItemTitleText;

    public final AppCompatTextView txtPrice;

    public final AppCompatTextView restaurantsHeadingText;

    public final AppCompatTextView txtVeg;

    public final AppCompatTextView txtnonVeg;

    /**
     * Arguments are positional and many share a type, so swapping two still compiles but binds the
     * wrong view; pass them in parameter order exactly.
     */
    public FoodHomeBinding(
        final ConstraintLayout rootLayout,
        final TextView cartCount,
        final ConstraintLayout contraintparent,
        final AppCompatTextView edtHeading,
        final AppCompatEditText edtSearch,
        final AppCompatImageView cuisineNoDataLayout,
        final LinearLayout backButton,
        final AppCompatImageView cartButton,
        final AppCompatImageView heading1Image,
        final AppCompatImageView heading2Image,
        final LinearLayout cuisineLayout,
        final LinearLayout noDataLayout,
        final LinearLayout linearheader,
        final LinearLayout linearrestaurants,
        final SnappingRecyclerView snappingRecycler,
        final ViewPager myviewpager,
        final RecyclerView recyclerCuisines,
        final RecyclerView restaurantsRecycler,
        final LinearLayout relativePay,
        final NestedScrollView scrollView,
        final ShimmerFrameLayout shimmerLayout,
        final RMSwitch nonVegSwitch,
        final RMSwitch switchVeg,
        final AppCompatTextView txtContinue,
        final AppCompatTextView headingText1,
        final AppCompatTextView txtItemsCount,
        final AppCompatTextView noItemMessageText,
        final AppCompatTextView noItemTitleText,
        final AppCompatTextView txtPrice,
        final AppCompatTextView restaurantsHeadingText,
        final AppCompatTextView txtVeg,
        final AppCompatTextView txtnonVeg
    )
    {
        this.rootLayout = rootLayout;
        this.cartCount = cartCount;
        this.contraintparent = contraintparent;
        this.edtHeading = edtHeading;
        this.edtSearch = edtSearch;
        this.cuisineNoDataLayout = cuisineNoDataLayout;
        this.backButton = backButton;
        this.cartButton = cartButton;
        this.heading1Image = heading1Image;
        this.heading2Image = heading2Image;
        this.cuisineLayout = cuisineLayout;
        this.noDataLayout = noDataLayout;
        this.linearheader = linearheader;
        this.linearrestaurants = linearrestaurants;
        this.snappingRecycler = snappingRecycler;
        this.myviewpager = myviewpager;
        this.recyclerCuisines = recyclerCuisines;
        this.restaurantsRecycler = restaurantsRecycler;
        this.relativePay = relativePay;
        this.scrollView = scrollView;
        this.shimmerLayout = shimmerLayout;
        this.nonVegSwitch = nonVegSwitch;
        this.switchVeg = switchVeg;
        this.txtContinue = txtContinue;
        this.headingText1 = headingText1;
        this.txtItemsCount = txtItemsCount;
        this.noItemMessageText = noItemMessageText;
        this.noItemTitleText = noItemTitleText;
        this.txtPrice = txtPrice;
        this.restaurantsHeadingText = restaurantsHeadingText;
        this.txtVeg = txtVeg;
        this.txtnonVeg = txtnonVeg;
    }
}
