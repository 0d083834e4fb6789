/*
 * Offers two ways to load an image from a url into an ImageView with Glide, each with a
 * placeholder, an error image and a size given in dp. loadImage starts a center-cropped load at
 * once on the calling thread. loadImageAsync hands the work to a background UrlImageLoadTask,
 * which first fetches a last-modified value and then loads a circle-cropped image on the main
 * thread.
 */
package com.xt.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void loadImage(String url, ImageView view, float widthDp, float heightDp, int errorId, int placeholderId) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId)
                .override(DisplayUtils.dp2px(widthDp), DisplayUtils.dp2px(heightDp))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Binds the request to the application context, so the load is not tied to any activity's
        // lifecycle.
        RequestBuilder<Drawable> builder = Glide.with(AppCommonContextUtils.getAppContext()).load(url);
        builder.apply(options);
        builder.into(view);
    }


    public static void loadImageAsync(String url, ImageView view, float widthDp, float heightDp, int errorId, int placeholderId) {
        UrlImageLoadTask task = new UrlImageLoadTask(url, view, placeholderId, errorId, widthDp, heightDp);
        ThreadUtils.execute(task);
    }
}
