/*
 * Draws a ring gauge with a centred value, an optional hint above it and a unit below it.
 * Attributes are read and paints are built once in the constructor, which then starts an animation
 * from an empty ring towards the attribute value. onSizeChanged derives the centre, radius, arc
 * bounds, text baselines and gradient shader from the view size, and onDraw only uses those cached
 * results. The filled part of the ring is drawn with a sweep gradient, and the rest is a solid
 * track.
 */
package com.minerix.dvrecord.view.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.view.circleprogress.util.MeasureUtils;

public class CircleProgress extends View {
    private static final String TAG = CircleProgress.class.getSimpleName();
    private Context context;
    /**
     * 起始角度
     */
    private float startAngle;
    /**
     * 跨越角度
     */
    private float sweepAngle;
    /**
     * 外弧宽
     */
    private float ringWidth;
    /**
     * 内弧宽
     */
    private float progressWidth;
    /**
     * 内弧颜色
     */
    private int progressColor;
    /**
     * default size
     */
    private int defaultSize;
    /**
     * 中心点坐标
     */
    private Point center;
    /**
     * 圆半径
     */
    private float radius;
    /**
     * 圆形外接矩形
     */
    private RectF bounds;
    /**
     * hint text
     */
    private CharSequence hint;
    /**
     * hint的字体颜色
     */
    private int hintColor;
    /**
     * hint的字体大小
     */
    private float hintSize;
    /**
     * value保留小数后几位
     */
    private int precision;
    /**
     * 数据格式
     */
    private String valueFormat;
    /**
     * value的字体颜色
     */
    private int valueColor;
    /**
     * value的字体大小
     */
    private float valueSize;
    /**
     * 单位
     */
    private CharSequence unit;
    /**
     * 单位字体颜色
     */
    private int unitColor;
    /**
     * 单位大小
     */
    private float unitSize;
    /**
     * 进度值
     */
    float value;
    /**
     * 最大值
     */
    float maxValue;
    /**
     * 进度百分比
     */
    float progressFraction;
    /**
     * 动画时长
     */
    private long animTime;
    /**
     * gradient相关
     */
    /**
     * gradient颜色数组
     */
    private int[] gradientColors;
    /**
     * 着色器
     */
    private SweepGradient shader;
    /**
     * 画笔
     **/
    private Paint progressPaint, gradientPaint;
    /**
     * All three text paints are centre-aligned, so drawing each string at center.x centres it
     * horizontally.
     */
    private TextPaint hintPaint, unitPaint, valuePaint;
    /**
     * 启用抗锯齿
     **/
    private boolean antiAlias;
    /**
     * Created in init so that onDetachedFromWindow always has an animator to cancel; animateValue
     * swaps in a new one on each call.
     */
    private ValueAnimator animator;
    /**
     * Text baselines cached by onSizeChanged and read by drawTexts.
     */
    private float hintY, valueY, unitY;
    /**
     * Fraction of the radius by which the hint is raised above the centre and the unit is lowered
     * below it.
     */
    private float textOffsetRatio;
    /**
     * 1 means bold, 2 italic and 3 bold italic; any other value keeps the default typeface
     * (applied in initPaints).
     */
    private int valueStyle = 0;
    private boolean showPercent = false;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default gradient, set before init so that readAttributes only replaces it when arcColors
        // is given.
        this.gradientColors = new int[]{Color.GREEN, Color.YELLOW, Color.RED};
        init(context, attrs);
    }

    public long getAnimTime() {
        return animTime;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public CharSequence getHint() {
        return hint;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    public CharSequence getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Texts are drawn first and arcs second, so any arc that overlaps the text is painted on
        // top.
        drawTexts(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each dimension is computed by MeasureUtils.measure from its spec, with the 150dp default
        // size.
        setMeasuredDimension(MeasureUtils.measure(widthMeasureSpec, defaultSize),
                MeasureUtils.measure(heightMeasureSpec, defaultSize));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);
        // The thicker of the two strokes is reserved on both sides. The cast applies to maxWidth
        // before it is doubled.
        float maxWidth = Math.max(ringWidth, progressWidth);
        //控件宽度 - getPaddingLeft() - getPaddingRight() - maxWidth * 2
        int width = w - getPaddingLeft() - getPaddingRight() - (int) maxWidth * 2;
        //控件高度 - getPaddingTop() - getPaddingBottom() - maxWidth * 2
        int height = h - getPaddingTop() - getPaddingBottom() - (int) maxWidth * 2;
        int min = Math.min(width, height);
        // Example: a 300x300 view with no padding and 15 px strokes gives width = height = 270 and
        // radius 135. The integer halving means a minimum of 271 would also give 135.
        radius = min / 2;
        // The centre is the middle of the whole view; padding only shrinks the radius.
        center.x = w / 2;
        center.y = h / 2;
        // Bounds sit half a stroke outside the radius. In the 300x300 example, left = 150 - 135 -
        // 7.5 = 7.5, so a 15 px stroke centred there covers pixels 0 to 15.
        bounds.left = center.x - radius - maxWidth / 2;
        bounds.top = center.y - radius - maxWidth / 2;
        bounds.right = center.x + radius + maxWidth / 2;
        bounds.bottom = center.y + radius + maxWidth / 2;
        // Adding half the text height to the centre places the value text roughly centred
        // vertically. With radius 135 and ratio 0.33, the hint sits about 44.55 px above the
        // centre and the unit about 44.55 px below it.
        valueY = center.y + getTextHalfHeight(valuePaint);
        hintY = center.y - radius * textOffsetRatio + getTextHalfHeight(hintPaint);
        unitY = center.y + radius * textOffsetRatio + getTextHalfHeight(unitPaint);
        // The gradient is rebuilt here because a SweepGradient's centre is fixed when it is
        // created.
        updateGradient();
        Log.d(TAG, "onSizeChanged: 控件大小 = (" + w + ", " + h +
                ")" + "圆心坐标 = " + center.toString() + ";圆半径 = " + radius +
                ";圆的外接矩形 = " + bounds.toString());
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    public void setGradientColors(int[] colors) {
        if (colors != null) {
            int colorArrLength = colors.length;
            // SweepGradient needs at least two colours, so a single colour is doubled to give a
            // flat ring. An array of two or more colours is kept by reference.
            if (colorArrLength > 1) {
                this.gradientColors = colors;
            } else {
                gradientColors = new int[]{colors[0], colors[0]};
            }
            // Before the first layout the centre is (0,0); onSizeChanged re-centres the shader.
            updateGradient();
            invalidate();
        }
    }

    /**
     * No redraw is requested here; the new hint shows on the next redraw.
     */
    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    /**
     * progressFraction is not recomputed, so the new maximum only affects later setValue calls.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        // Rebuilding the format makes the value draw with the new number of decimals, but only on
        // the next redraw.
        this.valueFormat = MeasureUtils.precisionFormat(precision);
    }

    public void setUnit(CharSequence unit) {
        this.unit = unit;
    }

    public void setValue(float value, boolean withAnimation) {
        // Only the upper bound is clamped. Example: with maxValue 100, a value of 150 becomes 100,
        // giving a fraction of 1.0.
        if (value > this.maxValue) {
            //当前值大于最大值
            value = this.maxValue;
        }
        if (withAnimation) {
            // Animates the fraction from its current value to the target over animTime. This
            // branch assigns neither value nor progressFraction itself.
            animateValue(progressFraction, value / maxValue, animTime);
        } else {
            // The immediate path stores both the fraction and the raw value, then redraws.
            this.progressFraction = value / maxValue;
            this.value = value;
            invalidate();
        }
    }

    /**
     * 设置数字区域字体颜色
     */
    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
        // Unlike the other setters, this one updates the paint and requests a redraw at once.
        valuePaint.setColor(valueColor);
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        defaultSize = MeasureUtils.dp2px(this.context, 150.0F);
        animator = new ValueAnimator();
        bounds = new RectF();
        center = new Point();
        // The order matters. Attributes come before paints because the paints use the sizes and
        // colours read here. setValue comes last because it needs maxValue and animTime.
        // progressFraction is still 0 at that point, so with the defaults the ring animates from 0
        // to 0.5 over 1000 ms.
        readAttributes(attrs);
        initPaints();
        setValue(value, true);
    }

    private void drawTexts(Canvas canvas) {
        if (showPercent) {
            // showPercent only appends "%"; the value is not scaled.
            canvas.drawText(String.format(valueFormat, value) + "%", center.x, valueY, valuePaint);
        } else {
            canvas.drawText(String.format(valueFormat, value), center.x, valueY, valuePaint);
        }
        // hint and unit are null when their attributes are absent, and are then skipped.
        if (hint != null) {
            canvas.drawText(hint.toString(), center.x, hintY, hintPaint);
        }
        if (unit != null) {
            canvas.drawText(unit.toString(), center.x, unitY, unitPaint);
        }
    }

    private void updateGradient() {
        // Passing null positions spreads the colours evenly around the full circle.
        shader = new SweepGradient(center.x, center.y, gradientColors, null);
        gradientPaint.setShader(shader);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        antiAlias = a.getBoolean(R.styleable.CircleProgressBar_antiAlias, true);
        hint = a.getString(R.styleable.CircleProgressBar_hint);
        hintColor = a.getColor(R.styleable.CircleProgressBar_hintColor, Color.BLACK);
        // These dimension defaults are raw pixels, not dp.
        hintSize = a.getDimension(R.styleable.CircleProgressBar_hintSize, 15.0F);
        value = a.getFloat(R.styleable.CircleProgressBar_value, 50.0F);
        maxValue = a.getFloat(R.styleable.CircleProgressBar_maxValue, 100.0F);
        precision = a.getInt(R.styleable.CircleProgressBar_precision, 0);
        valueFormat = MeasureUtils.precisionFormat(precision);
        valueColor = a.getColor(R.styleable.CircleProgressBar_valueColor, Color.BLACK);
        valueSize = a.getDimension(R.styleable.CircleProgressBar_valueSize, 15.0F);
        unit = a.getString(R.styleable.CircleProgressBar_unit);
        unitColor = a.getColor(R.styleable.CircleProgressBar_unitColor, Color.BLACK);
        unitSize = a.getDimension(R.styleable.CircleProgressBar_unitSize, 30.0F);
        //外弧宽度
        ringWidth = a.getDimension(R.styleable.CircleProgressBar_bgArcWidth, 15.0F);
        //起始角度90-0-270-180
        startAngle = a.getFloat(R.styleable.CircleProgressBar_startAngle, 270);
        //跨越角度 默认跨越角度为360
        sweepAngle = a.getFloat(R.styleable.CircleProgressBar_sweepAngle, 360.0F);
        //默认内弧颜色为纯白色
        progressColor = a.getColor(R.styleable.CircleProgressBar_circleColor, Color.WHITE);
        //内弧宽度
        progressWidth = a.getDimension(R.styleable.CircleProgressBar_circleWidth, 15.0F);
        textOffsetRatio = a.getFloat(R.styleable.CircleProgressBar_textOffsetRatio, 0.33F);
        valueStyle = a.getInt(R.styleable.CircleProgressBar_progressStyle, 0);
        showPercent = a.getBoolean(R.styleable.CircleProgressBar_showPercent, false);
        // The animation time is read as an integer number of milliseconds.
        animTime = (long) a.getInt(R.styleable.CircleProgressBar_animTime, 1000);
        //color list
        int gradientArrayResId = a.getResourceId(R.styleable.CircleProgressBar_arcColors, 0);
        // A resource id of 0 means the attribute is absent, so the default green-yellow-red
        // gradient stays.
        if (gradientArrayResId != 0) {
            try {
                int[] gradientColors = this.getResources().getIntArray(gradientArrayResId);
                // When the int-array is empty, the resource is read as a single colour and
                // doubled.
                if (gradientColors.length == 0) {
                    int color = this.getResources().getColor(gradientArrayResId);
                    this.gradientColors = new int[]{color, color};
                } else if (gradientColors.length == 1) {
                    this.gradientColors = new int[]{gradientColors[0], gradientColors[0]};
                } else {
                    this.gradientColors = gradientColors;
                }
            } catch (Resources.NotFoundException e) {
                // The exception is rethrown with a generic message; the original exception is not
                // chained.
                throw new Resources.NotFoundException("the give resource not found.");
            }
        }
        a.recycle();
    }

    private void initPaints() {
        //hint
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        //value
        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        if (valueStyle == 1) {
            valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (valueStyle == 2) {
            valuePaint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        } else if (valueStyle == 3) {
            valuePaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        }
        valuePaint.setTextAlign(Paint.Align.CENTER);
        //unit
        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        //gradient
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(antiAlias);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeWidth(ringWidth);
        // Both arcs are stroked with round caps; the gradient arc uses ringWidth and the track
        // uses progressWidth.
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        //progress
        progressPaint = new Paint();
        progressPaint.setAntiAlias(antiAlias);
        // Solid colour for the unfilled track.
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private float getTextHalfHeight(Paint paint) {
        // Half of MeasureUtils' text height, used as a baseline offset.
        return MeasureUtils.getTextHeight(paint) / 2.0F;
    }

    private void drawProgress(Canvas canvas) {
        canvas.save();
        float currentAngle = sweepAngle * progressFraction;
        // Rotating the canvas makes angle 0 the start angle; the default of 270 starts the ring at
        // the top. The shader rotates with the canvas, so the gradient also begins at the start
        // angle.
        canvas.rotate(startAngle, center.x, center.y);
        // The track covers the rest of the sweep plus 2 degrees, and the filled arc starts at 2
        // degrees and is drawn second, so it lies on top. Example: sweep 360 and fraction 0.5 give
        // currentAngle 180, a track from 180 to 362, and a fill from 2 to 182.
        canvas.drawArc(bounds, currentAngle, sweepAngle - currentAngle + 2, false, progressPaint);
        canvas.drawArc(bounds, 2, currentAngle, false, gradientPaint);
        canvas.restore();
    }

    private void animateValue(float start, float end, long duration) {
        // Replaces the animator field, so onDetachedFromWindow cancels the latest one; each update
        // goes to a ValueUpdateListener bound to this view.
        this.animator = ValueAnimator.ofFloat(start, end);
        this.animator.setDuration(duration);
        this.animator.addUpdateListener(new ValueUpdateListener(this));
        this.animator.start();
    }

}
