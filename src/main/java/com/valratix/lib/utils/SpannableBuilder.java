/*
 * Builds styled text by holding one pending segment together with the styles chosen for it, then
 * appending that segment with one span per chosen style. applySpans is the single place where
 * pending state becomes spans. It appends the text, sets each active span over just the appended
 * range, and resets each style to its unset marker, so a style covers one segment. build() flushes
 * the pending segment and returns the builder itself. setSpan and removeSpan act directly on text
 * already in the builder.
 */
package com.valratix.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

public class SpannableBuilder {
    /**
     * The accumulated result, created from initialText, which starts with no spans from this
     * class.
     */
    private SpannableStringBuilder builder;
    private CharSequence text;
    private Context context;
    /**
     * Flags for every span of the next segment; reset after each flush, so text inserted later at
     * a segment's edge does not take on that segment's spans.
     */
    private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    private int foregroundColor;
    private int backgroundColor;

    private int shadowColor;
    private int shadowDx;
    private int shadowDy;

    /**
     * Styles whose values have no spare marker use a separate boolean, and only the boolean
     * decides whether the span is added.
     */
    private boolean hasLeadingMargin;
    private int leadingMarginFirst;
    private int leadingMarginRest;

    /**
     * -1 marks this color as unset, unlike the other colors, which use unsetValue.
     */
    private int lineColor;

    private boolean hasBullet;
    private int bulletColor;
    private int bulletRadius;
    private int bulletGap;

    private boolean hasStrikethrough;
    private boolean hasUnderline;
    private boolean hasSuperscript;
    private boolean hasSubscript;

    private boolean isBold;
    private boolean isItalic;
    private boolean isBoldItalic;
    private String fontFamily;
    private Typeface typeface;

    private Layout.Alignment alignment;

    private Bitmap bitmap;
    private Drawable drawable;
    private Uri uri;
    private int resourceId;
    private boolean hasBitmap;
    private boolean hasDrawable;
    private boolean hasUri;
    private boolean hasResourceImage;
    /**
     * Package-visible and never reset by applySpans, so the last value carries over to every later
     * image segment; the constructor starts it at 0.
     */
    int imageAlignment;

    private ClickableSpan clickableSpan;
    private String url;

    private float blurRadius;
    private BlurMaskFilter.Blur blurStyle;
    private boolean hasBlur;

    /**
     * Colors are compared to this marker by equality, so a color whose int equals it is treated as
     * unset and never applied.
     */
    private int unsetValue = 0x12000000;//未设置时的标记值
    {
        // Instance initializers run in textual order before the constructor body, after unsetValue
        // above is set. The size fields below have no initializers of their own, so the values
        // assigned here stay.
        this.foregroundColor = unsetValue;
        this.backgroundColor = unsetValue;
        this.shadowColor = unsetValue;
        this.lineColor = -1;
        this.absoluteSize = -1;
        this.relativeSize = -1F;
        this.scaleX = -1F;
    }

    /**
     * -1 and -1F mark each size field as unset; sizeInDip tells AbsoluteSizeSpan whether
     * absoluteSize is in dip or in pixels.
     */
    private int absoluteSize;
    private boolean sizeInDip;
    private float relativeSize;
    private float scaleX;

    public SpannableBuilder(Context context, CharSequence initialText) {
        this.imageAlignment = 0;
        this.builder = new SpannableStringBuilder(initialText);
        this.context = context;
    }

    private void applySpans() {
        // A null or empty segment adds nothing, and every pending style and spanFlags stay set for
        // the next segment, because the resets below are skipped.
        if (this.text == null || this.text.length() == 0) {
            return;
        }
        // start and end bracket only the appended segment: a builder holding "ab" plus text "cd"
        // gives start 2 and end 4, so spans never cover earlier text.
        final int start = this.builder.length();
        this.builder.append(this.text);
        final int end = this.builder.length();

        // Each block adds its span only when its style is set, then clears that style, so one
        // setting styles exactly one segment.
        if (this.backgroundColor != unsetValue) {
            this.builder.setSpan(new BackgroundColorSpan(this.backgroundColor), start, end, this.spanFlags);
            this.backgroundColor = unsetValue;
        }

        if (this.foregroundColor != unsetValue) {
            this.builder.setSpan(new ForegroundColorSpan(this.foregroundColor), start, end, this.spanFlags);
            this.foregroundColor = unsetValue;
        }

        if (this.hasLeadingMargin) {
            this.builder.setSpan(new LeadingMarginSpan.Standard(this.leadingMarginFirst, this.leadingMarginRest), start, end, this.spanFlags);
            this.hasLeadingMargin = false;
        }

        if (this.lineColor != -1) {
            this.builder.setSpan(new LineColorSpan(this.lineColor), start, end, this.spanFlags);
            this.lineColor = -1;
        }

        if (this.shadowColor != unsetValue) {
            this.builder.setSpan(new ShadowSpan(this.shadowColor, this.shadowDx, this.shadowDy), start, end, this.spanFlags);
            this.shadowColor = unsetValue;
        }

        if (this.hasBullet) {
            this.builder.setSpan(new CircleBulletSpan(this.bulletColor, this.bulletRadius, this.bulletGap), start, end, this.spanFlags);
            this.hasBullet = false;
        }

        if (this.absoluteSize != -1) {
            // AbsoluteSizeSpan with the dip flag needs API 5; below that no span is added, but the
            // size is still cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                this.builder.setSpan(new AbsoluteSizeSpan(this.absoluteSize, this.sizeInDip), start, end, this.spanFlags);
            }
            this.absoluteSize = -1;
            this.sizeInDip = false;
        }

