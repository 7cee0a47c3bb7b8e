/*
 * Dark-background counterpart of CustomAgreeButton. Its background color is the same value that
 * CustomEditText uses for its fill, and its ripple is white at alpha 60 out of 255, about 24
 * percent opacity.
 */
package com.cyratro.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import widget.ColoredButton;

public class CustomDisagreeButton extends ColoredButton {

    public CustomDisagreeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getBackgroundColor() {
        return Color.parseColor("#313133");
    }

    @Override
    public int getTextColor() {
        return Color.parseColor("#F9FAFC");
    }

    @Override
    public final RippleDrawable createRippleDrawable() {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.argb(60, 255, 255, 255));
        // As in CustomAgreeButton, null content and a null mask leave the ripple without a
        // bounding shape of its own.
        return new RippleDrawable(colorStateList, null, null);
    }
}
