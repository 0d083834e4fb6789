/*
 * Paints a solid rectangle behind each line of the spanned text, across the line's full
 * left-to-right and top-to-bottom extent.
 */
package com.valratix.lib.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Fills the whole width of each line the text covers with one colour.
 */
public class LineColorSpan implements LineBackgroundSpan {
    private final int color;

    public LineColorSpan(int color) {
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        // The paint is also used for the text, so its colour is restored afterwards.
        int oldColor = paint.getColor();
        paint.setColor(color);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setColor(oldColor);
    }
}
