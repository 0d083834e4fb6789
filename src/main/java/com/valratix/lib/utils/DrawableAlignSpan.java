package com.valratix.lib.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

/**
 * Draws a Drawable in place of text, aligned to the line. Size and position come from getBounds,
 * so createDrawable must return a Drawable with bounds set.
 */
abstract class DrawableAlignSpan extends ReplacementSpan {

    /**
     * 对齐方式：1 基线对齐，2 居中，3 顶部对齐，其他值底部对齐
     */
    final int alignment;
    /**
     * Held weakly so the cache alone does not keep the Drawable alive.
     */
    private WeakReference<Drawable> cachedDrawable;

    public abstract Drawable createDrawable() ;

    DrawableAlignSpan(int alignment) {
        this.alignment = alignment;
    }




    private Drawable getDrawable(){
        Drawable drawable;
        if (cachedDrawable != null) {
            drawable = cachedDrawable.get();
        }else{
            drawable = null;
        }
        if (drawable == null) {
            drawable = createDrawable();
            cachedDrawable = new WeakReference<Drawable>(drawable);
        }
        return createDrawable();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d=getDrawable();

        Rect bounds = d.getBounds();

        canvas.save();
        float fontHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        // Default placement: the image's bottom on the line's bottom.
        int imageTop = bottom - bounds.bottom;
        // Image shorter than the font: 2 centers it in the font height, 3 moves it up by the whole
        // gap, and 1 lifts it by the descent onto the baseline. Example with font 40, image 20,
        // bottom 100 and bounds.bottom 20: case 2 gives 100 - 20 - 10 = 70.
        if (bounds.height() < fontHeight) {
            switch (alignment) {
                case 2:
                    imageTop = (int) (bottom - bounds.bottom - (fontHeight - bounds.height()) / 2);
                    break;
                case 3:
                    imageTop = (int) (bottom - bounds.bottom - (fontHeight - bounds.height()));
                    break;
                case 1:
                    imageTop = bottom - bounds.bottom - paint.getFontMetricsInt().descent;
                    break;
                default:
                    break;
            }
        } else if (alignment == 1) {
            imageTop = bottom - bounds.bottom - paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, imageTop);
        d.draw(canvas);
        canvas.restore();
    }

    /**
     * Width is bounds.right, so bounds should start at x = 0. When the image is taller than the font,
     * fm grows so the line fits. Example with image 60, font 40 and alignment 2: ascent -10 and
     * descent +10. fm is null when only the width is measured.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d=getDrawable();
        Rect bounds = d.getBounds();
        int fontHeight = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        if (fm != null) {
            if (bounds.height() > fontHeight) {
                if (alignment == 3) {
                    fm.descent += bounds.height() - fontHeight;
                } else if (alignment == 2) {
                    fm.ascent -= (bounds.height() - fontHeight) / 2;
                    fm.descent += (bounds.height() - fontHeight) / 2;

                } else if (alignment == 1) {
                    fm.ascent -= bounds.height() - fontHeight + fm.descent;
                } else {
                    fm.ascent -= bounds.height() - fontHeight;
                }
            }
        }
        return bounds.right;
    }


}
