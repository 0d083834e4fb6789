/*
 * Draws a square ring of one-degree arc segments up to the current angle, with the matching
 * percent centered inside. setCurrentDegree takes a fraction of a full turn, stores it as whole
 * degrees and redraws. onMeasure shrinks the view to a square and sets the arc bounds used by
 * onDraw.
 */
package com.minerix.dvrecord.view;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

public class CircleView extends View {

    private Paint paint;
    private int measuredHeight;
    private int measuredWidth;
    private RectF oval;
    private int size;
    /**
     * Whole degrees from 0 to 360 that are filled. It starts at a quarter turn until
     * setCurrentDegree is called.
     */
    int degree = 90;

    Handler handler = new Handler();
    Runnable updater = new CircleRefreshTask(this);
    private Paint textPaint;
    private final int startColor = 0xff00c882;
    private final int endColor = 0xff229fff;
    @SuppressLint("RestrictedApi") private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private boolean gradual = true;

    public CircleView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        oval = new RectF();
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);//颜色
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setStyle(Paint.Style.FILL);//实心
        textPaint.setTextSize(20);//大小
        //居中
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One short arc is drawn per degree, and each arc gets its own color.
        for (int i = 0; i < degree; i++) {
            if (gradual) {
                Integer intColor;
                // The first half blends startColor toward the midpoint color. The second half
                // starts from the same midpoint, blending endColor to startColor at fraction
                // i/360, so the ring returns toward startColor near 360 and endColor itself is
                // never drawn.
                if (i < 180) {
                    intColor = (int) argbEvaluator.evaluate(i / 360.0f, startColor, endColor);
                } else {
                    intColor = (int) argbEvaluator.evaluate(i / 360.0f, endColor, startColor);
                }
                paint.setColor(intColor);
            } else {
                if (i < 180) {
                    paint.setColor(Color.BLUE);
                } else {
                    paint.setColor(Color.GREEN);
                }
            }
            // Subtracting 90 starts the ring at 12 o'clock. The 1.35-degree sweep is wider than
            // the one-degree step, so neighboring arcs overlap and leave no gaps.
            canvas.drawArc(oval, i - 90, 1.35F, false, paint);
        }

        // Converts degrees back to a percent. For example, 90 gives 25%.
        int value = (int) (degree / 360f * 100);
        String percentStr = value + "%";


        //绘制字符串居中
        canvas.drawText(percentStr, (getWidth() / 2), 0 + getWidth() / 2 + (textPaint.getTextSize() / 2), textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The smaller of the offered width and height, so the view is always square.
        size = measuredWidth >= measuredHeight ? measuredHeight : measuredWidth;
        setMeasuredDimension(size, size);
        // A 2 px inset is half of the 4 px stroke, so the stroke stays inside the view.
        oval.left = 2;
        oval.top = 2;
        oval.right = size - 2;
        oval.bottom = size - 2;
    }

    /**
     * The fraction is truncated to whole degrees. For example, 0.5 gives 180 and 0.999 gives 359.
     */
    public void setCurrentDegree(float degree) {
        this.degree = (int) (degree * 360);
        invalidate();
    }

    public void setGradual(boolean gradual) {
        this.gradual = gradual;
    }

}
