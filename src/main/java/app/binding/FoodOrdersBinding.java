/*
 * Holder for nineteen view references, set once by a constructor that only copies each argument
 * into its field. No view is looked up or null-checked, so a null argument surfaces only when its
 * field is used. Nine of the fields are AppCompatTextView, the largest group that shares one type.
 */
package app.binding;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds final references to the food orders screen views passed to the constructor, one field per argument.
 */
public final class FoodOrdersBinding
{
    public final ConstraintLayout rootLayout;

    /**
     * An AppCompatTextView despite its edt prefix, so it has none of an EditText's editing
     * behaviour.
     */
    public final AppCompatTextView edtHeading;

    /**
     * imgBack, imgHeader and imgHome are three consecutive AppCompatImageView arguments.
     */
    public final AppCompatImageView imgBack;

    public final AppCompatImageView imgHeader;

    public final AppCompatImageView imgHome;

    public final LinearLayout linearNoData;

    public final LinearLayout linearTabs;

    public final LinearLayout linearheader;

    public final RecyclerView recyclerMyOrders;

    /**
     * Typed as LinearLayout, not the RelativeLayout its name suggests.
     */
    public final LinearLayout relativePay;

    /**
     * A Shimmer library layout, and the only type among these fields that is neither AndroidX nor
     * framework.
     */
    public final ShimmerFrameLayout shimmerFrameLayout;

    /**
     * From txtActive to txtSubscription, the last eight arguments are all AppCompatTextView, so a
     * misordered pair among them still compiles.
     */
    public final AppCompatTextView txtActive;

    public final AppCompatTextView txtContinue;

    public final AppCompatTextView txtDone;

    public final AppCompatTextView txtItemsCount;

    public final AppCompatTextView txtNoItemMessage;

    public final AppCompatTextView txtNoItemTitle;

    public final AppCompatTextView txtPrice;

    public final AppCompatTextView txtSubscription;

    /**
     * Arguments are positional and many share a type, so swapping two still compiles but binds the
     * wrong view; pass them in parameter order exactly.
     */
    public FoodOrdersBinding(
        final ConstraintLayout rootLayout,
        final AppCompatTextView edtHeading,
        final AppCompatImageView imgBack,
        final AppCompatImageView imgHeader,
        final AppCompatImageView imgHome,
        final LinearLayout linearNoData,
        final LinearLayout linearTabs,
        final LinearLayout linearheader,
        final RecyclerView recyclerMyOrders,
        final LinearLayout relativePay,
        final ShimmerFrameLayout shimmerFrameLayout,
        final AppCompatTextView txtActive,
        final AppCompatTextView txtContinue,
        final AppCompatTextView txtDone,
        final AppCompatTextView txtItemsCount,
        final AppCompatTextView txtNoItemMessage,
        final AppCompatTextView txtNoItemTitle,
        final AppCompatTextView txtPrice,
        final AppCompatTextView txtSubscription
    )
    {
        this.rootLayout = rootLayout;
        this.edtHeading = edtHeading;
        this.imgBack = imgBack;
        this.imgHeader = imgHeader;
        this.imgHome = imgHome;
        this.linearNoData = linearNoData;
        this.linearTabs = linearTabs;
        this.linearheader = linearheader;
        this.recyclerMyOrders = recyclerMyOrders;
        this.relativePay = relativePay;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.txtActive = txtActive;
        this.txtContinue = txtContinue;
        this.txtDone = txtDone;
        this.txtItemsCount = txtItemsCount;
        this.txtNoItemMessage = txtNoItemMessage;
        this.txtNoItemTitle = txtNoItemTitle;
        this.txtPrice = txtPrice;
        this.txtSubscription = txtSubscription;
    }
}
