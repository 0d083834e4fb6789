package com.scwang.smartrefresh.layout.b;

import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.e.c_2;

public class ScrollBoundaryDeciderAdapter implements i {
    protected i b;
    protected MotionEvent a;
    protected boolean c;

    void a(i delegate) {
        this.b = delegate;
    }

    void a(MotionEvent ev) {
        this.a = ev;
    }

    public void a(boolean enable) {
        this.c = enable;
    }

    @Override
    public boolean a(View content) {
        if (b != null) {
            return b.a(content);
        }
        return c_2.b(content, a);
    }

    @Override
    public boolean b(View content) {
        if (b != null) {
            return b.b(content);
        }
        if (c) {
            return !c_2.c(content, a);
        } else {
            return c_2.a(content, a);
        }
    }
}
