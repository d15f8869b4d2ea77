/*
 * Holds one final reference to each view of the food dashboard, all supplied at construction, so
 * dashboard code reaches its views through these fields instead of looking them up. The binding
 * neither inflates nor finds views itself: whoever builds it must pass views already found in the
 * inflated layout. getRoot hands back the top-level LinearLayout for the fragment to show. No
 * field is ever reassigned, so one binding stays tied to one inflated view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of the food dashboard. Constructor order = FoodDashboardFragment.onCreateView's
 * (cartCountView, edt_Heading, edt_search, img_back, imgBestSellersHeading, imgCart, imgCategoryHeading, imgCouponHeading,
 * imgFooter, imgHeader, imgPopularPickHeading, imgrecyleft, imgrecyright, linearBestSellers, linearCategory, linearCoupons,
 * linearPopularPicks, linearStores, linearheader, ll_navigations, recyclerBestSellers, recyclerCoupons, recyclerFoodcategory,
 * recyclerPopularPicks, recyclerStores, recyclerSubscription, scrollView, shimmerFrameLayout, txtBestSellersHeading,
 * txtCategoryHeading, txtCouponsheading, txtPopularPicksHeading, txtStoresHeading, viewPager, viewpopularpiks).
 * heading1..5 are the category, coupon, popular-picks, stores and best-sellers headings.
 */
public final class FoodDashboardBinding {
    public final LinearLayout rootView;
    public final TextView cartCountView;
    public final AppCompatTextView edtHeading;
    public final AppCompatEditText edtSearch;
    /**
     * The back control is a LinearLayout taken from the img_back slot, so a click handler goes on
     * the container, not on an image.
     */
    public final LinearLayout backButton;
    /**
     * Image beside heading5, the best-sellers heading; there is no image field for heading4, the
     * stores heading.
     */
    public final AppCompatImageView heading5Image;
    public final AppCompatImageView cartButton;
    public final AppCompatImageView heading1Image;
    public final AppCompatImageView heading2Image;
    public final AppCompatImageView footerImage;
    public final AppCompatImageView headerImage;
    public final AppCompatImageView heading3Image;
    /**
     * The two arrow images come from the imgrecyleft and imgrecyright slots.
     */
    public final AppCompatImageView scrollLeftButton;
    public final AppCompatImageView scrollRightButton;
    public final LinearLayout bestSellersLayout;
    public final LinearLayout categoriesLayout;
    public final LinearLayout couponsLayout;
    public final LinearLayout popularPicksLayout;
    public final LinearLayout storesLayout;
    /**
     * A RelativeLayout, passed in the linearheader slot even though that slot's name says linear.
     */
    public final RelativeLayout headerLayout;
    /**
     * The view passed in the ll_navigations slot.
     */
    public final LinearLayout errorLayout;
    public final RecyclerView bestSellersRecycler;
    public final RecyclerView couponRecycler;
    public final RecyclerView categoryRecycler;
    public final RecyclerView popularPicksRecycler;
    public final RecyclerView storesRecycler;
    public final RecyclerView subscriptionRecycler;
    /**
     * The NestedScrollView from the scrollView slot, which holds the dashboard sections.
     */
    public final NestedScrollView contentLayout;
    /**
     * Placeholder animation container from the shimmer library, taken from the shimmerFrameLayout
     * slot.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final AppCompatTextView heading5;
    public final AppCompatTextView heading1;
    public final AppCompatTextView heading2;
    public final AppCompatTextView heading3;
    public final AppCompatTextView heading4;
    public final ViewPager viewPager;
    /**
     * A plain View from the viewpopularpiks slot, belonging to the popular-picks section.
     */
    public final View popularPicksDivider;

    /**
     * Many parameters share a type: nine image views, eight linear layouts, six recycler views and
     * six text views. Arguments passed in the wrong order still compile but bind the wrong views,
     * so a call must follow the documented slot order exactly.
     */
    public FoodDashboardBinding(LinearLayout rootView,
            TextView cartCountView,
            AppCompatTextView edtHeading,
            AppCompatEditText edtSearch,
            LinearLayout backButton,
            AppCompatImageView heading5Image,
            AppCompatImageView cartButton,
            AppCompatImageView heading1Image,
            AppCompatImageView heading2Image,
            AppCompatImageView footerImage,
            AppCompatImageView headerImage,
            AppCompatImageView heading3Image,
            AppCompatImageView scrollLeftButton,
            AppCompatImageView scrollRightButton,
            LinearLayout bestSellersLayout,
            LinearLayout categoriesLayout,
            LinearLayout couponsLayout,
            LinearLayout popularPicksLayout,
            LinearLayout storesLayout,
            RelativeLayout headerLayout,
            LinearLayout errorLayout,
            RecyclerView bestSellersRecycler,
            RecyclerView couponRecycler,
            RecyclerView categoryRecycler,
            RecyclerView popularPicksRecycler,
            RecyclerView storesRecycler,
            RecyclerView subscriptionRecycler,
            NestedScrollView contentLayout,
            ShimmerFrameLayout shimmerLayout,
            AppCompatTextView heading5,
            AppCompatTextView heading1,
            AppCompatTextView heading2,
            AppCompatTextView heading3,
            AppCompatTextView heading4,
            ViewPager viewPager,
            View popularPicksDivider) {
        this.rootView = rootView;
        this.cartCountView = cartCountView;
        this.edtHeading = edtHeading;
        this.edtSearch = edtSearch;
        this.backButton = backButton;
        this.heading5Image = heading5Image;
        this.cartButton = cartButton;
        this.heading1Image = heading1Image;
        this.heading2Image = heading2Image;
        this.footerImage = footerImage;
        this.headerImage = headerImage;
        this.heading3Image = heading3Image;
        this.scrollLeftButton = scrollLeftButton;
        this.scrollRightButton = scrollRightButton;
        this.bestSellersLayout = bestSellersLayout;
        this.categoriesLayout = categoriesLayout;
        this.couponsLayout = couponsLayout;
        this.popularPicksLayout = popularPicksLayout;
        this.storesLayout = storesLayout;
        this.headerLayout = headerLayout;
        this.errorLayout = errorLayout;
        this.bestSellersRecycler = bestSellersRecycler;
        this.couponRecycler = couponRecycler;
        this.categoryRecycler = categoryRecycler;
        this.popularPicksRecycler = popularPicksRecycler;
        this.storesRecycler = storesRecycler;
        this.subscriptionRecycler = subscriptionRecycler;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.heading5 = heading5;
        this.heading1 = heading1;
        this.heading2 = heading2;
        this.heading3 = heading3;
        this.heading4 = heading4;
        this.viewPager = viewPager;
        this.popularPicksDivider = popularPicksDivider;
    }

    /**
     * Returns the rootView given to the constructor, typed as LinearLayout so that callers need no
     * cast.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
