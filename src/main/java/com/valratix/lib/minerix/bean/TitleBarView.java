/*
 * Wraps the views of a title bar found by resource id, starting from an Activity, an androidx
 * Fragment, a framework Fragment or a root View; every path ends at getInstance(View). That method
 * looks up the left icon, right icon and title. Only when all three exist does it build a wrapper
 * and make the left icon go back through BackKeyUtils. The init overloads that take text also set
 * the title, and each entry point returns null when the bar is not found.
 */
package com.valratix.lib.minerix.bean;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valratix.lib.R;
import com.valratix.lib.utils.BackKeyUtils;

public class TitleBarView {

    public ImageView ivLeft;
    public ImageView ivRight;
    public TextView tvTitle;
    public View bgView;
    /**
     * 仅仅模拟Back按键
     */
    public boolean onlySimulateBack;

    /**
     * Reads onlySimulateBack at click time, so changing the field after init still changes how the
     * left icon goes back.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BackKeyUtils.finishOrBack(v.getContext(), onlySimulateBack);
        }
    };

    private TitleBarView() {
    }

    private static TitleBarView getInstance(Activity activity) {
        // Looks for the titleBar container first and then for the three children inside it; if the
        // activity layout has no titleBar, the result is null.
        return getInstance(activity.findViewById(R.id.titleBar));
    }

    public static TitleBarView init(Activity activity) {
        return getInstance(activity);
    }

    private static TitleBarView getInstance(Fragment f) {
        // A null result from f.getActivity() gives a null TitleBarView.
        return getInstance(f.getActivity());
    }

    public static TitleBarView init(Activity activity, int titleStrId) {
        return init(activity, activity.getText(titleStrId));
    }

    private static TitleBarView getInstance(android.app.Fragment f) {
        // Uses the fragment's root view, which is null until the fragment has created its view, so
        // calling this too early yields null.
        return getInstance(f.getView());
    }

    public static TitleBarView init(Activity activity, CharSequence text) {
        TitleBarView view = getInstance(activity);
        if (view != null) {
            view.tvTitle.setText(text);
        }
        return view;
    }

    public static TitleBarView getInstance(View v) {
        if (v == null) return null;
        TitleBarView titleBarView = null;
        ImageView ivLeft = v.findViewById(R.id.titleBarIvLeft);
        ImageView ivRight = v.findViewById(R.id.titleBarIvRight);
        TextView tvTitle = v.findViewById(R.id.titleBarTvTitle);
        View bgView = v.findViewById(R.id.titleBar);
        // bgView is not required and may be null when neither the given view nor anything beneath
        // it has the titleBar id.
        if (ivLeft != null && ivRight != null && tvTitle != null) {
            titleBarView = new TitleBarView();
            titleBarView.ivLeft = ivLeft;
            titleBarView.ivRight = ivRight;
            titleBarView.tvTitle = tvTitle;
            titleBarView.bgView = bgView;
            // Only the left icon gets a default action; the right icon is left for the caller to
            // wire.
            titleBarView.ivLeft.setOnClickListener(titleBarView.backClickListener);
        }
        return titleBarView;
    }

    public static TitleBarView init(Fragment f) {
        return getInstance(f);
    }

    public static TitleBarView init(Fragment fragment, int titleStrId) {
        return init(fragment, fragment.getContext().getText(titleStrId));
    }

    public static TitleBarView init(Fragment f, CharSequence text) {
        TitleBarView view = getInstance(f);
        if (view != null) {
            view.tvTitle.setText(text);
        }
        return view;
    }

    public static TitleBarView init(android.app.Fragment f) {
        return getInstance(f);
    }

    public static TitleBarView init(android.app.Fragment fragment, int titleStrId) {
        return init(fragment, fragment.getResources().getText(titleStrId));
    }

    public static TitleBarView init(android.app.Fragment f, CharSequence text) {
        TitleBarView view = getInstance(f);
        if (view != null) {
            view.tvTitle.setText(text);
        }
        return view;
    }
}
