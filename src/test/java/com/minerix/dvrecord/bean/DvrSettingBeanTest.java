package com.minerix.dvrecord.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.io.FileReader;
import java.io.Reader;
import java.util.List;

/** The rows of assets/dvr_setting.json: a device value key shows as its label, a switch sends the key of the other label. */
public class DvrSettingBeanTest {

    private static DvrSettingBean row(String funId) throws Exception {
        try (Reader in = new FileReader("src/main/assets/dvr_setting.json")) {
            List<DvrSettingBean> rows = new Gson().fromJson(in, new TypeToken<List<DvrSettingBean>>() { }.getType());
            for (DvrSettingBean bean : rows) {
                if (funId.equals(bean.getFunId())) {
                    return bean;
                }
            }
        }
        throw new AssertionError(funId);
    }

    @Test
    public void listRowShowsTheLabelOfTheDeviceValue() throws Exception {
        DvrSettingBean loop = row("2003");
        assertEquals("5 min", loop.setCmdValue("2").getValueDes());
        assertEquals("2", loop.getCurrentSupportEntry().getKey());
        assertNull(loop.setCmdValue("9").getValueDes());
        assertFalse(loop.isSwitchOpen());
        // The picked entry's key becomes the value.
        loop.setCmdValue(loop.getSupportValues().get(2));
        assertEquals("3", loop.getCmdValue());
        assertEquals("10 min", loop.getValueDes());
        // The Wi-Fi name row shows the value itself.
        assertEquals("ExampleDvr-1", row("3029").setCmdValue("ExampleDvr-1").getValueDes());
    }

    @Test
    public void switchRowTurnsToTheOtherLabelsKey() throws Exception {
        DvrSettingBean audio = row("2007");
        assertTrue(audio.setCmdValue("1").isSwitchOpen());
        assertEquals("0", audio.getSwitchReverse().getKey());
        assertFalse(audio.setCmdValue("0").isSwitchOpen());
        assertEquals("1", audio.getSwitchReverse().getKey());
        assertFalse(audio.setCmdValue((String) null).isSwitchOpen());
        assertEquals("1", audio.getSwitchReverse().getKey());
        // On and off are the labels "1" and "0"; the keys sent may be other values.
        DvrSettingBean other = new Gson().fromJson("{\"funId\":\"9\",\"isShowSwitch\":true,"
                + "\"supportValues\":[{\"5\":\"0\"},{\"6\":\"1\"}]}", DvrSettingBean.class);
        assertTrue(other.setCmdValue("6").isSwitchOpen());
        assertEquals("5", other.getSwitchReverse().getKey());
        assertEquals("6", other.setCmdValue("5").getSwitchReverse().getKey());
    }
}
