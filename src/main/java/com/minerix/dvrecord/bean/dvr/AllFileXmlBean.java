/*
 * Wraps one File entry of a file listing so it can be shown as an image item through
 * SimpleImageData. The image URL comes from DataService.getDownloadUrl on the wrapped file, the
 * title is the file's name, and isVideo looks for .MP4 in the path. getTitle and isVideo read file
 * directly, so file must be set first, either by setFile or by XStream when it parses the listing.
 */
package com.minerix.dvrecord.bean.dvr;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.SimpleImageData;
import com.minerix.dvrecord.data.DataService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.xt.common.StringUtils;

public class AllFileXmlBean extends SimpleImageData {

    @XStreamAlias("File")
    private FileXmlBean file;

    public FileXmlBean getFile() {
        return file;
    }

    /**
     * The error image and the placeholder image use the same gray drawable.
     */
    @Override
    public int getErroHolder() {
        return R.drawable.img_small_placeholder_figure_gray;
    }

    @Override
    public String getImageUrl() {
        return DataService.getDownloadUrl(file);
    }

    @Override
    public int getPlaceHolder() {
        return R.drawable.img_small_placeholder_figure_gray;
    }

    @Override
    public String getTitle() {
        return file.getName();
    }

    @Override
    public boolean isVideo() {
        return StringUtils.contains(file.getFilePath(), ".MP4");
    }

    public void setFile(FileXmlBean file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return "AllFileXmlBean{" +
                "file=" + file +
                '}';
    }

    /**
     * These two constructors pass straight to SimpleImageData and leave file null, so getTitle
     * would throw a NullPointerException until setFile is called.
     */
    public AllFileXmlBean(boolean isVideo) {
        super(isVideo);
    }

    public AllFileXmlBean(boolean isVideo, String title) {
        super(isVideo, title);
    }

    public AllFileXmlBean() {
    }

}
