/*
 * Base for items shown in an image or video list through ImageShowInterface. It stores the
 * selection flag, the video flag, the title and the duration, and supplies defaults for everything
 * else. Subclasses override the image source methods. By default the resource id is 0, the bitmap
 * and drawable are null, and the placeholder and error drawables are the same gray figure.
 */
package com.minerix.dvrecord.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.ImageShowInterface;

public abstract class SimpleImageData implements ImageShowInterface {
    private boolean isSelected;
    private boolean isVideo;
    private String title;
    private String videoDuration;

    /**
     * Leaves isVideo false and the title null.
     */
    public SimpleImageData() {
    }

    public SimpleImageData(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public SimpleImageData(boolean isVideo, String title) {
        this.isVideo = isVideo;
        this.title = title;
    }

    @Override
    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public boolean isVideo() {
        return isVideo;
    }


    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setVideoDuration(String duration) {
        this.videoDuration = duration;
    }

    @Override
    public String getVideoDuration() {
        return videoDuration;
    }

    @Override
    public int getImageSuoceId() {
        return 0;
    }

    @Override
    public int getPlaceHolder() {
        return R.drawable.img_small_placeholder_figure_gray;
    }

    @Override
    public int getErroHolder() {
        return R.drawable.img_small_placeholder_figure_gray;
    }

    @Override
    public Bitmap getImageBitmap() {
        return null;
    }

    /**
     * isSelected and setSelect are final, so subclasses can't change how the selection state is
     * stored.
     */
    @Override
    public final boolean isSelected() {
        return isSelected;
    }

    @Override
    public final void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public Drawable getImageDrawable() {
        return null;
    }
}
