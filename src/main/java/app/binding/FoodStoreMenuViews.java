package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.rm.rmswitch.RMSwitch;

/**
 * Holds final references to the store menu views passed to the constructor; field names often
 * differ from the argument each one takes.
 */
public final class FoodStoreMenuViews
{
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView nameText;

    public final AppCompatTextView emailText;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final ImageView avatarBadge;

    public final TextView titleText;

    public final AppCompatTextView thirdText;

    public final AppCompatTextView fourthText;

    public final AppCompatTextView fifthText;

    public final AppCompatTextView sixthText;

    public final AppCompatTextView seventhText;

    public final AppCompatTextView eighthText;

    public final AppCompatTextView ninthText;

    public final LinearLayout headerLayout;

    public final View divider;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView editIcon;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final LinearLayout fourthRow;

    public final LinearLayout fifthRow;

    public final LinearLayout sixthRow;

    public final LinearLayout seventhRow;

    public final RelativeLayout footerLayout;

    public final CircularImageView avatarImage;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RecyclerView thirdList;

    public final CardView cardView;

    public final ShimmerFrameLayout shimmerLayout;

    public final RMSwitch firstSwitch;

    public final RMSwitch secondSwitch;

    /**
     * With 48 positional arguments, many of the same type, a misordered call still compiles;
     * follow the parameter order exactly.
     */
    public FoodStoreMenuViews(
        final ConstraintLayout rootLayout,
        final AppCompatTextView nameText,
        final AppCompatTextView emailText,
        final ImageView badgeView,
        final TextView titleText,
        final ConstraintLayout headerLayout,
        final ConstraintLayout detailsLayout,
        final LinearLayout secondLayout,
        final AppCompatTextView firstText,
        final AppCompatEditText nameInput,
        final View divider,
        final LinearLayout firstLayout,
        final AppCompatImageView firstIcon,
        final AppCompatImageView secondIcon,
        final CircularImageView avatarImage,
        final AppCompatImageView editIcon,
        final LinearLayout fourthLayout,
        final LinearLayout fifthLayout,
        final LinearLayout sixthLayout,
        final LinearLayout thirdLayout,
        final LinearLayout seventhLayout,
        final RelativeLayout progressLayout,
        final LinearLayout eighthLayout,
        final LinearLayout ninthLayout,
        final LinearLayout secondaryLayout,
        final LinearLayout tenthLayout,
        final RelativeLayout fifthLayout_,
        final RecyclerView firstList,
        final RecyclerView secondList,
        final RecyclerView thirdList,
        final CardView cardView,
        final RelativeLayout primaryLayout,
        final ShimmerFrameLayout shimmerLayout,
        final RMSwitch firstSwitch,
        final RMSwitch secondSwitch,
        final AppCompatTextView secondText,
        final AppCompatImageView arrowImage,
        final AppCompatTextView thirdText,
        final AppCompatTextView fourthText,
        final AppCompatTextView fifthText,
        final AppCompatTextView sixthText,
        final AppCompatTextView seventhText,
        final AppCompatTextView eighthText,
        final AppCompatTextView ninthText,
        final AppCompatTextView tenthText,
        final AppCompatTextView eleventhText,
        final AppCompatTextView twelfthText,
        final AppCompatTextView thirteenthText
    )
    {
        this.rootLayout = rootLayout;
        // The nameText and emailText arguments land in firstText and secondText, while the
        // nameText and emailText fields take the secondText and fourthText arguments.
        this.firstText = nameText;
        this.secondText = emailText;
        this.avatarBadge = badgeView;
        this.titleText = titleText;
        this.nameText = secondText;
        this.emailText = fourthText;
        // thirdText through eighthText take fifthText through tenthText in order; ninthText takes
        // twelfthText.
        this.thirdText = fifthText;
        this.fourthText = sixthText;
        this.fifthText = seventhText;
        this.sixthText = eighthText;
        this.seventhText = ninthText;
        this.eighthText = tenthText;
        this.ninthText = twelfthText;
        // headerLayout takes the firstLayout argument, not the ConstraintLayout argument named
        // headerLayout.
        this.headerLayout = firstLayout;
        this.divider = divider;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.avatarImage = avatarImage;
        this.editIcon = editIcon;
        // Rows take fourthLayout, fifthLayout, sixthLayout, seventhLayout, eighthLayout,
        // ninthLayout and tenthLayout in that order; thirdLayout sits among them in the argument
        // list but is not a row.
        this.firstRow = fourthLayout;
        this.secondRow = fifthLayout;
        this.thirdRow = sixthLayout;
        this.fourthRow = seventhLayout;
        this.fifthRow = eighthLayout;
        this.sixthRow = ninthLayout;
        this.seventhRow = tenthLayout;
        // footerLayout takes fifthLayout_, a RelativeLayout distinct from the LinearLayout
        // fifthLayout used for secondRow.
        this.footerLayout = fifthLayout_;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.cardView = cardView;
        this.shimmerLayout = shimmerLayout;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }
}
