/*
 * Groups static screen and view helpers: screen size in pixels from the default display,
 * dp-to-pixel conversion, setters for layout size, padding and margins, orientation requests and
 * checks, and a circle drawable builder. Toasts go through one worker Handler that is created on
 * first use: showToast wraps the text in a ToastRunnable and posts it there, and each
 * ToastRunnable holds LOCK while it shows. The two nested adapters scale design values against the
 * current screen size, so their results change whenever the screen metrics change.
 */
package com.xt.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;

public class DisplayUtils {


    /**
     * Reads the default display's metrics through the application context, so the result is in
     * pixels and follows the display's current rotation.
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * ToastRunnable.run holds this lock while it creates and shows each toast, so only one toast
     * is built at a time.
     */
    static final Object LOCK = new Object();

    /**
     * Stays null until the first toast, then getHandler creates it and every later toast reuses
     * it.
     */
    private static Handler handler;

    /**
     * Synchronized so that two first calls at the same time create only one worker thread; every
     * later call returns the same Handler.
     */
    private static synchronized Handler getHandler() {
        if (handler == null) {
            handler = ThreadUtils.createWorkerHandler();
        }
        return handler;
    }

    public static int dp2px(float dp) {
        return ConvertUtils.dp2px(dp);
    }


    /**
     * Changes the view's current layout params in place and sets them back so the new size is
     * applied; the view must already have layout params.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }


    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Makes two requests in order, first portrait and then sensor, so the sensor request is the
     * one left in effect.
     */
    public static void setPortraitSensor(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Follows the same order as setPortraitSensor but starts with landscape; the sensor request is
     * the one left in effect.
     */
    public static void setLandscapeSensor(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Compares the orientation in the resource configuration; a configuration that reports neither
     * portrait nor landscape makes both isLandscape and isPortrait return false.
     */
    public static boolean isLandscape(AppCompatActivity activity) {
        Configuration configuration = getConfiguration(activity);
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }



    public static Configuration getConfiguration(AppCompatActivity activity) {
        Resources resources = activity.getResources();
        return resources.getConfiguration();
    }

    public static boolean isPortrait(AppCompatActivity activity) {
        Configuration configuration = getConfiguration(activity);
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    /**
     * Converts each dp value to pixels on its own before it is set as padding.
     */
    public static void setPaddingDp(View view, float dpLeft, float dpTop, float dpRight, float dpBottom) {
        view.setPadding(ConvertUtils.dp2px(dpLeft), ConvertUtils.dp2px(dpTop), ConvertUtils.dp2px(dpRight)
                , ConvertUtils.dp2px(dpBottom));
    }


    public static void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Posts the toast to the worker Handler instead of showing it here, so this can be called from
     * any thread; the duration is passed through to Toast.makeText.
     */
    public static void showToast(CharSequence text, int duration) {
        Handler handler = getHandler();
        handler.post(new ToastRunnable(text, duration));
    }

    /**
     * Resolves the resource id to text through the application context and shows it with the short
     * duration.
     */
    public static void showToastRes(int id) {
        CharSequence text = AppCommonContextUtils.getAppContext().getText(id);
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Scales design sizes laid out for a reference screen 720 wide and 1280 high to the current
     * screen.
     */
    public static class LandscapeScaleAdapter {

        public static int scaleWidth(int width) {
            // Example: on a screen 1080 pixels wide, scaleWidth(100) gives 1080*100/720f = 150;
            // the cast cuts off any fraction.
            return (int) (getScreenWidth() * width / 720f);
        }

        public static int scaleHeight(int height) {
            // Example: on a screen 1920 pixels high, scaleHeight(64) gives 1920*64/1280f = 96.
            return (int) (getScreenHeight() * height / 1280f);
        }

        /**
         * The width is scaled against the screen width and the height against the screen height,
         * each with its own reference value.
         */
        public static void setSizeScaled(View view, int width, int height) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = scaleWidth(width);
            layoutParams.height = scaleHeight(height);
            view.setLayoutParams(layoutParams);
        }

        public static void setWidthScaled(View view, int width) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = scaleWidth(width);
            view.setLayoutParams(layoutParams);
        }

        /**
         * Left and right margins scale like widths, top and bottom like heights; the cast needs
         * the view's layout params to be MarginLayoutParams, or a ClassCastException is thrown.
         */
        public static void setMarginScaled(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = scaleWidth(leftMargin);
            layoutParams.topMargin = scaleHeight(topMargin);
            layoutParams.rightMargin = scaleWidth(rightMargin);
            layoutParams.bottomMargin = scaleHeight(bottomMargin);
            view.setLayoutParams(layoutParams);
        }

    }

    /**
     * Uses the swapped reference, 1280 wide and 720 high, for the same kinds of scaling.
     */
    public static class PortraitScaleAdapter {

        public static int scaleWidth(int width) {
            // Example: on a screen 1920 pixels wide, scaleWidth(640) gives 1920*640/1280f = 960.
            return (int) (getScreenWidth() * width / 1280f);
        }

        public static int scaleHeight(int height) {
            return (int) (getScreenHeight() * height / 720f);
        }

        /**
         * Takes the height before the width, the reverse of the landscape adapter's setSizeScaled,
         * so callers must pass the values in this order.
         */
        public static void setSizeScaled(View view, int height, int width) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = scaleWidth(width);
            layoutParams.height = scaleHeight(height);
            view.setLayoutParams(layoutParams);
        }

        public static void setWidthScaled(View view, int width) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = scaleWidth(width);
            view.setLayoutParams(layoutParams);
        }

        public static void setMarginScaled(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = scaleWidth(leftMargin);
            layoutParams.topMargin = scaleHeight(topMargin);
            layoutParams.rightMargin = scaleWidth(rightMargin);
            layoutParams.bottomMargin = scaleHeight(bottomMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds an oval with the given stroke and fill colors; its intrinsic size is twice the
     * radius, so a radius of 12 gives a drawable 24 by 24, in whatever unit the caller passes.
     */
    public static GradientDrawable createCircleDrawable(int radius, int strokeWidth, int strokeColor, int solidColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setSize(2 * radius, 2 * radius);
        return gradientDrawable;
    }


}
