package com.minerix.dvrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.bean.dvr.FileListXmlBean;
import com.minerix.dvrecord.fragments.ImageGalleryActivity;
import com.minerix.dvrecord.util.XmlParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/** Every activity of the manifest opens, reaches resumed, and the views its code keeps in fields are there. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {
    private final String name;

    public ScreensTest(String name) {
        this.name = name;
    }

    /**
     * The "{0}" pattern names each case after the activity class it opens.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> activities() throws Exception {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        List<Object[]> names = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            // Relative names are made absolute, so ".activity.SettingsActivity" becomes
            // "com.minerix.dvrecord.activity.SettingsActivity", and names that are already full
            // are kept as they are.
            String n = ((Element) nodes.item(i)).getAttribute("android:name");
            names.add(new Object[]{n.startsWith(".") ? "com.minerix.dvrecord" + n : n});
        }
        return names;
    }

    @Test
    public void opensResumedWithItsViews() throws Exception {
        AppHost.startStandins();
        AppHost.grantPermissions();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The extras (and the gallery's static list) that the screens which open these hand over.
        AllFileXmlBean file = XmlParser.fromXml("<LIST><ALLFile><File><NAME>2024_0101_120000_001.MP4</NAME>"
                + "<FPATH>A:\\CARDVR\\REC\\2024_0101_120000_001.MP4</FPATH><SIZE>1024</SIZE><TIMECODE>1</TIMECODE>"
                + "<TIME>2024/01/01 12:00:00</TIME><ATTR>32</ATTR></File></ALLFile></LIST>", FileListXmlBean.class)
                .getAllFileList().get(0);
        ArrayList<AllFileXmlBean> files = new ArrayList<>();
        files.add(file);
        Intent intent = new Intent(AppHost.app(), cls).putExtra("title", "title")
                .putExtra("directoryType", "A:\\CARDVR\\REC\\").putExtra("images", files).putExtra("Title", file);
        ImageGalleryActivity.fileList = new ArrayList<>(files);
        // Index 0 is the only valid position in the one-item list set above.
        ImageGalleryActivity.startPosition = 0;

        // setup() takes the activity through create, start, resume and visible in one call.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        // The cast needs every manifest activity to be a LifecycleOwner; a plain Activity would
        // fail here with a ClassCastException.
        assertEquals(Lifecycle.State.RESUMED, ((LifecycleOwner) activity).getLifecycle().getCurrentState());
        // The walk stops at the first superclass whose name starts with "android", which covers
        // both android.* and androidx.*, so only the app's own declared fields are checked.
        for (Class<?> c = cls; !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    // The failure message is "Class.field", which identifies the view that was
                    // left null.
                    assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(activity));
                }
            }
        }
        controller.pause().stop().destroy();
    }
}
