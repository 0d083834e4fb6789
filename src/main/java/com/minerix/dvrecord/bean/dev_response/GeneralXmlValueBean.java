/*
 * Maps a Function reply with Cmd, Status and Value elements, and also serves as a CmdValue.
 * Through CmdValue, the command value is the Status field itself: getCmdValue reads it and
 * setCmdValue overwrites it, so setStatus and setCmdValue change the same field. The Value element
 * stays separate, in value.
 */
package com.minerix.dvrecord.bean.dev_response;

import com.minerix.dvrecord.interfaces.CmdValue;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Functions：响应消息Xml实体
 */
@XStreamAlias("Function")
public class GeneralXmlValueBean implements CmdValue, IXmlResponse {

    @XStreamAlias("Cmd")
    private String Cmd;
    @XStreamAlias("Status")
    private String Status;
    @XStreamAlias("Value")
    private String value;

    @Override
    public String getCmd() {
        return Cmd;
    }

    /**
     * Returns Status, not the Value element: for a reply with Status "x" and Value "y", this gives
     * "x".
     */
    @Override
    public String getCmdValue() {
        return Status;
    }

    @Override
    public String getResponseStatus() {
        return getStatus();
    }

    public String getStatus() {
        return Status;
    }

    public String getValue() {
        return value;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    @Override
    public void setCmdValue(String cmdValue) {
        Status = cmdValue;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CaptureXmlBean{" +
                "Cmd='" + Cmd + '\'' +
                ", Status='" + Status + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
