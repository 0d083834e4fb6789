/*
 * Posted runnable that redraws the fragment's whole list, doing nothing while the adapter is still
 * null before initView.
 */
package com.minerix.dvrecord.fragments;

class NotifyAdapterTask implements Runnable {
    final MediaSelectFragment fragment;

    NotifyAdapterTask(MediaSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
