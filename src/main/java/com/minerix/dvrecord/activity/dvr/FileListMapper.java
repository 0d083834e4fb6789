/*
 * Map step after the device status check: on true it fetches the device's full file list and has
 * the picture screen group it by date.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.data.DataService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

class FileListMapper implements Function<Boolean, List<? extends Object>> {
    final  PicPreviewActivity activity;

    FileListMapper(PicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<? extends Object> apply(Boolean deviceReady) throws Exception {
        if (deviceReady) {
            return activity.groupFilesByDate(DataService.getFileList().getAllFileList());
        } else {
            return new ArrayList<>();
        }
    }
}
