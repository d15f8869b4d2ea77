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
 * Holds final references to the food home screen views given to the constructor; each is set once
 * here and never reassigned.
 */
public final class FoodHomeBinding
{
    public final ConstraintLayout rootLayout;

    public final TextView headerText;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    public final AppCompatTextView fourthText;

    public final AppCompatTextView searchText;

    public final LinearLayout searchLayout;

    public final AppCompatImageView searchIcon;

    public final AppCompatImageView cartIcon;

    public final AppCompatImageView menuIcon;

    public final LinearLayout categoryLayout;

    public final LinearLayout bannerLayout;

    public final SnappingRecyclerView carouselList;

    public final RecyclerView categoryList;

    public final RecyclerView dishList;

    public final ShimmerFrameLayout shimmerLayout;

    public final RMSwitch vegToggle;

    /**
     * Many arguments share a type, so a swapped pair compiles and binds the wrong view. Pass them
     * in parameter order exactly.
     */
    public FoodHomeBinding(
        final ConstraintLayout rootLayout,
        final TextView headerText,
        final ConstraintLayout messageLayout,
        final AppCompatTextView searchText,
        final AppCompatEditText nameInput,
        final AppCompatImageView firstIcon,
        final LinearLayout searchLayout,
        final AppCompatImageView searchIcon,
        final AppCompatImageView cartIcon,
        final AppCompatImageView menuIcon,
        final LinearLayout categoryLayout,
        final LinearLayout secondLayout,
        final LinearLayout thirdLayout,
        final LinearLayout actionLayout,
        final SnappingRecyclerView carouselList,
        final ViewPager viewPager,
        final RecyclerView categoryList,
        final RecyclerView dishList,
        final LinearLayout detailsLayout,
        final NestedScrollView scrollView,
        final ShimmerFrameLayout shimmerLayout,
        final RMSwitch firstToggle,
        final RMSwitch vegToggle,
        final AppCompatTextView secondText,
        final AppCompatTextView thirdText,
        final AppCompatTextView fourthText,
        final AppCompatTextView fifthText,
        final AppCompatTextView sixthText,
        final AppCompatTextView seventhText,
        final AppCompatTextView eighthText,
        final AppCompatTextView ninthText,
        final AppCompatTextView tenthText
    )
    {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.searchText = searchText;
        this.searchLayout = searchLayout;
        this.searchIcon = searchIcon;
        this.cartIcon = cartIcon;
        this.menuIcon = menuIcon;
        this.categoryLayout = categoryLayout;
        // bannerLayout is bound to the actionLayout argument; no argument carries its own name.
        this.bannerLayout = actionLayout;
        this.carouselList = carouselList;
        this.categoryList = categoryList;
        this.dishList = dishList;
        this.shimmerLayout = shimmerLayout;
        // vegToggle takes the second RMSwitch argument, not firstToggle.
        this.vegToggle = vegToggle;
        // Text fields take shifted arguments: firstText from thirdText, secondText from fifthText,
        // thirdText from sixthText and fourthText from eighthText.
        this.firstText = thirdText;
        this.secondText = fifthText;
        this.thirdText = sixthText;
        this.fourthText = eighthText;
    }
}
