/*
 * Stands AppCompatSeekBar upright by swapping width and height when sizing and measuring, then
 * rotating the canvas before the superclass draws. Touches are handled here instead of in the
 * superclass. Each touch's y maps to progress, and start and stop of tracking go to the listener
 * kept in this class.
 */
package com.xt.common.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar drawn bottom to top: the bottom is 0 and the top is max. Touches report start and stop
 * of tracking to the listener like a horizontal bar.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays its track along its width, so it is given the height as the width.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs go in swapped and the results come back swapped: an exact 40 by 300 slot is
        // measured as 300 by 40, then stored as 40 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and shifting by the height maps the horizontal drawing onto the view,
        // with the track's start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Kept because the touch handler below calls onStartTrackingTouch and onStopTrackingTouch
        // itself.
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    /**
     * Also moves the thumb, which the rotated layout does not do by itself.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                setProgressFromTouch(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming here. A cancel stops tracking
        // without moving the progress.
        return true;
    }

    private void setProgressFromTouch(MotionEvent event) {
        if (getHeight() > 0) {
            // The top maps to max and the bottom to 0: with max 100, height 200 and y 50, the
            // result is 100 - 25 = 75. Touches beyond the edges are clamped by the superclass.
            setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
        }
    }
}
