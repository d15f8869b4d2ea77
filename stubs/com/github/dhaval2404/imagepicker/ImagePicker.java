/*
 * Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (Dhaval2404 ImagePicker), which no registry here
 * serves: start() opens ImagePickerActivity for a result (request code REQUEST_CODE); that activity lets
 * Android's own content picker choose the image, then scales and compresses it into a file whose path it
 * returns under EXTRA_FILE_PATH (RESULT_ERROR with EXTRA_ERROR on failure).
 * The app's manifest must declare com.github.dhaval2404.imagepicker.ImagePickerActivity (the library's own
 * manifest would have added it).
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;
    public static final String EXTRA_ERROR = "extra.error";
    public static final String EXTRA_FILE_PATH = "extra.file_path";
    static final String EXTRA_CROP = "extra.crop";
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";
    static final String EXTRA_IMAGE_MAX_SIZE = "extra.image_max_size";

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity(), fragment);
    }

    public static final class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private boolean crop;
        private int maxWidth;
        private int maxHeight;
        private long maxSize;

        Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        /** Largest size of the result file, in KB. */
        public Builder compress(int maxSize) {
            this.maxSize = maxSize * 1024L;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public void start() {
            start(REQUEST_CODE);
        }

        public void start(int reqCode) {
            Intent intent = new Intent(activity, ImagePickerActivity.class)
                    .putExtra(EXTRA_CROP, crop)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
                    .putExtra(EXTRA_IMAGE_MAX_SIZE, maxSize);
            if (fragment != null) {
                fragment.startActivityForResult(intent, reqCode);
            } else {
                activity.startActivityForResult(intent, reqCode);
            }
        }
    }
}
