/*
 * Plain holder for eighteen view references. The constructor only copies each argument into its
 * field: it finds no views, inflates nothing and checks nothing for null, so a null argument is
 * stored and fails only where that field is first used. The fields are final on a final class, so
 * the references can't be swapped later, though each view can still be changed through them.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds final references to the food cart views passed to the constructor, one field per argument.
 */
public final class CartViewBinding
{
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView cartCounttextview;

    /**
     * A second ConstraintLayout alongside rootLayout; the two share a type, so the constructor
     * can't tell them apart.
     */
    public final ConstraintLayout contraintparent;

    public final AppCompatTextView edtHeading;

    public final AppCompatImageView imgBack;

    public final AppCompatImageView imgDelete;

    public final LinearLayout linearNoData;

    public final LinearLayout linearheader;

    /**
     * Although its name mentions a count, it is typed as RelativeLayout, like relativePay and
     * relativeShedule, so it has no setText.
     */
    public final RelativeLayout myCartcount;

    public final RecyclerView recyclerItems;

    public final RelativeLayout relativePay;

    public final RelativeLayout relativeShedule;

    /**
     * ShimmerFrameLayout comes from the Shimmer library and is the only view type here that is
     * neither AndroidX nor framework.
     */
    public final ShimmerFrameLayout shimmerFrameLayout;

    /**
     * The last five arguments, swipetext through txtPrice, are all AppCompatTextView; with
     * cartCounttextview and edtHeading that makes seven fields of that one type.
     */
    public final AppCompatTextView swipetext;

    public final AppCompatTextView txtContinue;

    public final AppCompatTextView txtNocartMessage;

    public final AppCompatTextView txtNocartTitle;

    public final AppCompatTextView txtPrice;

    /**
     * Arguments are positional and many share a type, so swapping two still compiles but binds the
     * wrong view; pass them in parameter order exactly.
     */
    public CartViewBinding(
        final ConstraintLayout rootLayout,
        final AppCompatTextView cartCounttextview,
        final ConstraintLayout contraintparent,
        final AppCompatTextView edtHeading,
        final AppCompatImageView imgBack,
        final AppCompatImageView imgDelete,
        final LinearLayout linearNoData,
        final LinearLayout linearheader,
        final RelativeLayout myCartcount,
        final RecyclerView recyclerItems,
        final RelativeLayout relativePay,
        final RelativeLayout relativeShedule,
        final ShimmerFrameLayout shimmerFrameLayout,
        final AppCompatTextView swipetext,
        final AppCompatTextView txtContinue,
        final AppCompatTextView txtNocartMessage,
        final AppCompatTextView txtNocartTitle,
        final AppCompatTextView txtPrice
    )
    {
        this.rootLayout = rootLayout;
        this.cartCounttextview = cartCounttextview;
        this.contraintparent = contraintparent;
        this.edtHeading = edtHeading;
        this.imgBack = imgBack;
        this.imgDelete = imgDelete;
        this.linearNoData = linearNoData;
        this.linearheader = linearheader;
        this.myCartcount = myCartcount;
        this.recyclerItems = recyclerItems;
        this.relativePay = relativePay;
        this.relativeShedule = relativeShedule;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.swipetext = swipetext;
        this.txtContinue = txtContinue;
        this.txtNocartMessage = txtNocartMessage;
        this.txtNocartTitle = txtNocartTitle;
        this.txtPrice = txtPrice;
    }
}
