/*
 * Stand-in for net.gotev.speech.ui.SpeechProgressView (gotev Android Speech), which no registry here serves:
 * a plain View drawing its five resting bars.
 */
package net.gotev.speech.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws five dots in one colour, which stay still, unlike the library's bars that move with speech
 * level.
 */
public class SpeechProgressView extends View {
    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpeechProgressView(Context context) {
        this(context, null);
    }

    public SpeechProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3F51B5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BARS;
        float r = Math.min(slot / 3f, getHeight() / 4f);
        for (int i = 0; i < BARS; i++) {
            canvas.drawCircle(slot * i + slot / 2f, getHeight() / 2f, r, paint);
        }
    }
}
