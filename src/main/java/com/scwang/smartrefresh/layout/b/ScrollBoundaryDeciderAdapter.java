/*
 * Answers both boundary questions of i for a content view. A delegate set through a(i) takes over
 * both answers. Without one, the static checks of c_2 decide, using the motion event last stored
 * through a(MotionEvent).
 */
package com.scwang.smartrefresh.layout.b;

import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.e.c_2;

public class ScrollBoundaryDeciderAdapter implements i {
    protected i mBoundaryDecider;
    protected MotionEvent mActionEvent;
    protected boolean mEnableLoadmoreWhenContentNotFull;

    void a(i delegate) {
        this.mBoundaryDecider = delegate;
    }

    void a(MotionEvent ev) {
        this.mActionEvent = ev;
    }

    public void a(boolean enable) {
        this.mEnableLoadmoreWhenContentNotFull = enable;
    }

    @Override
    public boolean a(View content) {
        if (mBoundaryDecider != null) {
            return mBoundaryDecider.a(content);
        }
        return c_2.b(content, mActionEvent);
    }

    @Override
    public boolean b(View content) {
        if (mBoundaryDecider != null) {
            return mBoundaryDecider.b(content);
        }
        // The flag set by a(boolean) affects only this method, choosing the negated c_2.c result
        // over c_2.a.
        if (mEnableLoadmoreWhenContentNotFull) {
            return !c_2.c(content, mActionEvent);
        } else {
            return c_2.a(content, mActionEvent);
        }
    }
}
