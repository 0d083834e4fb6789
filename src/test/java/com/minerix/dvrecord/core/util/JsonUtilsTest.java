/*
 * Round-trips a LoginResponseInfo through JsonUtils. Set fields survive and a field that is absent
 * stays null. getString returns null for a missing key or for JSON that is not an object, and
 * fromJson returns null on malformed input instead of throwing.
 */
package com.minerix.dvrecord.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.minerix.dvrecord.bean.LoginResponseInfo;

import org.junit.Test;

public class JsonUtilsTest {
    @Test
    public void loginInfoRoundTripsAndBadJsonGivesNull() {
        LoginResponseInfo info = JsonUtils.fromJson(
                "{\"login_id\":\"7\",\"userid\":\"u1\",\"powerkey\":\"pk\",\"index_url\":\"http://x/\"}", LoginResponseInfo.class);
        LoginResponseInfo back = JsonUtils.fromJson(JsonUtils.toJson(info), LoginResponseInfo.class);
        assertEquals("7", back.getLogin_id());
        assertEquals("u1", back.getUserid());
        assertEquals("pk", back.getPowerkey());
        assertEquals("http://x/", back.getIndex_url());
        assertNull(back.getAuid_name());
        assertEquals("u1", JsonUtils.getString(JsonUtils.toJson(info), "userid"));
        assertNull(JsonUtils.getString("{\"status\":\"1\"}", "userid"));
        assertNull(JsonUtils.fromJson("{not json", LoginResponseInfo.class));
        assertNull(JsonUtils.getString("[1]", "userid"));
    }
}
