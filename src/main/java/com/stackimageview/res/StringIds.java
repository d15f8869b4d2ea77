package com.stackimageview.res;

/** string ids of the app's generated R, under the names this code uses. */
public final class StringIds {
    public static final int dimen_cannot_be_null = com.bririno.R.string.dimen_cannot_be_null;

    private StringIds() {
    }
}
