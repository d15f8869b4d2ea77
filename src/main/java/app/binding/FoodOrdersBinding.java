package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds final references to the order screen views passed to the constructor.
 */
public final class FoodOrdersBinding
{
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    public final AppCompatTextView fourthText;

    public final AppCompatTextView fifthText;

    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public final LinearLayout contentLayout;

    public final RecyclerView listView;

    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Arguments are positional; several share a type, so a swapped pair still compiles and binds
     * the wrong view.
     */
    public FoodOrdersBinding(
        final ConstraintLayout rootLayout,
        final AppCompatTextView firstText,
        final AppCompatImageView firstImage,
        final AppCompatImageView secondImage,
        final AppCompatImageView thirdImage,
        final LinearLayout contentLayout,
        final LinearLayout secondLayout,
        final LinearLayout thirdLayout,
        final RecyclerView listView,
        final LinearLayout fourthLayout,
        final ShimmerFrameLayout shimmerLayout,
        final AppCompatTextView secondText,
        final AppCompatTextView thirdText,
        final AppCompatTextView fourthText,
        final AppCompatTextView fifthText,
        final AppCompatTextView sixthText,
        final AppCompatTextView seventhText,
        final AppCompatTextView eighthText,
        final AppCompatTextView ninthText
    )
    {
        this.rootLayout = rootLayout;
        // Text fields map to shifted arguments: firstText from secondText, secondText from
        // fourthText, thirdText from sixthText, fourthText from seventhText, fifthText from
        // ninthText.
        this.firstText = secondText;
        this.firstImage = firstImage;
        // secondImage is bound to the thirdImage argument, not secondImage.
        this.secondImage = thirdImage;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.shimmerLayout = shimmerLayout;
        this.secondText = fourthText;
        this.thirdText = sixthText;
        this.fourthText = seventhText;
        this.fifthText = ninthText;
    }
}
