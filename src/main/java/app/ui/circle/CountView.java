package app.ui.circle;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bririno.R;

@SuppressWarnings("unused")
public class CountView extends RelativeLayout {

    public static final String TAG = CountView.class.getSimpleName();
    public Context context = null;
    public View inflatedView = null;
    public TextView countText;
    public ImageView countImage;
    public RelativeLayout rootLayout;


    public CountView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    private void initialize() {
        // Clears existing children so the inflated layout is the only content.
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflatedView = inflater.inflate(R.layout.count_view, this);
        rootLayout = inflatedView.findViewById(R.id.relCount);
        countText = inflatedView.findViewById(R.id.countText);
        countImage = inflatedView.findViewById(R.id.countImage);
    }

    /**
     * @param strokeWidth float
     * @param color       int
     */
    public void setBorderStyle(float strokeWidth, int color) {
        // The root background must be a GradientDrawable or the cast throws; the stroke is
        // truncated to whole pixels.
        GradientDrawable drawable = (GradientDrawable) rootLayout.getBackground();
        drawable.setStroke((int) strokeWidth, color);
    }

    /**
     * For background color {@link android.graphics.drawable.GradientDrawable}.
     *
     * @param color int
     */
    @Override
    public void setBackgroundColor(int color) {
        // This colours the inner root's background drawable, not this view's own background.
        GradientDrawable drawable = (GradientDrawable) rootLayout.getBackground();
        drawable.setColor(color);
    }

    /**
     * @param size text size in pixels
     */
    public void setTextSize(float size) {
        // Pixel units, so the size is not scaled by the user's font size setting.
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * It can accept any integer color value. Ex:-Color.BLACK
     *
     * @param color int
     */
    public void setTextColor(int color) {
        countText.setTextColor(color);
    }

    /**
     * For text
     *
     * @param text String
     */
    public void setText(String text) {
        countText.setText(text);
    }

    /**
     * Sets the count text typeface from a font resource; logs an error if it cannot be loaded.
     *
     * @param fontId font resource id
     */
    public void setTextFont(int fontId) {
        try {
            // Any exception while loading, such as a bad resource id, is only logged and the
            // typeface stays unchanged.
            Typeface typeface = ResourcesCompat.getFont(getContext(), fontId);
            countText.setTypeface(typeface);
        } catch (Exception e) {
            Log.e(TAG, "Please provide valid FontId.");
        }
    }

    /**
     * @param countImage drawable resource id
     */
    public void setCountImageSource(int countImage) {
        Glide.with(context)
                .load(countImage)
                .into(this.countImage);
    }

    /**
     * @param isLongNumber true shows the count image instead of the count text.
     */
    public void setImageInsteadOfText(boolean isLongNumber) {
        // Exactly one of the image and the text is visible after this call.
        if (isLongNumber) {
            countImage.setVisibility(View.VISIBLE);
            countText.setVisibility(View.GONE);
        } else {
            countImage.setVisibility(View.GONE);
            countText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the circle width and height. A size of 0 is rejected with an error log.
     *
     * @param size Ex: 256
     */
    public void setDimension(float size) {
        // Only exactly 0 is rejected; the size is truncated, e.g. 99.5f gives 99 px.
        if (size != 0) {
            LayoutParams rootParam = (LayoutParams) rootLayout.getLayoutParams();
            rootParam.width = (int) size;
            rootParam.height = (int) size;
            rootLayout.setLayoutParams(rootParam);
        } else {
            Log.e(TAG, context.getString(R.string.dimen_cannot_be_null));
        }
    }

    /**
     * Only applied while the count image is visible.
     *
     * @param size Ex: 256
     */
    public void setCountImageDimension(float size) {
        // Call setImageInsteadOfText(true) first; otherwise the size is dropped and never applied
        // later.
        if (countImage.getVisibility() == VISIBLE) {
            LayoutParams layoutParams = (LayoutParams) countImage.getLayoutParams();
            layoutParams.height = layoutParams.width = (int) size;
            countImage.setLayoutParams(layoutParams);
        }
    }
}
