/*
 * Builds the signed device-upgrade query, based on H5Request rather than AllUserRequest. The text
 * to sign is the stored user id and powerkey, the serial, the product id, the IMEI, the platform
 * and the timestamp token. fillParams puts the triple signature in the check key and the token in
 * tp.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.H5Request;
import com.minerix.dvrecord.base.net.RequestParams;
import com.minerix.dvrecord.base.net.SignBuilder;

/**
 * 查询设备升级信息
 */

final class DeviceInfoRequest extends H5Request {
    final String sn;
    final String pdid;
    final String token;
    final String hardwareVersion;
    final String softwareVersion;

    DeviceInfoRequest(String type, String sn, String pdid, String token, String hardwareVersion, String softwareVersion) {
        super(type);
        this.sn = sn;
        this.pdid = pdid;
        this.token = token;
        this.hardwareVersion = hardwareVersion;
        this.softwareVersion = softwareVersion;
    }

    @Override
    protected void appendSignSource(SignBuilder builder) {
        builder.appendUserId();
        builder.appendPowerkey();
        builder.appendText(sn);
        builder.appendText(pdid);
        builder.appendImei();
        // The order of these appends fixes the signed text, so moving IMEI or platform changes the
        // check key.
        builder.appendPlatform();
        builder.appendText(token);
    }

    @Override
    protected void fillParams(SignBuilder signBuilder, RequestParams requestParams) {
        requestParams.putUserId();
        requestParams.putPowerkey();
        requestParams.putParam("sn", sn);
        requestParams.putParam("pdid", pdid);
        // The hardware and software versions are sent but not signed, so changing them leaves the
        // check key as it was.
        requestParams.putParam("hardware_version", hardwareVersion);
        requestParams.putParam("software_version", softwareVersion);
        requestParams.putImei();
        requestParams.putSystemType();
        requestParams.setTp(token);
        requestParams.setCheckKey(signBuilder.signTriple());
    }
}
