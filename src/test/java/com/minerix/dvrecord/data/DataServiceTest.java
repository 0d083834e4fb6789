/*
 * Runs DataService's status handling and connection check against AppHost.dvr and counts the
 * commands it has recorded. Status texts go in through handleStatusXml, and the test judges them
 * by the toasts that Robolectric's ShadowToast reports. Connection checks report back through one
 * shared listener, and its two counters in calls tell success from failure. Before each test,
 * setUp joins the device's Wi-Fi and marks DataService as not connected. After each test, tearDown
 * drops any forced answer to 3035.
 */
package com.minerix.dvrecord.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    /**
     * JUnit builds a new test instance for each test method, so both counters start at zero in
     * every test.
     */
    final int[] calls = new int[2]; // onSuccess, onFailure
    final DataService.ConnectionListener listener = new DataService.ConnectionListener() {
        @Override
        public void onSuccess() {
            calls[0]++;
        }

        @Override
        public void onFailure() {
            calls[1]++;
        }
    };

    @Before
    public void setUp() throws Exception {
        AppHost.startStandins();
        AppHost.joinDvrWifi(true);
        // Without this reset, checkConnection could start from a connected state left over from an
        // earlier test.
        DataService.setConnected(false);
    }

    @After
    public void tearDown() {
        // Passing null removes the forced 3035 answer, so the next test gets the device's normal
        // reply even if this test failed part way through.
        AppHost.dvr.force("3035", null);
    }

    static long count(String command) {
        // Matches by prefix. The tests read a baseline first and compare the counts before and
        // after a call, because commands from earlier steps stay in the list.
        return AppHost.dvr.commands().stream().filter(c -> c.startsWith(command)).count();
    }

    /** Shows the status of a device text and waits for the worker that toasts it. */
    static String toastFor(String status) throws InterruptedException {
        // A new toast shows up only as this count going up.
        int shown = ShadowToast.shownToastCount();
        DataService.handleStatusXml("<Function><Cmd>3020</Cmd><Status>" + status + "</Status></Function>");
        // Polls at most 50 times, 20 ms apart, which is about one second, before deciding that no
        // toast came.
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(20);
        }
        // Returns null when the count never went up, and otherwise the text of the newest toast.
        return ShadowToast.shownToastCount() == shown ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void statusCodesShowTheirMessages() throws Exception {
        // Each row pairs a status code, positive or negative, with the string resource its toast
        // must show.
        int[][] table = {{1, R.string.recording_starts}, {7, R.string.The_device_is_disconnected_because_a_new_connector_is_connected},
                {-1, R.string.No_file}, {-12, R.string.Folder_is_full}, {-14, R.string.Write_FW_checksum_failed},
                {-22, R.string.Wrong_mode_state}, {-23, R.string.dvr_do_not_install_the_rear_camera},
                {-256, R.string.Device_has_not_developed_this_feature}};
        for (int[] row : table) {
            assertEquals(AppHost.app().getString(row[1]), toastFor(String.valueOf(row[0])));
        }
        int shown = ShadowToast.shownToastCount();
        // None of these may toast: 0, -13, a code with a leading space or plus sign, 8, and an
        // empty status. They are sent without waiting. The -1 check that follows must then add
        // exactly one toast, which shows that none of them toasted late.
        for (String silent : new String[] {"0", "-13", " 1", "+1", "8", ""}) {
            DataService.handleStatusXml("<Function><Cmd>3020</Cmd><Status>" + silent + "</Status></Function>");
        }
        assertEquals(AppHost.app().getString(R.string.No_file), toastFor("-1"));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void connectPingsFourTimesBeforeGivingUp() {
        // With -13 forced as every 3035 answer, each ping fails and the check retries until it
        // gives up.
        AppHost.dvr.force("3035", "-13");
        long pings = count("cmd=3035&par=");
        long clock = count("cmd=3005&str=") + count("cmd=3006&str=");
        DataService.checkConnection(listener);
        assertEquals(pings + 4, count("cmd=3035&par="));
        assertEquals(0, calls[0]);
        assertEquals(1, calls[1]);
        // After a failed connection, no 3005 date or 3006 time command was sent.
        assertEquals(clock, count("cmd=3005&str=") + count("cmd=3006&str="));

        // Once the forced answer is cleared, the first ping succeeds. That gives one more ping,
        // one onSuccess and both clock commands.
        AppHost.dvr.force("3035", null);
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("fa")); // a language with its own digits: the clock still goes in ASCII digits
        try {
            DataService.checkConnection(listener);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(pings + 5, count("cmd=3035&par="));
        assertEquals(1, calls[0]);
        assertEquals(clock + 2, count("cmd=3005&str=") + count("cmd=3006&str="));
        // reduce((a, b) -> b) keeps the last matching command, which is the one just sent.
        String date = AppHost.dvr.commands().stream().filter(c -> c.startsWith("cmd=3005&")).reduce((a, b) -> b).get();
        String time = AppHost.dvr.commands().stream().filter(c -> c.startsWith("cmd=3006&")).reduce((a, b) -> b).get();
        // Java's \d matches only ASCII 0-9 unless UNICODE_CHARACTER_CLASS is set. So digits
        // written in the Persian locale would fail both patterns.
        assertTrue(date, date.matches("cmd=3005&str=\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(time, time.matches("cmd=3006&str=\\d{2}:\\d{2}:\\d{2}"));

        AppHost.joinDvrWifi(false); // not on the device's network: no ping, no answer
        DataService.checkConnection(listener);
        // Neither counter moves. Off the device's Wi-Fi, the check sends no ping and calls neither
        // listener method.
        assertEquals(pings + 5, count("cmd=3035&par="));
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
