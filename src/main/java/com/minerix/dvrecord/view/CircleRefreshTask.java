/*
 * Animation tick for CircleView: it redraws, reschedules view.updater on view.handler after 500
 * ms, then advances degree, which goes back to 0 once it passes 360.
 */
package com.minerix.dvrecord.view;

class CircleRefreshTask implements Runnable {

    final CircleView view;

    CircleRefreshTask(CircleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.degree > 360)
            view.degree = 0;
        view.invalidate();
        view.handler.postDelayed(view.updater, 500);
        view.degree++;
    }
}
