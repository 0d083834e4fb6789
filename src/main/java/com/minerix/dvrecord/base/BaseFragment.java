/*
 * Fragment base class that inflates its layout once and keeps the root view. Later onCreateView
 * calls return that same view without running setup again. Subclasses supply the layout id and the
 * init hooks.
 */
package com.minerix.dvrecord.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {


    protected void initBeforeContent() {

    }

    protected abstract void initView(View view);

    protected abstract void initListener();

    protected abstract int getLayoutId();

    protected abstract void initData();

    private View rootView;

    /**
     * Runs the hooks in a fixed order: initView, initBeforeContent, initData, then initListener.
     */
    private void setupView(View view) {
        initView(view);
        initBeforeContent();
        initData();
        initListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            setupView(rootView);
        }
        return rootView;
    }

}
