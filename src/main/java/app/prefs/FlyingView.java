package app.prefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The copy of a product image that flies to the cart icon (see FlyAnimation / FlyAnimationListener). */
public class FlyingView extends AppCompatImageView {

    public FlyingView(Context context) {
        super(context);
    }

    public FlyingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlyingView(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
    }
}
