/*
 * Robolectric tests start the category list through AppHost, tap one of its rows and check the
 * preview screen that opens. They cover the commands sent to AppHost.dvr, how photo rows are
 * grouped under day headers, a header row's visibility after a fast scroll, and the failure and
 * empty-card replies forced on the recorder. The static helpers open, toasts and toasted are also
 * called from other test classes, each with its own AppHost. Commands are compared only from a
 * count taken just before the action, because AppHost.dvr.commands() keeps everything sent
 * earlier.
 */
package com.minerix.dvrecord.activity.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.data.DataService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J20: the categories open the file list of their folder in playback mode; leaving goes back to record mode. */
@RunWith(RobolectricTestRunner.class)
public class VideoCategoryListActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh host while AppHost.dvr
     * stays shared and static.
     */
    final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Runs before host.start so that every test begins with the category list as the top
        // screen.
        AppHost.prepare(true);
        host.start(new Intent(AppHost.app(), VideoCategoryListActivity.class));
    }

    /** Taps a category row and returns the screen it opens. */
    public static PicPreviewActivity open(AppHost host, int row, Class<? extends PicPreviewActivity> screen) {
        // Row indexes used in these tests are 0 and 2 for VideoPreviewActivity, 1 for the loop
        // recordings and 3 for photos. The wait gives the tapped row up to 3000 ms to bring the
        // requested screen class to the top.
        AppHost.row(host.top().findViewById(R.id.recyclerView), row).performClick();
        assertTrue(host.runUntilTop(screen, 3000));
        return (PicPreviewActivity) host.top();
    }

    /** Every toast text so far, also those that ToastUtils puts on the toast's own view. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        // Checks every toast the application has shown, not only the last one, so one toast shown
        // after another is still found.
        for (Toast toast : org.robolectric.Shadows.shadowOf(AppHost.app()).getShownToasts()) {
            // A toast with no custom view has a null view, and collect adds nothing for null
            // because instanceof is false.
            collect(toast.getView(), texts);
        }
        return texts;
    }

    /** Whether the text was toasted; toasts from the app's worker threads may still be on their way. */
    public static boolean toasted(AppHost host, String text) {
        // Polls for up to 5000 ms. ShadowToast.showedToast finds toasts made from plain text, and
        // toasts() finds text placed in a toast's own view, so either form passes.
        return host.runUntil(() -> ShadowToast.showedToast(text) || toasts().contains(text), 5000);
    }

    /**
     * Walks the view tree depth first and keeps the text of every TextView in tree order; a
     * TextView is not a ViewGroup, so the walk stops there.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void photosAreListedByDayInPlaybackModeThenRecordModeAgain() {
        // Taking a photo first means the photo folder has at least one file, which the files > 0
        // check below needs.
        DataService.takePhoto();
        int sent = AppHost.dvr.commands().size();
        PicPreviewActivity screen = open(host, 3, PicPreviewActivity.class);
        assertTrue(host.runUntil(() -> screen.getItemCount() > 0, 5000));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Items can exist before the RecyclerView has laid out any rows, so the test waits for the
        // list and then for its child views.
        assertTrue(host.runUntil(() -> list.getChildCount() > 0, 3000));
        View window = screen.getWindow().getDecorView();
        // Draws the whole window into a bitmap of the same size so that the list's drawing code
        // runs once; an exception there fails the test.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        List<String> cmds = AppHost.dvr.commands().subList(sent, AppHost.dvr.commands().size());
        // indexOf returns -1 for a missing command, so a missing 3015 also fails because -1 is not
        // greater than the 3001 position. The message prints the command list.
        assertTrue(cmds.toString(), cmds.indexOf("cmd=3001&par=2") >= 0 && cmds.indexOf("cmd=3015&par=") > cmds.indexOf("cmd=3001&par=2"));
        // String rows are day headers and all other rows are files. A header must differ from the
        // one before it, and a file's time string must begin with the latest header text above it.
        String day = null;
        int files = 0;
        for (int i = 0; i < screen.getItemCount(); i++) {
            Object row = screen.fragment.getItem(i);
            if (row instanceof String) {
                assertTrue("a header starts each day", day == null || !row.equals(day));
                day = (String) row;
            } else {
                AllFileXmlBean file = (AllFileXmlBean) row;
                assertTrue(file.getFile().getFilePath().startsWith("A:\\CARDVR\\DCIM\\"));
                assertTrue("under its day's header", day != null && file.getFile().getTime().startsWith(day));
                files++;
            }
        }
        // At least one header and one file must have been seen.
        assertTrue(files > 0 && day != null);
        screen.finish();
        // Finishing the preview screen must bring the recorder's mode back to "1" within 3000 ms.
        assertTrue(host.runUntil(() -> AppHost.dvr.mode().equals("1"), 3000));
    }

    /** A fast scroll from a partly hidden day header straight to the next one shows the first header's row again. */
    @Test
    public void dayHeaderRowShowsAgainAfterFastScroll() {
        // The list must hold at least two day headers, because the search for the next header
        // starts at index 1.
        PicPreviewActivity screen = open(host, 3, PicPreviewActivity.class);
        assertTrue(host.runUntil(() -> screen.getItemCount() > 0, 5000));
        int next = 1;
        while (!(screen.fragment.getItem(next) instanceof String)) next++;
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Weight is set to 0 so the LinearLayout uses the fixed 120 px height. A short list lets a
        // 10 px scroll hide only part of the first header.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) list.getLayoutParams();
        lp.weight = 0;
        lp.height = 120;
        list.setLayoutParams(lp);
        assertTrue(host.runUntil(() -> list.getHeight() == 120 && list.getChildCount() > 0, 3000));
        // Holds the first header's view so its visibility can be checked after the list has moved
        // past it.
        View first = AppHost.row(list, 0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), 120, Bitmap.Config.ARGB_8888));
        // Scrolls 10 px and draws, so the first header is drawn while it is partly hidden before
        // the jump.
        list.scrollBy(0, 10);
        list.draw(canvas);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(next, 0);
        // next changes in the search loop, so it is not effectively final; the lambda needs this
        // copy.
        int at = next;
        assertTrue(host.runUntil(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == at, 3000));
        list.draw(canvas);
        // After the jump and a second draw, the first header's row view must be visible again.
        assertEquals(View.VISIBLE, first.getVisibility());
    }

    @Test
    public void modeRefusedListFailedAndEmptyCard() {
        // The finally block clears both forced replies and puts the card state back to 1, because
        // AppHost.dvr is static and later tests share it.
        try {
            // With 3001 forced to answer -22, opening the video screen must finish it and show the
            // video failure toast.
            AppHost.dvr.force("3001", "-22");
            PicPreviewActivity screen = open(host, 0, VideoPreviewActivity.class);
            assertTrue(host.runUntil(screen::isFinishing, 5000));
            assertTrue(toasted(host, AppHost.app().getString(R.string.video_acquisition_failed_please_try_again)));
            AppHost.dvr.force("3001", null);

            // With 3015 forced to answer -1, the photo screen must close in the same way and show
            // the photo failure toast.
            AppHost.dvr.force("3015", "-1");
            screen = open(host, 3, PicPreviewActivity.class);
            assertTrue(host.runUntil(screen::isFinishing, 5000));
            assertTrue(toasted(host, AppHost.app().getString(R.string.photo_acquisition_failed_please_try_again)));
            AppHost.dvr.force("3015", null);

            // With card state 0, the video screen stays open with no items and shows the
            // no-more-videos toast.
            AppHost.dvr.setCardState(0);
            PicPreviewActivity empty = open(host, 2, VideoPreviewActivity.class);
            assertTrue(toasted(host, AppHost.app().getString(R.string.no_more_videos)));
            assertTrue(!empty.isFinishing() && empty.getItemCount() == 0);
        } finally {
            AppHost.dvr.force("3001", null);
            AppHost.dvr.force("3015", null);
            AppHost.dvr.setCardState(1);
        }
    }
}
