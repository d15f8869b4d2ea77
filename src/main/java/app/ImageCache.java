/*
 * In-memory cache of decoded bitmaps keyed by URL for Volley's ImageLoader, backed by Glide's
 * LruCache. Because getSize reports each bitmap's byte count, the capacity and eviction are
 * measured in bytes rather than in entries.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.util.LruCache;
public class ImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public ImageCache(Context context) {
        // Capacity is width × height × 4 bytes per pixel × 3, roughly three full-screen bitmaps; a
        // 1080 × 1920 screen gives 24,883,200 bytes.
        super(
                (
                        context.getResources().getDisplayMetrics().widthPixels * context.getResources().getDisplayMetrics().heightPixels * 4 * 3
                )
        );
    }

    @Override
    public Bitmap getBitmap(String url) {
        return (Bitmap) super.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        super.put(url, bitmap);
    }

    @Override
    protected int getSize(Bitmap item) {
        return item.getByteCount();
    }
}
