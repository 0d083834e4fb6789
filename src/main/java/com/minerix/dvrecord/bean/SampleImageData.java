/*
 * Image item backed by a url: it keeps the url passed in and reuses SimpleImageData for the rest,
 * overriding the resource id and the duration with fixed values.
 */
package com.minerix.dvrecord.bean;

public class SampleImageData extends SimpleImageData {

    private String url;

    public SampleImageData(boolean isVideo, String url) {
        super(isVideo);
        this.url = url;
    }

    public SampleImageData(boolean isVideo, String title, String url) {
        super(isVideo, title);
        this.url = url;
    }

    @Override
    public int getImageSuoceId() {
        return -1;
    }

    @Override
    public String getImageUrl() {
        return url;
    }

    @Override
    public String getVideoDuration() {
        // Returns the same text for every item, ignoring any value given to setVideoDuration.
        return "02:21";
    }


}
