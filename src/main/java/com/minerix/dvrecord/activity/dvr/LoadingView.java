/*
 * Wraps the activity's loading layout and its spinner image. bindViews finds both by id and
 * attaches an endless one-second linear rotation. show and hide switch the layout's visibility
 * while starting or cancelling that rotation, and they tell an optional listener about the change.
 * centerOn leaves placement to a one-shot layout listener.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.minerix.dvrecord.R;

public class LoadingView {
    /**
     * Package-visible so that CenterLayoutListener can move it and unregister itself from it.
     */
    View layoutView;

    private ImageView imageView;
    private VisibilityListener listener;
    private RotateAnimation spinAnimation;

    /**
     * The views are looked up here, so the activity's layout must already contain layoutLoading
     * and imageVLoading.
     */
    LoadingView(AppCompatActivity activity) {
        bindViews(activity);
    }

    public boolean isVisible() {
        return layoutView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        // Acts only when the layout is not VISIBLE, so a repeated show neither restarts the
        // rotation nor notifies the listener again.
        if (!isVisible()) {
            layoutView.setVisibility(View.VISIBLE);
            spinAnimation.start();
            if (listener != null) {
                listener.onVisibilityChanged(true);
            }
        }
    }

    public void bindViews(AppCompatActivity activity) {
        layoutView = activity.findViewById(R.id.layoutLoading);
        imageView = activity.findViewById(R.id.imageVLoading);

        // A pivot of 0.5/0.5 relative to the view itself turns the image about its own centre.
        spinAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(1000);
        spinAnimation.setInterpolator(new LinearInterpolator());

        imageView.setAnimation(spinAnimation);
        spinAnimation.setAnimationListener(new LoadingAnimationListener(this));
    }

    public void hide() {
        // Checks GONE rather than isVisible, so an INVISIBLE layout is still switched to GONE and
        // the listener is told false.
        if (layoutView.getVisibility() != View.GONE) {
            layoutView.setVisibility(View.GONE);
            spinAnimation.cancel();
            if (listener != null) {
                listener.onVisibilityChanged(false);
            }
        }
    }

    /**
     * Placement waits for the overlay's next layout, because its width is only known then.
     */
    public void centerOn(View view) {
        layoutView.addOnLayoutChangeListener(new CenterLayoutListener(this, view));
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }
}
