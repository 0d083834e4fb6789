/*
 * Parses a login token reply into public string fields, or builds a failure marker. fromJson reads
 * five keys in order and keeps the whole JSON text in login_id. getFailEvent returns an event
 * whose unionid is the empty string and whose other fields are null.
 */
package com.minerix.dvrecord.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinEvent {
    public String access_token;
    public String expires_in;
    public String openid;
    public String unionid;
    public String scope;
    public  String login_id;
    public WeixinEvent() {

    }
    public static WeixinEvent fromJson(JSONObject json){
        WeixinEvent event = new WeixinEvent();
        try{

            // getString throws on a missing key, so parsing stops at the first absent one: fields
            // read before it keep their values, the rest stay null, and the event is still
            // returned. Example: a reply without unionid leaves unionid, scope and login_id null.
            event.access_token = json.getString("access_token");
            event.expires_in  = json.getString("expires_in");
            event.openid = json.getString("openid");
            event.unionid = json.getString("unionid");
            event.scope  = json.getString("scope");
            event.login_id = json.toString();
            // login_id holds the whole response including the access token, so only the openid is logged
            Log.d("WeixinEvent"," event.openid :"+event.openid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }
    public static WeixinEvent getFailEvent() {
        WeixinEvent event = new WeixinEvent();
        event.unionid = "";
        return event;

    }

    public String getLogin_id() {
        return login_id;
    }
    @Override
    public String toString() {
        // login_id is not included in this text.
        return "access_token:"+access_token
                +" expires_in:"+expires_in
                +" openid:"+openid
                +" unionid:"+unionid
                +" scope:"+scope;
    }
}
