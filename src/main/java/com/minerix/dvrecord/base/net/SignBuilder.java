/*
 * Builds a signature source by plain concatenation, in call order. Pieces can be text, the
 * platform name, the saved login's user id and powerkey, the device id, or pre-hashed text.
 * signDouble or signTriple hashes the source into signed, and getKey16 returns the first 16
 * characters of that result. A sign call must therefore come before getKey16.
 */
package com.minerix.dvrecord.base.net;

import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.core.util.Md5Utils;

public class SignBuilder {

    private String source = "";
    private String signed = "";

    public SignBuilder appendText(String text) {
        source += text;
        return this;
    }

    public SignBuilder appendPowerkey() {
        source += AppPrefs.getLoginInfo().getPowerkey();
        return this;
    }

    public SignBuilder appendRaw(String text) {
        source += text;
        return this;
    }


    public SignBuilder appendPlatform() {
        source += "Android";
        return this;
    }

    public SignBuilder appendPart(String text) {
        source += text;
        return this;
    }

    public SignBuilder appendUserId() {
        source += AppPrefs.getLoginInfo().getUserid();
        return this;
    }

    public SignBuilder appendHashed(String text) {
        source += hashDouble(text);
        return this;
    }

    public String getKey16() {
        return signed.substring(0, 16);
    }


    public String signTriple() {
        signed = hashTriple(source);
        return signed;
    }

    public String signDouble() {
        signed = hashDouble(source);
        return signed;
    }


    /**
     * Takes the MD5 of the first 15 characters of the text's MD5; hashTriple applies one more MD5
     * on top.
     */
    public static String hashDouble(String text) {
        return Md5Utils.md5(Md5Utils.md5(text).substring(0, 15));
    }

    private static String hashTriple(String text) {
        return Md5Utils.md5(Md5Utils.md5(Md5Utils.md5(text).substring(0, 15)));
    }

    public SignBuilder appendImei() {
        source += RequestParams.getImei();
        return this;
    }
}
