package com.minerix.dvrecord.interfaces;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * An item of the image grids and previews. ImageHelper tries the bitmap, the drawable, the resource
 * id and then the URL, in that order.
 */
public interface ImageShowInterface extends java.io.Serializable {
    void setIsVideo(boolean isVideo);

    boolean isVideo();

    String getTitle();

    void setVideoDuration(String duration);

    String getVideoDuration();

    int getImageSuoceId();

    int getPlaceHolder();

    int getErroHolder();

    Bitmap getImageBitmap();

    Drawable getImageDrawable();

    String getImageUrl();

    boolean isSelected();

    void setSelect(boolean isSelected);
}
