// Stand-in for PhotoView 2.x (not served): an image view zoomed by pinching, by scale only (no panning).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private float mScale = 1.0f;
    private OnScaleChangedListener mScaleChangeListener;
    private OnOutsidePhotoTapListener mOutsidePhotoTapListener;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mTapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                applyScale(mScale * factor, detector.getFocusX(), detector.getFocusY(), false);
                return true;
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // A tap outside the drawable goes only to the outside listener and skips performClick;
            // the library calls the click listener on every confirmed tap.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOutsidePhotoTapListener != null && !getDisplayRect().contains(e.getX(), e.getY())) {
                    mOutsidePhotoTapListener.onOutsidePhotoTap(PhotoView.this);
                } else {
                    performClick();
                }
                return true;
            }
        });
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale, boolean animate) {
        applyScale(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        mScaleChangeListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        mOutsidePhotoTapListener = listener;
    }

    /**
     * Scales the whole view about the focus, and double taps never zoom; the library zooms the
     * image matrix and steps through scale levels on double tap.
     */
    private void applyScale(float scale, float focusX, float focusY, boolean animate) {
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        float factor = target / mScale;
        mScale = target;
        setPivotX(focusX);
        setPivotY(focusY);
        if (animate) {
            animate().scaleX(target).scaleY(target).start();
        } else {
            setScaleX(target);
            setScaleY(target);
        }
        if (mScaleChangeListener != null && factor != 1.0f) {
            mScaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    /** The drawable's bounds on screen, in view coordinates. */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
        }
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mTapDetector.onTouchEvent(event);
        return true;
    }
}
