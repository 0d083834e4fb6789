/*
 * Holds app-level settings as plain strings: version strings for android and ios, an app url,
 * login_weixin appid and appsecret, an index mall url and a domain url. Every field has only a
 * getter and a setter, with no checks or defaults, so each getter returns null until its setter
 * has run.
 */
package com.minerix.dvrecord.bean;

/*
app版本信息
 */

public class AppBaseInfo {
    private String appversion_android;
    private String appversion_ios;
    private String appurl ;
    private String login_weixin_appid;
    private String login_weixin_appsecret ;
    private String index_mall_url;
    /**
     * Unlike the other fields this one starts with a capital letter; its setter assigns it without
     * this. because the parameter urlDomain differs only in case.
     */
    private String UrlDomain ;

    public String getAppurl() {
        return appurl;
    }

    public String getAppversion_android() {
        return appversion_android;
    }

    public String getAppversion_ios() {
        return appversion_ios;
    }

    public String getIndex_mall_url() {
        return index_mall_url;
    }

    public String getLogin_weixin_appid() {
        return login_weixin_appid;
    }

    public String getLogin_weixin_appsecret() {
        return login_weixin_appsecret;
    }

    public String getUrlDomain() {
        return UrlDomain;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public void setAppversion_android(String appversion_android) {
        this.appversion_android = appversion_android;
    }

    public void setAppversion_ios(String appversion_ios) {
        this.appversion_ios = appversion_ios;
    }

    public void setIndex_mall_url(String index_mall_url) {
        this.index_mall_url = index_mall_url;
    }

    public void setLogin_weixin_appid(String login_weixin_appid) {
        this.login_weixin_appid = login_weixin_appid;
    }

    public void setLogin_weixin_appsecret(String login_weixin_appsecret) {
        this.login_weixin_appsecret = login_weixin_appsecret;
    }

    public void setUrlDomain(String urlDomain) {
        UrlDomain = urlDomain;
    }
}
