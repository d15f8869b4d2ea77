/*
 * Every constructor runs init, which sets the thumbnail size from 36 dp and attaches the view-wide
 * click listener. setImageLists then rebuilds all children from the list. Changing maxImages or
 * imageSize has no effect until setImageLists is called again.
 */
package app.com.stackimageview.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.circle.CircularImageLayout;
import app.ui.circle.CountView;
import app.ui.circle.StackImageClickListener;
import app.ui.listener.OnStackImageClickListener;

/**
 * Overlapping circular thumbnails (at most maxImages) followed by a "+N" counter for the rest.
 * A click anywhere goes to onStackImageClickListener.
 */
public class StackImageView extends RelativeLayout {
    public OnStackImageClickListener onStackImageClickListener;
    /**
     * Read only in setImageLists; images past this count are folded into the "+N" view.
     */
    public int maxImages = 3;
    public float imageSize;
    public float overlap;

    public StackImageView(Context context) {
        super(context);
        init();
    }

    public StackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 36 dp in pixels for the current screen, e.g. 72 px at density 2.
        imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        // Each thumbnail covers a third of the one before it.
        overlap = imageSize / 3f;
        setOnClickListener(new StackImageClickListener(this));
    }

    public void setOnStackImageClickListener(OnStackImageClickListener listener) {
        this.onStackImageClickListener = listener;
    }

    /** Shows the images (any model Glide loads: URL text, Uri, resource id). */
    public void setImageLists(List<?> images) {
        removeAllViews();
        // The children were already removed, so null leaves the view empty.
        if (images == null) {
            return;
        }
        int shown = Math.min(images.size(), maxImages);
        // Horizontal offset between thumbnails, cast down to whole pixels. With 72 px images it is
        // 72 - 24 = 48.
        int step = (int) (imageSize - overlap);
        for (int i = 0; i < shown; i++) {
            CircularImageLayout image = new CircularImageLayout(getContext());
            image.setDimension(imageSize);
            image.setImageResource(images.get(i));
            LayoutParams params = new LayoutParams((int) imageSize, (int) imageSize);
            // With a 48 px step, three images sit at 0, 48 and 96 px.
            params.leftMargin = i * step;
            addView(image, params);
        }
        // With 5 images and maxImages 3, rest is 2. A "+2" view goes at 3 × 48 = 144 px.
        int rest = images.size() - shown;
        if (rest > 0) {
            CountView count = new CountView(getContext());
            count.setDimension(imageSize);
            count.setBackgroundColor(Color.LTGRAY);
            count.setText("+" + rest);
            LayoutParams params = new LayoutParams((int) imageSize, (int) imageSize);
            params.leftMargin = shown * step;
            addView(count, params);
        }
    }

}
