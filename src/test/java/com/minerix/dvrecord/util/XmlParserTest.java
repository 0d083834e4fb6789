package com.minerix.dvrecord.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {
    @Test
    public void parsesDeviceReplyIntoBean() {
        GeneralXmlBean bean = XmlParser.fromXml(
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n<Cmd>3016</Cmd>\n<Status>0</Status>\n<String>ok</String>\n</Function>",
                GeneralXmlBean.class);
        assertEquals("3016", bean.getCmd());
        assertEquals("0", bean.getResponseStatus());
        assertEquals("ok", bean.getString());
    }

    @Test
    public void brokenOrMissingReplyGivesNull() {
        assertNull(XmlParser.fromXml("<Unknown><Cmd>3016</Cmd></Unknown>", GeneralXmlBean.class));
        assertNull(XmlParser.fromXml(null, GeneralXmlBean.class));
    }
}
