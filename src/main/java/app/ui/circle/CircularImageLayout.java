package app.ui.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bririno.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Circle image with a background, placeholder and progress bar, all from one inflated layout.
 */
public class CircularImageLayout extends RelativeLayout {

    public static final String TAG = CircleImageView.class.getSimpleName();
    public Context context = null;
    public View inflatedView = null;
    public ImageView placeHolder;
    public ProgressBar progressBar;
    public RelativeLayout rootLayout, imageBackground;
    public CircleImageView circleImage;

    public CircularImageLayout(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    private void initialize() {
        // Clears existing children so the inflated layout is the only content.
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as root, the layout is attached here, and the lookups below search this
        // view.
        inflatedView = inflater.inflate(R.layout.circular_image_view, this);
        rootLayout = inflatedView.findViewById(R.id.relRoot);
        imageBackground = inflatedView.findViewById(R.id.relImageBg);
        circleImage = inflatedView.findViewById(R.id.circleImageView);
        progressBar = inflatedView.findViewById(R.id.progressBar);
        placeHolder = inflatedView.findViewById(R.id.imgPlaceHolder);
    }

    /**
     * Loads the image; once it is ready the progress bar, placeholder and background are hidden.
     *
     * @param object Any model Glide can load, ex: a resource id or {@link android.net.Uri}.
     */
    @SuppressLint("CheckResult")
    public void setImageResource(final Object object) {
        Glide.with(context)
                .asDrawable()
                .load(object)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure only the spinner is hidden; the placeholder and background
                        // stay visible as the fallback.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        progressBar.setVisibility(View.GONE);
                        placeHolder.setVisibility(View.GONE);
                        imageBackground.setVisibility(View.GONE);
                        // Returning false leaves Glide's default handling in place, so the image
                        // is still set on circleImage.
                        return false;
                    }
                })
                .into(circleImage);
    }

    /**
     * Sets the border of the image background and of the image.
     *
     * @param strokeWidth float
     * @param color       int
     */
    public void setBorderStyle(float strokeWidth, int color) {
        // The background must be a GradientDrawable, otherwise this cast throws
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) imageBackground.getBackground();
        // The width is truncated, e.g. 2.7f becomes a 2-pixel stroke on both the background and
        // the image border.
        drawable.setStroke((int) strokeWidth, color);
        circleImage.setBorderWidth((int) strokeWidth);
        circleImage.setBorderColor(color);
    }

    /**
     * Sets the width and height of the root, the image background and the image.
     * A size of 0 is rejected with an error log.
     *
     * @param size float, ex: 256
     */
    public void setDimension(float size) {
        // Only exactly 0 is rejected; a negative size passes through, e.g. -1 equals MATCH_PARENT.
        if (size != 0) {
            // Each child must carry RelativeLayout params or these casts throw; the size is
            // truncated, e.g. 255.9f gives 255 px.
            LayoutParams rootParam = (LayoutParams) rootLayout.getLayoutParams();
            rootParam.width = (int) size;
            rootParam.height = (int) size;
            rootLayout.setLayoutParams(rootParam);
            LayoutParams imageBgParam = (LayoutParams) imageBackground.getLayoutParams();
            imageBgParam.width = (int) size;
            imageBgParam.height = (int) size;
            imageBackground.setLayoutParams(imageBgParam);
            LayoutParams circleImageParam = (LayoutParams) circleImage.getLayoutParams();
            circleImageParam.width = (int) size;
            circleImageParam.height = (int) size;
            circleImage.setLayoutParams(circleImageParam);
        } else {
            Log.e(TAG, context.getString(R.string.dimen_cannot_be_null));
        }
    }

    /**
     * @param imageBgColor int
     */
    public void setImageBackgroundColor(int imageBgColor) {
        ((GradientDrawable) imageBackground.getBackground()).setColor(imageBgColor);
    }

    /**
     * Place holder image shown until the image is loaded.
     *
     * @param drawableId int
     */
    public void setPlaceHolderSource(int drawableId) {
        // Loaded independently of the main image request, so it can show before that request
        // finishes.
        Glide.with(context)
                .load(drawableId)
                .into(placeHolder);
    }

    /**
     * Simple visible, invisible, gone.
     *
     * @param visibility int
     */
    public void setPlaceHolderVisibility(int visibility) {
        placeHolder.setVisibility(visibility);
    }

    /**
     * Sets the placeholder width and height.
     *
     * @param size float, ex: 256
     */
    public void setPlaceHolderDimension(float size) {
        LayoutParams layoutParams = (LayoutParams) placeHolder.getLayoutParams();
        // No zero check here: a size of 0 gives a zero-sized placeholder.
        layoutParams.width = layoutParams.height = (int) size;
        placeHolder.setLayoutParams(layoutParams);
    }

    /**
     * Simple visible, invisible, gone.
     *
     * @param visibility int
     */
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /**
     * For setting progress color
     *
     * @param color int
     */
    public void setProgressBarColor(int color) {
        // Indeterminate mode is forced because the colour is applied only to the indeterminate
        // drawable.
        progressBar.setIndeterminate(true);
        // SRC_IN keeps the drawable's alpha and replaces its colour, so the spinner shape is kept.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sets the progress bar width and height.
     *
     * @param size float, ex: 256
     */
    public void setProgressBarDimension(float size) {
        LayoutParams layoutParams = (LayoutParams) progressBar.getLayoutParams();
        // No zero check here; the size is truncated to whole pixels.
        layoutParams.width = layoutParams.height = (int) size;
        progressBar.setLayoutParams(layoutParams);
    }
}
