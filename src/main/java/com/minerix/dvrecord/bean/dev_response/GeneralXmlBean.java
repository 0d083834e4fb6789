/*
 * Maps a Function reply with Cmd, Status and String elements onto fields, and XStream's alias
 * annotations make each element name match exactly. getResponseStatus gives the same value as
 * getStatus, so callers that see only IXmlResponse can still check the Status text.
 */
package com.minerix.dvrecord.bean.dev_response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Functions：响应消息Xml实体
 */
@XStreamAlias("Function")
public class GeneralXmlBean implements IXmlResponse {

    @XStreamAlias("Cmd")
    private String Cmd;
    @XStreamAlias("Status")
    private String Status;
    /**
     * The element literally named String is read into the lowercase field string; the alias, not
     * the field name, decides the match.
     */
    @XStreamAlias("String")
    private String string;

    public String getCmd() {
        return Cmd;
    }

    @Override
    public String getResponseStatus() {
        return getStatus();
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

    public void setStatus(String status) {
        Status = status;
    }

    public void setString(String string) {
        this.string = string;
    }

    @Override
    public String toString() {
        return "CaptureXmlBean{" +
                "Cmd='" + Cmd + '\'' +
                ", Status='" + Status + '\'' +
                ", string='" + string + '\'' +
                '}';
    }
}
