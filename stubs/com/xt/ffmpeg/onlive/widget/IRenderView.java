// Stand-in for the live player's render view interface (maker code the tree lacks): what RenderSurfaceListener uses.
package com.xt.ffmpeg.onlive.widget;

import android.view.View;

public interface IRenderView {
    View getView();

    boolean shouldWaitForResize();

    void addRenderCallback(IRenderCallback callback);

    interface ISurfaceHolder {
        IRenderView getRenderView();
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
