package com.valratix.lib.utils;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws the text with a one-pixel-blur shadow of the given colour, offset by dx and dy pixels.
 */
public class ShadowSpan extends CharacterStyle {
    private final int color;
    private final int dx;
    private final int dy;

    public ShadowSpan(int color, int dx, int dy) {
        this.color = color;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShadowLayer(1, dx, dy, color);
    }
}
