/*
 * Applies a Typeface object to text, where TypefaceSpan alone works from a family name. The same
 * adjustment runs for drawing and for measuring, so measured widths match what is painted.
 */
package com.valratix.lib.utils;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint("ParcelCreator")
class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    private static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface oldTypeface = paint.getTypeface();
        int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        // Styles the old typeface had but the new one lacks are faked: an old BOLD_ITALIC and a
        // new BOLD leave ITALIC, which gives a -0.25 skew and no fake bold.
        int fakeStyle = oldStyle & ~typeface.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.typeface);
    }

    CustomTypefaceSpan(Typeface typeface) {
        // The superclass constructor needs a family argument, but drawing and measuring ignore it
        // because both update methods are overridden to use the stored typeface.
        super("");
        this.typeface = typeface;
    }
}
