/*
 * Draws a 90-degree stroked arc whose start angle a repeating ValueAnimator sweeps from 0 to 360.
 * Each frame stores the angle and calls invalidateSelf, and draw reads it back. The arc stays
 * still until start is called.
 */
package loader.drawable.base;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A spinning-arc loader: a quarter circle that turns once a second, in the colour set with
 * setColor.
 */
public class LoaderDrawable extends Drawable implements Animatable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    /**
     * The arc's start angle in degrees, written by the animator listener and read by draw.
     */
    public float angle;

    public LoaderDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF000000);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float size = Math.min(getBounds().width(), getBounds().height());
        // The stroke is a tenth of the shorter side, at least 2 px. For example, bounds of 100x60
        // give size 60 and stroke 6.
        float stroke = Math.max(2f, size / 10f);
        paint.setStrokeWidth(stroke);
        // The oval is inset by the stroke width on every side, so the centred stroke stays inside
        // the bounds. With size 60 and stroke 6, the oval is 48 across.
        oval.set(getBounds().centerX() - size / 2f + stroke, getBounds().centerY() - size / 2f + stroke,
                getBounds().centerX() + size / 2f - stroke, getBounds().centerY() + size / 2f - stroke);
        canvas.drawArc(oval, angle, 90f, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The guard stops a repeated start from resetting the spin to 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
