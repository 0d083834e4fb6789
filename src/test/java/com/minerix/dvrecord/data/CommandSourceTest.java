/*
 * Subscribes to each device command source through Observable.create(...).test(), with AppHost.dvr
 * answering the commands. One test checks the values each source emits. The other forces every
 * command in CMDS to give an unreadable reply and expects RequestError with no values.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.error.RequestError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;

/** The device command sources: the device's reply is emitted; a reply that can't be read ends in RequestError. */
@RunWith(RobolectricTestRunner.class)
public class CommandSourceTest {
    /**
     * The commands whose replies are forced in the error test; a source whose command is missing
     * here would still get a normal reply.
     */
    private static final String[] CMDS = {"3028", "3010", "3017", "9058", "3012", "9056", "9057"};

    @Before
    public void setUp() throws Exception {
        AppHost.startStandins();
    }

    @Test
    public void sourcesEmitTheDeviceReplies() {
        // The command source emits a single reply whose status is "-21" and then completes.
        Observable.create(new CommandSource("3028", "9")).test()
                .assertValue(b -> "-21".equals(b.getStatus())).assertComplete();
        // GeneralValueSource emits two values and VersionSource emits three, each then completing.
        Observable.create(new GeneralValueSource(false)).test().assertValueCount(2).assertComplete();
        Observable.create(new VersionSource(true, true, true, true)).test().assertValueCount(3).assertComplete();
    }

    @Test
    public void nullReplyEndsInRequestError() {
        for (String cmd : CMDS) {
            AppHost.dvr.force(cmd, "<"); // the reply no longer parses
        }
        try {
            Observable.create(new CommandSource("3028", "9")).test().assertNoValues().assertError(RequestError.class);
            Observable.create(new FormatSdCardSource()).test().assertNoValues().assertError(RequestError.class);
            Observable.create(new GeneralValueSource(false)).test().assertNoValues().assertError(RequestError.class);
            Observable.create(new VersionSource(true, true, true, true)).test().assertNoValues().assertError(RequestError.class);
        } finally {
            // Runs even when an assertion fails, so the forced bad replies do not remain for later
            // tests.
            for (String cmd : CMDS) {
                AppHost.dvr.force(cmd, null);
            }
        }
    }
}
