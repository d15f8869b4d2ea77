/*
 * Stand-in for com.chaos.view.PinView (PinView), which no registry here serves: Android's own EditText for
 * a numeric code (the item boxes are not drawn).
 */
package com.chaos.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {
    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
