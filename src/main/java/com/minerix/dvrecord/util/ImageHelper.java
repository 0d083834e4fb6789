package com.minerix.dvrecord.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.xt.common.ImageLoader;

public class ImageHelper {
    public static void loadImage(ImageView imageView, ImageShowInterface imgUrl, int width, int height) {
        if (imageView == null || imgUrl == null) {
            return;
        }

        // Sources are tried in order: bitmap, drawable, resource id, URL, then placeholder; the
        // first one present wins.
        if (imgUrl.getImageBitmap() != null) {
            imageView.setImageBitmap(imgUrl.getImageBitmap());
        } else if (imgUrl.getImageDrawable() != null) {
            imageView.setImageDrawable(imgUrl.getImageDrawable());
        } else if (imgUrl.getImageSuoceId() != 0 && imgUrl.getImageSuoceId() != -1) {
            imageView.setImageResource(imgUrl.getImageSuoceId());
        } else if (!TextUtils.isEmpty(imgUrl.getImageUrl())) {
            String url = imgUrl.getImageUrl();
            // Only video items whose URL contains this address get the extra query appended.
            if (imgUrl.isVideo() && url != null && url.contains(com.minerix.dvrecord.core.Constants.DVR_HOST)) {
                url += "?custom=1&cmd=4001";
            }

            ImageLoader.loadImage(url, imageView, width, height, imgUrl.getErroHolder(), imgUrl.getPlaceHolder());
        } else if (imgUrl.getPlaceHolder() != 0 && imgUrl.getPlaceHolder() != -1) {
            imageView.setImageResource(imgUrl.getPlaceHolder());
        }
    }
}
