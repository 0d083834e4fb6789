/*
 * Draws storage usage as five columns of twenty dashed blocks, one block per percent. The blocks
 * fill from the bottom of the first column upward, with 20%, 10% and 1% down the left side and 20%
 * to 100% under the columns. setProgress stores a capped percentage and redraws. onDraw derives
 * the column width from the view width and passes it to the label and column passes. Anything at
 * or below progress is blue, anything above it is light blue, and everything is gray when
 * disabled.
 */
package com.minerix.dvrecord.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 表示SD占用情况的view
 */
public class SdcardView extends View {
    private Paint labelPaint;//百分比表示的paint
    private Paint accentPaint;
    private Paint dashPaint;//划线的paint
    private int dashGap = ConvertUtils.dp2px(2);//划线微隙
    private int barSpacing = ConvertUtils.dp2px(6);//纵线间隙
    private int strokeWidth = ConvertUtils.dp2px(5);
    private int textSize = ConvertUtils.dp2px(10);
    private int labelGap = ConvertUtils.dp2px(2);
    private int bottomMargin = ConvertUtils.dp2px(5);
    private int grayColor = Color.parseColor("#808080");
    private int blueColor = Color.parseColor("#0071BB");
    private int lightBlueColor = Color.parseColor("#3fA8f4");
    private int progress;

    public SdcardView(Context context) {
        this(context, null);
    }

    public SdcardView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SdcardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs, defStyleAttr);
    }

    private void initPaints(Context context, AttributeSet attrs, int defStyleAttr) {
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setColor(grayColor);
        labelPaint.setTextSize(textSize);
        accentPaint = new Paint();
        accentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(Color.parseColor("#F8C06A"));
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setAntiAlias(true);
    }

    private int colorForLevel(int level) {
        if (!isEnabled()) return grayColor;
        // Labels compare their own percent: with progress 45, the 1%, 10%, 20% and 40% labels are
        // blue, and 60% and up are light blue.
        if (level <= progress) return blueColor;//已经完成的百分比
        return lightBlueColor; //未完成的百分比
    }

    @Override
    public boolean isEnabled() {
        // With duplicated parent state, the parent's enabled flag decides, and a disabled parent
        // turns every label and block gray.
        if (isDuplicateParentStateEnabled())
            return ((View) getParent()).isEnabled();
        return super.isEnabled();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The dash length follows the bar width, so a new size builds the effect again.
        dashPaint.setPathEffect(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width left after the label column and four gaps is split over five columns: width
        // 300, label 20, gap 2 and spacing 6 give (300 - 20 - 2 - 24) / 5 = 50.
        int barWidth = (int) ((getWidth() - labelPaint.measureText("20%") - labelGap - 4 * barSpacing) / 5);
        drawLabels(canvas, barWidth);//画出 百分比
        drawBars(canvas, barWidth); //画出 5 行的纵线
    }

    private void drawLabels(Canvas canvas, int barWidth) {
        // percentText sets labelPaint's color as a side effect; because the argument is evaluated
        // before drawText runs, each label draws in its own color.
        canvas.drawText(percentText(20), 0, labelPaint.getTextSize(), labelPaint);
        canvas.save();
        canvas.translate(0, getHeight() / 2);
        canvas.drawText(percentText(10), 0, labelPaint.getTextSize() / 3, labelPaint);
        canvas.restore();
        canvas.drawText(percentText(1), 0, getHeight() - labelPaint.getTextSize() - bottomMargin, labelPaint);
        canvas.save();
        canvas.translate(labelPaint.measureText("20%") + labelGap, 0);
        drawBarLabel(canvas, barWidth, percentText(20), false);
        drawBarLabel(canvas, barWidth, percentText(40), true);
        drawBarLabel(canvas, barWidth, percentText(60), true);
        drawBarLabel(canvas, barWidth, percentText(80), true);
        drawBarLabel(canvas, barWidth, percentText(100), true);
        canvas.restore();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SdcardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context, attrs, defStyleAttr);
    }

    private void drawBars(Canvas canvas, int barWidth) {
        canvas.save();
        canvas.translate(labelPaint.measureText("20%") + labelGap, 0);
        // Twenty blocks leave nineteen gaps, so the height left after strokes, bottom text and
        // margin is split nineteen ways: height 200, stroke 5, text 10 and margin 5 give 85 / 19 =
        // 4.
        int barHeight = (getHeight() - 20 * strokeWidth - textSize - bottomMargin) / 19;
        for (int i = 0; i < 5; i++) {
            drawBar(canvas, barWidth, i, barHeight);
            canvas.translate(barWidth, 0);
            canvas.translate(barSpacing, 0);
        }
        canvas.restore();
    }

    private void drawBar(Canvas canvas, int barWidth, int barIndex, int barHeight) {
        canvas.save();
        // Three dashes and two gaps span a block line: bar width 50 and gap 2 give dashes of 15.
        int dashWidth = (int) ((barWidth - 2 * dashGap) / 3.0f);
        // The effect is built on the first draw after each size change, so the dash length comes
        // from that draw's bar width.
        if (dashPaint.getPathEffect() == null) {
            PathEffect dashEffect = new DashPathEffect(new float[]{dashWidth, dashGap}, 0);
            dashPaint.setPathEffect(dashEffect);
        }
        // Starts at the lowest block, above the bottom labels; each pass then moves up one gap
        // plus one stroke.
        canvas.translate(0, getHeight() - textSize - bottomMargin - strokeWidth / 3);
        for (int block = 0; block < 20; block++) {
            dashPaint.setColor(barColor(barIndex, block));
            canvas.drawLine(0, 0, barWidth, 0, dashPaint);
            canvas.translate(0, -(barHeight + strokeWidth));
        }
        canvas.restore();
    }

    private int barColor(int barIndex, int blockIndex) {
        if (!isEnabled()) return grayColor;
        // Blocks are numbered through the columns: column 1, block 4 is number 25, so progress 25
        // turns the whole first column and five blocks of the second blue.
        if (barIndex * 20 + blockIndex + 1 <= progress) return blueColor;//已经完成的行
        return lightBlueColor;//未完成的行
    }

    private void drawBarLabel(Canvas canvas, int barWidth, String label, boolean addCellSpacing) {
        // The two shifts add up to barWidth, which centres the label under its column, and
        // barSpacing then moves to the next column; the baseline is the view's bottom edge.
        canvas.translate((barWidth - labelPaint.measureText(label)) / 2.0f, 0);
        canvas.drawText(label, 0, getHeight(), labelPaint);
        canvas.translate((barWidth + labelPaint.measureText(label)) / 2.0f, 0);
        canvas.translate(barSpacing, 0);
    }

    private String percentText(int value) {
        labelPaint.setColor(colorForLevel(value));
        return value + "%";
    }

    /**
     * Values above 100 are held at 100; while enabled, values below 1 leave every block and label
     * light blue.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.progress >= 100) this.progress = 100;
        invalidate();
    }
}
