package com.stackimageview.res;

/** id ids of the app's generated R, under the names this code uses. */
public final class ViewIds {
    public static final int circleImageView = com.bririno.R.id.circleImageView;
    public static final int countImage = com.bririno.R.id.countImage;
    public static final int countText = com.bririno.R.id.countText;
    public static final int imgPlaceHolder = com.bririno.R.id.imgPlaceHolder;
    public static final int progressBar = com.bririno.R.id.progressBar;
    public static final int relCount = com.bririno.R.id.relCount;
    public static final int relImageBg = com.bririno.R.id.relImageBg;
    public static final int relRoot = com.bririno.R.id.relRoot;

    private ViewIds() {
    }
}