        // Compared against -1F exactly, so any other value, 0 included, yields a span.
        if (this.relativeSize != -1F) {
            this.builder.setSpan(new RelativeSizeSpan(this.relativeSize), start, end, this.spanFlags);
            this.relativeSize = -1F;
        }

        if (this.scaleX != -1F) {
            this.builder.setSpan(new ScaleXSpan(this.scaleX), start, end, this.spanFlags);
            this.scaleX = -1F;
        }

        if (this.hasStrikethrough) {
            this.builder.setSpan(new StrikethroughSpan(), start, end, this.spanFlags);
            this.hasStrikethrough = false;
        }

        if (this.hasUnderline) {
            this.builder.setSpan(new UnderlineSpan(), start, end, this.spanFlags);
            this.hasUnderline = false;
        }

        if (this.hasSuperscript) {
            this.builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
            this.hasSuperscript = false;
        }

        if (this.hasSubscript) {
            this.builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
            this.hasSubscript = false;
        }

        // Bold, italic and bold-italic are separate flags; setting bold and italic together adds
        // two StyleSpans over the same range.
        if (this.isBold) {
            this.builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
            this.isBold = false;
        }

        if (this.isItalic) {
            this.builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
            this.isItalic = false;
        }

        if (this.isBoldItalic) {
            this.builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
            this.isBoldItalic = false;
        }

        if (this.fontFamily != null) {
            this.builder.setSpan(new TypefaceSpan(this.fontFamily), start, end, spanFlags);
            this.fontFamily = null;
        }

        // A family name and a typeface can both be set; both spans are added, the typeface span
        // after the family span.
        if (this.typeface != null) {
            this.builder.setSpan(new CustomTypefaceSpan(this.typeface), start, end, spanFlags);
            this.typeface = null;
        }

        if (this.alignment != null) {
            this.builder.setSpan(new AlignmentSpan.Standard(this.alignment), start, end, spanFlags);
            this.alignment = null;
        }

        // One image span per segment at most, with bitmap first, then drawable, then uri, then
        // resource id; the flags of the images not chosen stay set and apply to a later segment.
        if (this.hasBitmap || this.hasDrawable || this.hasUri || this.hasResourceImage) {
            if (this.hasBitmap) {
                this.builder.setSpan(new ImageAlignSpan(this.context, this.bitmap, this.imageAlignment), start, end, spanFlags);
                this.bitmap = null;
                this.hasBitmap = false;
            } else if (this.hasDrawable) {
                this.builder.setSpan(new ImageAlignSpan(this.drawable, this.imageAlignment), start, end, spanFlags);
                this.drawable = null;
                this.hasDrawable = false;
            } else if (this.hasUri) {
                this.builder.setSpan(new ImageAlignSpan(this.context, this.uri, this.imageAlignment), start, end, spanFlags);
                this.uri = null;
                this.hasUri = false;
            } else {
                this.builder.setSpan(new ImageAlignSpan(this.context, this.resourceId, this.imageAlignment), start, end, spanFlags);
                this.resourceId = 0;
                this.hasResourceImage = false;
            }
        }

        // The caller's ClickableSpan instance is attached as is; setting an already attached span
        // moves it, so one instance cannot mark two ranges.
        if (this.clickableSpan != null) {
            this.builder.setSpan(this.clickableSpan, start, end, spanFlags);
            this.clickableSpan = null;
        }

        if (this.url != null) {
            this.builder.setSpan(new URLSpan(this.url), start, end, spanFlags);
            this.url = null;
        }

        if (this.hasBlur) {
            this.builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(this.blurRadius, this.blurStyle)), start, end, spanFlags);
            this.hasBlur = false;
        }

        this.spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    }

    /**
     * Attaches clickableSpan over the range currently covered by parcelableSpan; nothing happens
     * if that span is not in the builder.
     */
    public SpannableBuilder setClickSpan(ClickableSpan clickableSpan, ParcelableSpan parcelableSpan) {
        setSpan(clickableSpan, parcelableSpan);
        return this;
    }

    public SpannableBuilder setSpan(Object span, ParcelableSpan parcelableSpan) {
        // getSpanStart and getSpanEnd return -1 for a span that is not attached, which the check
        // below treats as no range.
        int start = this.builder.getSpanStart(parcelableSpan);
        int end = this.builder.getSpanEnd(parcelableSpan);

        if (start > -1 && end > -1) {
            // Uses the current spanFlags, which are the flags pending for the next segment.
            this.builder.setSpan(span, start, end, spanFlags);
        }
        return this;
    }

    public SpannableBuilder removeSpan(Object span) {
        // Acts only on text already in the builder; pending styles are untouched.
        builder.removeSpan(span);
        return this;
    }

    public SpannableStringBuilder build() {
        // Returns the live builder, not a copy, so later setSpan or removeSpan calls on this
        // object also change text already returned.
        applySpans();
        return this.builder;
    }
}
