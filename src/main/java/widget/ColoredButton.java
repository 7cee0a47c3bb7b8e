/*
 * Base button whose constructor builds a rounded background in the subclass's color, layers the
 * subclass's ripple on top, and applies its text color. The abstract getters run inside this
 * constructor, before subclass fields are initialized.
 */
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public abstract class ColoredButton extends Button {

    public ColoredButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 圆角背景，颜色由子类决定
        GradientDrawable background = new GradientDrawable();
        // A 30 dp radius converted to pixels, for example 90 px at density 3.
        background.setCornerRadius(30 * getResources().getDisplayMetrics().density);
        background.setColor(getBackgroundColor());

        // 点击水波纹叠在背景之上
        setBackground(new LayerDrawable(new Drawable[]{background, createRippleDrawable()}));
        setTextColor(getTextColor());
    }

    public abstract int getBackgroundColor();

    public abstract int getTextColor();

    public abstract RippleDrawable createRippleDrawable();
}
