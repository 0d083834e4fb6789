package com.minerix.dvrecord.interfaces;

public abstract class UploadListener implements DownloadEngine.DownloadListener2 {
}
