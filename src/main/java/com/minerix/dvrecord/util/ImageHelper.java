/*
 * Shows an image model in an ImageView, using the first available source in order: bitmap,
 * drawable, resource id, URL, then placeholder resource; if none is set the view is left as it
 * was.
 */
package com.minerix.dvrecord.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.xt.common.ImageLoader;

public class ImageHelper {
    public static void loadImage(ImageView imageView, ImageShowInterface image, int width, int height) {
        if (imageView == null || image == null) {
            return;
        }

        if (image.getImageBitmap() != null) {
            imageView.setImageBitmap(image.getImageBitmap());
        } else if (image.getImageDrawable() != null) {
            imageView.setImageDrawable(image.getImageDrawable());
        } else if (image.getImageSuoceId() != 0 && image.getImageSuoceId() != -1) {
            imageView.setImageResource(image.getImageSuoceId());
        } else if (!TextUtils.isEmpty(image.getImageUrl())) {
            String url = image.getImageUrl();
            // Video URLs served by the DVR host get extra query parameters, so DVR_HOST followed
            // by /a.mp4 becomes that URL plus ?custom=1&cmd=4001.
            if (image.isVideo() && url != null && url.contains(com.minerix.dvrecord.core.Constants.DVR_HOST)) {
                url += "?custom=1&cmd=4001";
            }

            // Width, height, error and placeholder resources are passed on to ImageLoader for the
            // network load.
            ImageLoader.loadImage(url, imageView, width, height, image.getErroHolder(), image.getPlaceHolder());
        } else if (image.getPlaceHolder() != 0 && image.getPlaceHolder() != -1) {
            imageView.setImageResource(image.getPlaceHolder());
        }
    }
}
