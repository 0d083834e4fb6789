/*
 * Runs on the main thread after UrlImageLoadTask has fetched a last-modified value, and starts a
 * Glide load of the task's url into the task's ImageView. It takes every image setting from the
 * owning task and adds only the fetched value.
 */
package com.xt.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

class ImageLoadRunnable implements Runnable {
    /**
     * The task that supplies the url, target view, placeholder, error image and size in dp.
     */
    final UrlImageLoadTask owner;
    final long lastModified;

    ImageLoadRunnable(UrlImageLoadTask owner, long lastModified) {
        this.owner = owner;
        this.lastModified = lastModified;
    }

    @Override
    public void run() {
        Context context = owner.view.getContext();
        // Nothing is loaded when AppCommonContextUtils rejects the view's context.
        if (AppCommonContextUtils.isValidContext(context)) {
            // The fetched value is used as cache signature, so a changed image is reloaded
            RequestOptions options = new RequestOptions()
                    .signature(new ObjectKey("" + lastModified))
                    .circleCrop()
                    .placeholder(owner.placeholderId)
                    .error(owner.errorId)
                    .override(ConvertUtils.dp2px(owner.widthDp), ConvertUtils.dp2px(owner.heightDp));
            // Binds Glide to the view's own context rather than to the application context that
            // ImageLoader.loadImage uses.
            RequestBuilder<Drawable> builder = Glide.with(context).load(owner.url);
            builder.apply(options);
            builder.into(owner.view);
        }
    }
}
