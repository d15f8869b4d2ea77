package com.stackimageview.res;

/** layout ids of the app's generated R, under the names this code uses. */
public final class LayoutIds {
    public static final int circular_image_view = com.bririno.R.layout.circular_image_view;
    public static final int count_view = com.bririno.R.layout.count_view;

    private LayoutIds() {
    }
}
