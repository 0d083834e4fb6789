/*
 * Mutable progress for one download, passed through DownloadManager's stages and emitted to
 * observers. totalLength comes from the length probe, fileName and downloaded from
 * resolveFileName, and DownloadTask raises downloaded as it writes; the same instance is emitted
 * each time.
 */
package com.xt.common.http.download;

public class DownloadInfo {
    private String fileName;
    private long downloaded;
    private long totalLength;
    private String url;
    private String directory;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public String getUrl() {
        return url;
    }

    public String getDirectory() {
        return directory;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
