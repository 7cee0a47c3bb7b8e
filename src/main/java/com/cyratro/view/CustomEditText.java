/*
 * Text field that paints its own rounded dark background in place of the default one.
 * onSizeChanged rebuilds a rounded-rectangle path covering the view, and onDraw fills that path
 * before the text is drawn over it. Input is kept multi-line and wrapping, with equal padding on
 * all four sides.
 */
package com.cyratro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    public Paint paint;
    public float cornerRadius;
    public RectF rect;
    public Path path;

    /**
     * Sizes are converted from dp to pixels with the display density; at density 3, the 30 dp
     * radius becomes 90 px.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Remove default background
        setBackground(null);

        // Set corner radius to 30dp
        cornerRadius = 30 * getResources().getDisplayMetrics().density;

        // Initialize paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#313133")); // Background color

        // Set text color to #F9FAFC
        setTextColor(Color.parseColor("#F9FAFC"));
        setHintTextColor(Color.parseColor("#80F9FAFC")); // Semi-transparent hint

        path = new Path();
        rect = new RectF();

        // 关闭水平滚动，让文字自动换行
        setHorizontallyScrolling(false);

        // 统一内边距为 16dp
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // At density 1.5, the padding is 24 px; the int cast drops any fraction.
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // Only delegates to the parent class, so it adds no behavior.
        return super.onTextContextMenuItem(id);
    }

    // Always keep multi-line input enabled
    @Override
    public void setInputType(int type) {
        // OR-ing the flag keeps every class and variation bit from XML or callers and only adds
        // multi-line, so a numeric input stays numeric but is allowed to wrap.
        int inputType = type | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        super.setInputType(inputType);
    }

    /**
     * The path stays empty until the first onSizeChanged, so nothing is filled before layout.
     * Filling it before super.onDraw keeps the text above the background.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Draw rounded rect background
        canvas.drawPath(path, paint);

        // Draw text content
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Covers the full view size, so the background ignores padding and reaches every edge.
        rect.set(0, 0, w, h);
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        path.close();
    }
}
