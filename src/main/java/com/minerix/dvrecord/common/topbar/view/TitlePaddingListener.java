/*
 * Runs once before the next draw after the right text's visibility changes, and pads the title's
 * right side by however far the title runs past the right text's left edge.
 */
package com.minerix.dvrecord.common.topbar.view;

import android.view.View;
import android.view.ViewTreeObserver;

class TitlePaddingListener implements ViewTreeObserver.OnPreDrawListener {

    final MyTopBar topBar;
    final int rightVisibility;

    TitlePaddingListener(MyTopBar topBar, int rightVisibility) {
        this.topBar = topBar;
        this.rightVisibility = rightVisibility;
    }


    @Override
    public boolean onPreDraw() {
        // Removes itself first, so each registration adjusts the padding only once.
        topBar.tvRight.getViewTreeObserver().removeOnPreDrawListener(this);
        int[] titleLocs = new int[2];
        topBar.tvTitle.getLocationOnScreen(titleLocs);

        int[] rightLocs = new int[2];
        topBar.tvRight.getLocationOnScreen(rightLocs);

        int padding = 0;

        if (View.GONE != rightVisibility) {
            // Example: title at x=100 with width 300 gives farX=400; right text at x=350 gives
            // padding 50. A GONE right text leaves padding at 0, which restores the baseline.
            int farX = titleLocs[0] + topBar.tvTitle.getWidth();
            if (farX > rightLocs[0]) {
                padding = Math.abs(farX - rightLocs[0]);
            }
        }

        topBar.tvTitle.setPadding(topBar.titlePaddingLeft, topBar.tvTitle.getPaddingTop(), topBar.titlePaddingRight + padding, topBar.tvTitle.getPaddingBottom());
        // Returning false cancels this draw pass, so the next pass draws with the new padding.
        return false;
    }
}
