/*
 * Stores the fields of a login reply as strings: login_id, userid, the auid_ profile fields,
 * powerkey and index_url. Apart from getters and setters, the only logic is clone, which copies
 * each declared field into a fresh instance by reflection.
 */
package com.minerix.dvrecord.bean;

import java.lang.reflect.Field;

public class LoginResponseInfo {

    private String login_id;
    private String userid;
    private String auid_signature;
    private String auid_name;
    private String auid_sex;
    private String auid_position;
    private String auid_face;
    private String powerkey;

    private String index_url;


    /**
     * Builds the copy with the no-arg constructor instead of Object.clone. It then makes each
     * declared field accessible and copies its value across, so fields declared here later are
     * picked up without changing this method. The copy is shallow, because both objects point to
     * the same String instances. A field that can't be read or written is skipped with a printed
     * trace and stays null in the copy.
     */
    @Override
    public LoginResponseInfo clone(){
        LoginResponseInfo result = new LoginResponseInfo();

        Field[] fields = LoginResponseInfo.class.getDeclaredFields();
        if(fields != null){
            for (int i = 0 ; i < fields.length ; i ++){
                fields[i].setAccessible(true);

                try {
                    fields[i].set(result,fields[i].get(this));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public String getAuid_face() {
        return auid_face;
    }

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

    public String getIndex_url() {
        return index_url;
    }

    public String getLogin_id() {
        return login_id;
    }

    public String getPowerkey() {
        return powerkey;
    }

    public String getUserid() {
        return userid;
    }

    public void setAuid_face(String auid_face) {
        this.auid_face = auid_face;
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

    public void setIndex_url(String index_url) {
        this.index_url = index_url;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setPowerkey(String powerkey) {
        this.powerkey = powerkey;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
