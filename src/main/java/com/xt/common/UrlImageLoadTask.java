/*
 * Carries the arguments of ImageLoader.loadImageAsync onto a background thread, where it logs its
 * thread, asks HttpHelper for the url's last-modified value and hands that value to an
 * ImageLoadRunnable on the main thread. An empty url or a value of zero ends the work with nothing
 * loaded.
 */
package com.xt.common;

import android.text.TextUtils;
import android.widget.ImageView;

import com.xt.common.http.HttpHelper;

final class UrlImageLoadTask extends LoggingRunnable {

    final String url;

    final ImageView view;

    final int placeholderId;

    final int errorId;

    final float widthDp;

    final float heightDp;

    UrlImageLoadTask(String url, ImageView view, int placeholderId, int errorId, float widthDp, float heightDp) {
        this.url = url;
        this.view = view;
        this.placeholderId = placeholderId;
        this.errorId = errorId;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public void run() {
        // Logs the current thread name through LoggingRunnable before any other work.
        super.run();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        long lastModified = HttpHelper.getLastModified(url);
        // Zero stops here with no Glide call, so the view keeps what it showed before and does not
        // even get the placeholder.
        if (lastModified == 0L) {
            return;
        }
        ThreadUtils.runOnMain(new ImageLoadRunnable(this, lastModified));
    }
}
