/*
 * Opens RtspPlayActivity when the throttled action fires, passing from3035 as the isFrom3035
 * extra.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Context;
import android.content.Intent;

import com.xt.common.ThrottledAction;

final class RtspPlayLauncher implements ThrottledAction.ThrottleCallback {
    final Context context;
    final boolean from3035;

    RtspPlayLauncher(Context context, boolean from3035) {
        this.context = context;
        this.from3035 = from3035;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, RtspPlayActivity.class);
        intent.putExtra("isFrom3035", from3035);
        // NEW_TASK lets startActivity work even when context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
