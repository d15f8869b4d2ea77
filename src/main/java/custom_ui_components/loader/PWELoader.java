package custom_ui_components.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The payment screens' busy indicator: an indeterminate ProgressBar whose drawable is a
 * loader.drawable.base.LoaderDrawable (set with setIndeterminateDrawable).
 */
public class PWELoader extends ProgressBar {

    public PWELoader(Context context) {
        this(context, null);
    }

    public PWELoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
