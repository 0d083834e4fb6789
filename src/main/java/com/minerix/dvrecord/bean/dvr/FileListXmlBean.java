/*
 * Maps a LIST element holding repeated ALLFile entries into a list of AllFileXmlBean, one per
 * entry.
 */
package com.minerix.dvrecord.bean.dvr;

import com.minerix.dvrecord.bean.dev_response.IXmlResponse;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("LIST")
public class FileListXmlBean implements IXmlResponse {

    /**
     * XStreamImplicit reads ALLFile children directly under LIST, with no wrapping collection
     * element. If there are none, the list may stay null.
     */
    @XStreamImplicit(itemFieldName = "ALLFile")
    private List<AllFileXmlBean> allFileList;

    public List<AllFileXmlBean> getAllFileList() {
        return allFileList;
    }

    public void setAllFileList(List<AllFileXmlBean> allFileList) {
        this.allFileList = allFileList;
    }

    @Override
    public String toString() {
        return "FileListXmlBean{" +
                "allFileList=" + allFileList +
                '}';
    }

    /**
     * This mapping has no Status element, so the status is null.
     */
    @Override
    public String getResponseStatus() {
        return null;
    }
}
