/*
 * Maps a LIST element holding SSID and PASSPHRASE onto fields, and reports the SSID as its
 * CmdValue. Cmd has no alias, so XStream can match it only by the field name Cmd. setCmd returns
 * the bean so the call can be chained. getResponseStatus returns null because this mapping has no
 * Status element.
 */
package com.minerix.dvrecord.bean.dev_response;

import com.minerix.dvrecord.interfaces.CmdValue;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("LIST")
public class SsidXmlBean implements CmdValue, IXmlResponse {

    @XStreamAlias("SSID")
    private String ssid;
    @XStreamAlias("PASSPHRASE")
    private String passphrase;

    private String Cmd;

    @Override
    public String getCmd() {
        return Cmd;
    }

    @Override
    public String getCmdValue() {
        return ssid;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public String getSsid() {
        return ssid;
    }

    public SsidXmlBean setCmd(String cmd) {
        Cmd = cmd;
        return this;
    }

    @Override
    public void setCmdValue(String cmdValue) {

    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String getResponseStatus() {
        return null;
    }
}
