package com.minerix.dvrecord.view.circleprogress.util;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class MeasureUtils {

    /**
     * An exact spec gives its size, an at-most spec the smaller of its size and defaultSize, and
     * an unspecified one defaultSize.
     */
    public static int measure(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(size, defaultSize);
        }
        return defaultSize;
    }

    /**
     * Format for String.format with the given number of decimals, e.g. 2 gives "%.2f".
     */
    public static String precisionFormat(int precision) {
        return "%." + precision + "f";
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Height of the glyphs above the baseline less the descent, which centres text vertically.
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.abs(fm.ascent) - fm.descent;
    }
}
