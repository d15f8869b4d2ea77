package loader.drawable.style.util;

import loader.drawable.base.LoaderDrawable;

/**
 * Makes the loader drawable for a style name. One style is drawn (the spinning arc), so every
 * name gives it.
 */
public class LoaderDrawables {

    private LoaderDrawables() {
    }

    public static LoaderDrawable fromStyle(String style) {
        return new LoaderDrawable();
    }
}
