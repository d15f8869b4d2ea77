package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds final references to the cart views passed to the constructor; field names do not always
 * match the argument they take.
 */
public final class CartViewBinding
{
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView thirdText;

    public final AppCompatTextView fourthText;

    public final AppCompatImageView iconImage;

    public final AppCompatImageView arrowImage;

    public final LinearLayout detailsLayout;

    public final RelativeLayout actionLayout;

    public final RecyclerView recyclerView;

    public final RelativeLayout leftLayout;

    public final RelativeLayout rightLayout;

    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Arguments are positional and many share a type, so swapping two still compiles but binds the
     * wrong view.
     */
    public CartViewBinding(
        final ConstraintLayout rootLayout,
        final AppCompatTextView titleText,
        final ConstraintLayout contentLayout,
        final AppCompatTextView firstText,
        final AppCompatImageView iconImage,
        final AppCompatImageView arrowImage,
        final LinearLayout detailsLayout,
        final LinearLayout secondLayout,
        final RelativeLayout actionLayout,
        final RecyclerView recyclerView,
        final RelativeLayout leftLayout,
        final RelativeLayout rightLayout,
        final ShimmerFrameLayout shimmerLayout,
        final AppCompatTextView secondText,
        final AppCompatTextView thirdText,
        final AppCompatTextView fourthText,
        final AppCompatTextView fifthText,
        final AppCompatTextView sixthText
    )
    {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.detailsLayout = detailsLayout;
        this.actionLayout = actionLayout;
        this.recyclerView = recyclerView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.shimmerLayout = shimmerLayout;
        // Text fields take shifted arguments: firstText gets secondText, secondText gets
        // fourthText, thirdText gets fifthText and fourthText gets sixthText. Callers must pass
        // views in parameter order, not field order.
        this.firstText = secondText;
        this.secondText = fourthText;
        this.thirdText = fifthText;
        this.fourthText = sixthText;
    }
}
