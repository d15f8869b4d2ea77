/*
 * Stand-in for com.github.florent37.glidepalette.GlidePalette (GlidePalette), which no registry here serves
 * (nor androidx.palette): a Glide RequestListener that, when the image is ready, finds the most common colour
 * of the chosen profile (vibrant/muted, light/dark, by HSL saturation and lightness, as Palette's targets)
 * and paints it as the background of the given views, cross-fading when asked.
 */
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlidePalette<TranscodeType> implements RequestListener<TranscodeType> {
    private final String url;
    private int profile = Profile.VIBRANT;
    private final List<View> backgrounds = new ArrayList<>();
    private boolean crossfade;
    private int crossfadeSpeed;

    private GlidePalette(String url) {
        this.url = url;
    }

    public static GlidePalette<Drawable> with(String url) {
        return new GlidePalette<>(url);
    }

    public GlidePalette<TranscodeType> use(int profile) {
        this.profile = profile;
        return this;
    }

    public GlidePalette<TranscodeType> intoBackground(View view) {
        backgrounds.add(view);
        return this;
    }

    public GlidePalette<TranscodeType> crossfade(boolean crossfade, int crossfadeSpeed) {
        this.crossfade = crossfade;
        this.crossfadeSpeed = crossfadeSpeed;
        return this;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<TranscodeType> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(TranscodeType resource, Object model, Target<TranscodeType> target,
            DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = toBitmap(resource);
        Integer color = bitmap == null ? null : swatch(bitmap, profile);
        if (color != null) {
            for (View view : backgrounds) {
                if (crossfade) {
                    Drawable old = view.getBackground() != null ? view.getBackground() : new ColorDrawable(0);
                    TransitionDrawable fade = new TransitionDrawable(new Drawable[] {old, new ColorDrawable(color)});
                    view.setBackground(fade);
                    fade.startTransition(crossfadeSpeed);
                } else {
                    view.setBackgroundColor(color);
                }
            }
        }
        return false;
    }

    private static Bitmap toBitmap(Object resource) {
        if (resource instanceof Bitmap) {
            return (Bitmap) resource;
        }
        if (resource instanceof BitmapDrawable) {
            return ((BitmapDrawable) resource).getBitmap();
        }
        if (resource instanceof Drawable) {
            Drawable d = (Drawable) resource;
            int w = Math.max(1, Math.min(100, d.getIntrinsicWidth()));
            int h = Math.max(1, Math.min(100, d.getIntrinsicHeight()));
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            d.setBounds(0, 0, w, h);
            d.draw(c);
            return b;
        }
        return null;
    }

    /** The most common (5-bit per channel) colour whose HSL fits the profile; null if none does. */
    static Integer swatch(Bitmap bitmap, int profile) {
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 100);
        Map<Integer, Integer> counts = new HashMap<>();
        float[] hsl = new float[3];
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int c = bitmap.getPixel(x, y);
                // Apart from mostly transparent pixels, nothing is filtered out here; Palette's
                // default filter also drops near-black and near-white colours (HSL lightness at
                // most 0.05 or at least 0.95), which this loop still counts for the dark and light
                // profiles.
                if ((c >>> 24) < 128) continue;
                int q = 0xFF000000 | (c & 0xF8F8F8);
                ColorUtils.colorToHSL(q, hsl);
                if (fits(profile, hsl[1], hsl[2])) {
                    counts.merge(q, 1, Integer::sum);
                }
            }
        }
        Integer best = null;
        int bestCount = 0;
        // The colour seen most often wins; Palette instead scores each candidate by how close its
        // saturation and lightness are to the target's ideal values and by its population, and
        // never gives one swatch to two targets, so the two can pick different colours.
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (e.getValue() > bestCount) {
                best = e.getKey();
                bestCount = e.getValue();
            }
        }
        return best;
    }

    private static boolean fits(int profile, float saturation, float lightness) {
        boolean vibrant = saturation >= 0.35f;
        boolean muted = saturation <= 0.4f;
        boolean dark = lightness <= 0.45f;
        boolean normal = lightness >= 0.3f && lightness <= 0.7f;
        boolean light = lightness >= 0.55f;
        switch (profile) {
            case Profile.VIBRANT: return vibrant && normal;
            case Profile.VIBRANT_DARK: return vibrant && dark;
            case Profile.VIBRANT_LIGHT: return vibrant && light;
            case Profile.MUTED: return muted && normal;
            case Profile.MUTED_DARK: return muted && dark;
            case Profile.MUTED_LIGHT: return muted && light;
            default: return false;
        }
    }

    public interface Profile {
        int VIBRANT = 0;
        int VIBRANT_DARK = 1;
        int VIBRANT_LIGHT = 2;
        int MUTED = 3;
        int MUTED_DARK = 4;
        int MUTED_LIGHT = 5;
    }
}
