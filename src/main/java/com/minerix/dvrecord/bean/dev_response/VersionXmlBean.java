/*
 * Maps a Function reply whose String element carries the version text, along with Cmd and Status,
 * and exposes Status through IXmlResponse. It is also Serializable, so a parsed instance can be
 * passed wherever Java serialization is used.
 */
package com.minerix.dvrecord.bean.dev_response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Functions：获取版本号响应Xml实体
 */
@XStreamAlias("Function")
public class VersionXmlBean implements IXmlResponse, Serializable {

    /**
     * Keep this value unless the fields change incompatibly; a different id makes earlier
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2567164424934560306L;
    @XStreamAlias("Cmd")
    private String Cmd;
    @XStreamAlias("Status")
    private String Status;
    /**
     * The version text comes from the element named String, not from one named Version.
     */
    @XStreamAlias("String")
    private String version;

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

    public String getVersion() {
        return version;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "VersionXmlBean{" +
                "Cmd='" + Cmd + '\'' +
                ", Status='" + Status + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
