/*
 * Light-background button variant. It gives ColoredButton a fixed background color and text color,
 * and a ripple of black at alpha 60 out of 255, which is about 24 percent opacity.
 */
package com.cyratro.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import widget.ColoredButton;

public class CustomAgreeButton extends ColoredButton {

    public CustomAgreeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getBackgroundColor() {
        return Color.parseColor("#AECAF9");
    }

    @Override
    public int getTextColor() {
        return Color.parseColor("#35383D");
    }

    @Override
    public final RippleDrawable createRippleDrawable() {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.argb(60, 0, 0, 0));
        // Neither a content layer nor a mask is given, so the ripple has no bounding shape of its
        // own.
        return new RippleDrawable(colorStateList, null, null);
    }
}
