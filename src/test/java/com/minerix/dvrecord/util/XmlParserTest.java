/*
 * Checks that XmlParser.fromXml maps the device's XML replies onto bean classes. It covers a
 * Function reply carrying Cmd, Status and either String or Value, a LIST of ALLFile entries that
 * each wrap one File element, and a LIST holding SSID and PASSPHRASE. A reply whose root is not
 * the expected element, or null input, gives null instead of throwing. A LIST with no entries
 * leaves the file list null.
 */
package com.minerix.dvrecord.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;
import com.minerix.dvrecord.bean.dev_response.SsidXmlBean;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.bean.dvr.FileListXmlBean;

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
        // The Status element comes back through getResponseStatus.
        assertEquals("0", bean.getResponseStatus());
        assertEquals("ok", bean.getString());
    }

    @Test
    public void brokenOrMissingReplyGivesNull() {
        assertNull(XmlParser.fromXml("<Unknown><Cmd>3016</Cmd></Unknown>", GeneralXmlBean.class));
        assertNull(XmlParser.fromXml(null, GeneralXmlBean.class));
    }

    /**
     * Builds one File element whose FPATH joins A:\CARDVR, the folder and the name with
     * backslashes, e.g. REC and x.MP4 give A:\CARDVR\REC\x.MP4; SIZE, TIMECODE, TIME and ATTR are
     * the same for every entry.
     */
    private static String file(String name, String folder) {
        return "<File><NAME>" + name + "</NAME><FPATH>A:\\CARDVR\\" + folder + "\\" + name + "</FPATH><SIZE>2048</SIZE>"
                + "<TIMECODE>1</TIMECODE><TIME>2024/05/06 07:08:09</TIME><ATTR>32</ATTR></File>";
    }

    @Test
    public void parsesFileListWithItsNestedFiles() {
        FileListXmlBean list = XmlParser.fromXml("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<LIST>"
                + "<ALLFile>" + file("2024_0506_070809_001.MP4", "REC") + "</ALLFile>\n"
                + "<ALLFile>" + file("2024_0506_070810_002.JPG", "DCIM") + "</ALLFile>\n</LIST>", FileListXmlBean.class);
        assertEquals(2, list.getAllFileList().size());
        AllFileXmlBean video = list.getAllFileList().get(0);
        // The entry's title is read from its NAME element, while path, size and time come from the
        // nested File bean.
        assertEquals("2024_0506_070809_001.MP4", video.getTitle());
        assertEquals("A:\\CARDVR\\REC\\2024_0506_070809_001.MP4", video.getFile().getFilePath());
        assertEquals("2048", video.getFile().getSize());
        assertEquals("2024/05/06 07:08:09", video.getFile().getTime());
        // isVideo is true for the MP4 under REC and false for the JPG under DCIM.
        assertTrue(video.isVideo());
        assertFalse(list.getAllFileList().get(1).isVideo());
        // An empty LIST yields a null list, not an empty one, so callers have to check for null
        // before iterating.
        assertNull(XmlParser.fromXml("<LIST>\n</LIST>", FileListXmlBean.class).getAllFileList());
    }

    @Test
    public void parsesValueAndWifiReplies() {
        GeneralXmlValueBean free = XmlParser.fromXml("<Function><Cmd>3017</Cmd><Status>0</Status><Value>1234</Value></Function>",
                GeneralXmlValueBean.class);
        assertEquals("0", free.getResponseStatus());
        assertEquals("1234", free.getValue());
        SsidXmlBean ssid = XmlParser.fromXml("<LIST><SSID>CARDVR-01</SSID><PASSPHRASE>12345678</PASSPHRASE></LIST>", SsidXmlBean.class);
        assertEquals("CARDVR-01", ssid.getSsid());
        assertEquals("12345678", ssid.getPassphrase());
    }
}
