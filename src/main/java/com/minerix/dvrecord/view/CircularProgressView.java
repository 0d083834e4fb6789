/*
 * Draws a circular progress indicator: a full track circle, a gradient arc swept in proportion to
 * progress, and optional centered text shown until progress reaches the maximum. The colors,
 * stroke width and text style come from XML attributes in initAttributes, which every constructor
 * that takes attributes calls after storing the context. setProgress and setText update state and
 * trigger onDraw.
 */
package com.minerix.dvrecord.view;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.minerix.dvrecord.R;

public class CircularProgressView extends View {

    /**
     * Stored progress, clamped to at most maxValue by setProgress.
     */
    private int progress = 0;
    private int progressColor;
    private int trackColor;
    private int textColor;
    private boolean textBold;
    private float textSize;
    private int strokeWidth;
    /**
     * Static, so the maximum of 100 is shared by every instance.
     */
    private static int maxValue = 100;
    private Paint paint;
    /**
     * Degrees of arc to draw, derived from progress in setProgress.
     */
    private int sweepAngle;
    private String text;
    private Context context;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Defaults are raw pixels: stroke 20, text size 11. This relies on the constructors setting
     * this.context first.
     */
    public void initAttributes(AttributeSet attrs) {
        // One Paint is reused for the track, the arc and the text, so each draw sets its stroke,
        // style and color again before use.
        paint = new Paint();
        //使用xml文件来获取属性照片
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        trackColor = ta.getColor(R.styleable.CircularProgressView_cpv_backColor, getResources().getColor(R.color.colorPrimaryDark));
        progressColor = ta.getColor(R.styleable.CircularProgressView_cpv_progressColor, getResources().getColor(R.color.colorAccent));
        textBold = ta.getBoolean(R.styleable.CircularProgressView_cpv_textStyleBold, false);
        textColor = ta.getColor(R.styleable.CircularProgressView_cpv_textValueColor, Color.BLACK);
        // Returns whole pixels. When the attribute is missing, the default is a raw 20 px and is
        // not scaled for density.
        strokeWidth = ta.getDimensionPixelOffset(R.styleable.CircularProgressView_cpv_backWidth, 20);
        textSize = ta.getDimension(R.styleable.CircularProgressView_cpv_textSize, 11);

        // The TypedArray must be recycled after its values are copied into fields.
        ta.recycle();//销毁，回收空间

    }
    public int getProgress() {
        return progress;
    }


    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getWidth() / 2; // 获取圆心的x坐标
        // Pulling the radius in by half the stroke keeps the ring inside the view. For example, a
        // width of 200 and a stroke of 20 give a center at 100 and a radius of 90, so the outer
        // edge touches 100.
        int radius = center - strokeWidth / 2; // 圆环的半径
        paint.setStrokeWidth(strokeWidth);//设置线宽度
        paint.setStyle(Paint.Style.STROKE);//画笔样式
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(trackColor);//设置颜色， 底环颜色
        canvas.drawCircle(center, center, radius, paint); // 画出圆环
        /**
         * 画圆弧 ，画扇形
         */
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);  // 用于定义的圆弧的形状和大小的界限
        // The bound is inclusive, so progress 0 still draws one segment at 12 o'clock. A negative
        // sweepAngle draws nothing.
        for(int i=0;i<=sweepAngle;i++){
            // The segment color depends only on i, blending two fixed colors over a full turn, and
            // it is written into progressColor on every step.
            progressColor = (int)argbEvaluator.evaluate(i/360f,Color.argb(255,0x4f,0x77,0xf8),Color.argb(255,0xcc,0x48,0xcf));
            paint.setColor(progressColor);
            canvas.drawArc(oval,i-90.0f,1,false,paint);
        }

        canvas.save();
        canvas.restore();
        // The text is hidden once progress reaches maxValue, so at 100 only the full ring shows.
        if (progress < maxValue) {
            // translate()平移 ；结定某一坐标系的原点在当前坐标系中的位置（摆放在哪里，上下左右）；原画布大小不变
            canvas.translate(center, center);
            //设置样式和颜色
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            //加粗字体
            if (textBold) {
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            //判断是否为空，设置其属性大小，
            if (!TextUtils.isEmpty(text)) {
                text.length();
                paint.setTextSize(textSize);
                //在画布上居住中心绘制
                float textWidth = paint.measureText(text);
                // After the translate, the origin is the circle's center, so the text is shifted
                // left by half its width and its baseline down by half the text size.
                canvas.drawText(text, -(textWidth / 2), textSize / 2, paint);
            }
        }
    }

    /**
     * Uses integer math. For example, 45 gives 45*360/100 = 162, and 1 gives 3. Anything over 100
     * is clamped to 100 and a full 360.
     */
    public void setProgress(int progress) {
        if (progress > maxValue) {
            this.progress = maxValue;
            sweepAngle = 360;
        } else {
            this.progress = progress;
            sweepAngle = progress * 360 / maxValue;
        }
        invalidate();
    }
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * The context must be stored before initAttributes runs, because that method reads the
     * attributes through it.
     */
    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * The four-argument View constructor exists only from API 21.
     */
    @TargetApi(21)
    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initAttributes(attrs);
    }


}
