/*
 * Maps an XStream "File" element onto string fields, which XStream fills by alias. Only name,
 * path, size and time have getters, and time alone can be set.
 */
package com.minerix.dvrecord.bean.dvr;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * File element of a list entry: name, full card path, size in bytes and time "yyyy/MM/dd HH:mm:ss".
 */
@XStreamAlias("File")
public class FileXmlBean implements java.io.Serializable {

    @XStreamAlias("NAME")
    private String name;
    @XStreamAlias("FPATH")
    private String filePath;
    @XStreamAlias("SIZE")
    private String size;
    @XStreamAlias("TIMECODE")
    private String timeCode;
    @XStreamAlias("TIME")
    private String time;
    @XStreamAlias("ATTR")
    private String attr;

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    /**
     * time is the only field with a setter, so the others keep the values XStream read.
     */
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints name, filePath, size and time, each in single quotes; a null field prints as
        // null.
        return "FileXmlBean{" +
                "name='" + name + '\'' +
                ", filePath='" + filePath + '\'' +
                ", size='" + size + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
