package app;

import android.content.Context;
import android.graphics.Bitmap;

import d.c.c.x.i_2;

import d.d.a.u.g_2;

public class ImageCache extends g_2<String, Bitmap> implements i_2.c {

    public ImageCache(Context context) {
        // The limit is width × height × 4 × 3; on a 1080×1920 screen that is 24,883,200.
        super(
                (
                        context.getResources().getDisplayMetrics().widthPixels * context.getResources().getDisplayMetrics().heightPixels * 4 * 3
                )
        );
    }

    @Override
    public Bitmap a(String url) {
        return (Bitmap) super.c(url);
    }

    @Override
    public void b(String url, Bitmap bitmap) {
        super.f(url, bitmap);
    }
}
