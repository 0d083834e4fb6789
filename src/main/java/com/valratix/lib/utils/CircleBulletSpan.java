/*
 * Draws a filled circle in the leading margin of a paragraph and reserves room for it. The paint's
 * color and style are switched for the bullet and restored afterwards, so the text drawn next
 * keeps its own paint.
 */
package com.valratix.lib.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

class CircleBulletSpan implements LeadingMarginSpan {
    private final int bulletColor;
    private final int bulletRadius;
    private final int bulletGap;
    private Path circlePath;

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // The margin is drawn for every line, but the bullet only on the line that starts where
        // this span starts, so a wrapped paragraph gets one bullet.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = p.getStyle();
            int oldColor = p.getColor();
            p.setColor(this.bulletColor);
            p.setStyle(Paint.Style.FILL);
            // Below API 11 nothing is drawn, although getLeadingMargin still reserves the space.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (c.isHardwareAccelerated()) {
                    // The path is built once around the origin and reused; the canvas is moved to
                    // each bullet's center instead of rebuilding the path.
                    if (circlePath == null) {
                        circlePath = new Path();
                        circlePath.addCircle(0.0F, 0.0F, this.bulletRadius, Path.Direction.CW);
                    }

                    c.save();
                    // The center sits one radius in from x in direction dir (+1 or -1) and halfway
                    // down the line; x 0, dir 1, radius 6, top 10 and bottom 50 give (6, 30).
                    c.translate(x + dir * this.bulletRadius, (top + bottom) / 2.0F);
                    c.drawPath(circlePath, p);
                    c.restore();
                } else {
                    c.drawCircle(x + dir * this.bulletRadius, (top + bottom) / 2.0F, this.bulletRadius, p);
                }
            }

            p.setColor(oldColor);
            p.setStyle(style);
        }

    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Diameter plus gap on every line, first or not; radius 6 and gap 10 reserve 22 pixels.
        return 2 * this.bulletRadius + this.bulletGap;
    }

    CircleBulletSpan(int bulletColor, int bulletRadius, int bulletGap) {
        this.bulletColor = bulletColor;
        this.bulletRadius = bulletRadius;
        this.bulletGap = bulletGap;
    }
}
