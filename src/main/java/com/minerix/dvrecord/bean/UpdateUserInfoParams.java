/*
 * Bundles the user-profile values for an update: the auid_ name, sex, signature and position
 * fields plus carModelID. It has only plain getters and setters, and any field not set stays null.
 */
package com.minerix.dvrecord.bean;

public class UpdateUserInfoParams {
    private String auid_name;
    private String auid_sex;
    private String auid_signature;
    private String auid_position;
    private String carModelID;

    public String getAuid_name() {
        return auid_name;
    }

    public String getAuid_position() {
        return auid_position;
    }

    public String getAuid_sex() {
        return auid_sex;
    }

    public String getAuid_signature() {
        return auid_signature;
    }

    public String getCarModelID() {
        return carModelID;
    }

    public void setAuid_name(String auid_name) {
        this.auid_name = auid_name;
    }

    public void setAuid_position(String auid_position) {
        this.auid_position = auid_position;
    }

    public void setAuid_sex(String auid_sex) {
        this.auid_sex = auid_sex;
    }

    public void setAuid_signature(String auid_signature) {
        this.auid_signature = auid_signature;
    }

    public void setCarModelID(String carModelID) {
        this.carModelID = carModelID;
    }
}
