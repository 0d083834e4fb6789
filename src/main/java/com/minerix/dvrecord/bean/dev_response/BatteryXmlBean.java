/*
 * Holds an XStream-mapped reply whose root element is Function, with Cmd and Status elements and a
 * Value element that is stored in the level field. getResponseStatus returns the Status text, so
 * code that handles replies through IXmlResponse can read it without knowing this type.
 */
package com.minerix.dvrecord.bean.dev_response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Function")
public class BatteryXmlBean implements IXmlResponse {

    @XStreamAlias("Cmd")
    private String Cmd;
    @XStreamAlias("Status")
    private String Status;
    /**
     * The XML element is named Value. The alias, not the field name, decides the match, so
     * renaming the field is harmless but changing the alias stops the element from being read.
     */
    @XStreamAlias("Value")
    private String level;

    public String getCmd() {
        return Cmd;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public String getResponseStatus() {
        return getStatus();
    }

    public String getStatus() {
        return Status;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public String toString() {
        return "BatteryXmlBean{" +
                "Cmd='" + Cmd + '\'' +
                ", Status='" + Status + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
