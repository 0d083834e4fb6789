/*
 * Maps a Function reply with Cmd, Status, FREEPICNUM, String and a nested File element onto
 * fields, and XStream turns the File child into a FileXmlBean. Unlike the dev_response beans, it
 * does not implement IXmlResponse, so code that reads status through that interface cannot accept
 * it.
 */
package com.minerix.dvrecord.bean.dvr;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Functions：响应消息Xml实体
 */
@XStreamAlias("Function")
public class CaptureXmlBean {

    @XStreamAlias("Cmd")
    private String Cmd;
    @XStreamAlias("Status")
    private String Status;
    /**
     * FREEPICNUM arrives as text and stays a String, so callers must parse it if they need a
     * number.
     */
    @XStreamAlias("FREEPICNUM")
    private String freePicNum;
    @XStreamAlias("String")
    private String string;
    @XStreamAlias("File")
    private FileXmlBean file;

    public String getCmd() {
        return Cmd;
    }

    public FileXmlBean getFile() {
        return file;
    }

    public String getFreePicNum() {
        return freePicNum;
    }

    public String getStatus() {
        return Status;
    }

    public String getString() {
        return string;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public void setFile(FileXmlBean file) {
        this.file = file;
    }

    public void setFreePicNum(String freePicNum) {
        this.freePicNum = freePicNum;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setString(String string) {
        this.string = string;
    }
}
