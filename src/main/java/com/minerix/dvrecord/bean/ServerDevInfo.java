/*
 * Carries device version data as the strings ihdt_pdid, ihdt_hardware_version,
 * ihdt_software_version, ihdt_version_url and ihdt_filemd5. Each field has a plain getter and
 * setter, and no value is checked, so a getter returns null until its setter has run. Besides
 * storage, the only behaviour is toString, which prints all five fields in declaration order with
 * each value quoted.
 */
package com.minerix.dvrecord.bean;

public class ServerDevInfo {

    private String ihdt_pdid;
    private String ihdt_hardware_version;
    private String ihdt_software_version;
    private String ihdt_version_url;
    private String ihdt_filemd5;

    public String getIhdt_filemd5() {
        return ihdt_filemd5;
    }

    public String getIhdt_hardware_version() {
        return ihdt_hardware_version;
    }

    public String getIhdt_pdid() {
        return ihdt_pdid;
    }

    public String getIhdt_software_version() {
        return ihdt_software_version;
    }

    public String getIhdt_version_url() {
        return ihdt_version_url;
    }

    public void setIhdt_filemd5(String ihdt_filemd5) {
        this.ihdt_filemd5 = ihdt_filemd5;
    }

    public void setIhdt_hardware_version(String ihdt_hardware_version) {
        this.ihdt_hardware_version = ihdt_hardware_version;
    }

    public void setIhdt_pdid(String ihdt_pdid) {
        this.ihdt_pdid = ihdt_pdid;
    }

    public void setIhdt_software_version(String ihdt_software_version) {
        this.ihdt_software_version = ihdt_software_version;
    }

    public void setIhdt_version_url(String ihdt_version_url) {
        this.ihdt_version_url = ihdt_version_url;
    }

    @Override
    public String toString() {
        return "ServerDevInfo{" +
                "ihdt_pdid='" + ihdt_pdid + '\'' +
                ", ihdt_hardware_version='" + ihdt_hardware_version + '\'' +
                ", ihdt_software_version='" + ihdt_software_version + '\'' +
                ", ihdt_version_url='" + ihdt_version_url + '\'' +
                ", ihdt_filemd5='" + ihdt_filemd5 + '\'' +
                '}';
    }
}
