/*
 * Exercises the DownloadManager singleton end to end and compares the bytes on disk with what the
 * same URL returns when read directly. Any test that lists files through DataService or builds a
 * URL on AppHost.dvr's HTTP port first calls AppHost.startStandins. Downloads end asynchronously,
 * so each test waits in AppHost.runUntil until its observers report.
 */
package com.xt.common.http.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.data.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** The download's rules: resume a partial file, a new "(n)" name beside a complete one, an unknown length or a failed write fails, one download of a URL at a time. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * Collects the outcome of one download: done turns true on either callback and error is set
     * only by onError; both are volatile so runUntil's polling sees writes made by the callbacks.
     */
    static class Result extends FileDownloadObserver {
        volatile boolean done;
        volatile Throwable error;

        @Override
        public void onComplete() {
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }
    }

    /**
     * Blocks up to 8000 ms for either callback; a timeout fails the test, so any Result returned
     * is done.
     */
    static Result download(String url, File dir, String name) {
        Result r = new Result();
        DownloadManager.getInstance().download(url, dir.getPath(), name, r);
        assertTrue("download ended", new AppHost().runUntil(() -> r.done, 8000));
        return r;
    }

    /** The URL of the card's last video, or of its last photo. */
    static String lastUrl(boolean video) throws Exception {
        String url = null;
        for (AllFileXmlBean f : DataService.getFileList().getAllFileList()) {
            // Later matches overwrite earlier ones, so the last entry of that kind wins, and null
            // comes back when there is none.
            if (f.isVideo() == video) url = f.getImageUrl();
        }
        return url;
    }

    static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void resumesAPartialFileAndRenamesBesideACompleteOne() throws Exception {
        AppHost.startStandins();
        String url = lastUrl(false);
        byte[] server = read(url);
        File dir = Files.createTempDirectory("dl").toFile();
        File file = new File(dir, "p.JPG");
        // Leaves the first third of the server's bytes, e.g. 900 of 2700, so the first download
        // has to complete that partial file.
        Files.write(file.toPath(), Arrays.copyOf(server, server.length / 3));

        assertEquals(null, download(url, dir, "p.JPG").error);
        assertArrayEquals(server, Files.readAllBytes(file.toPath()));

        // Now that p.JPG is whole, a repeat download writes p(1).JPG instead and leaves p.JPG
        // untouched.
        assertEquals(null, download(url, dir, "p.JPG").error);
        assertArrayEquals(server, Files.readAllBytes(new File(dir, "p(1).JPG").toPath()));
        assertArrayEquals(server, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aFileTheServerDoesNotHaveFails() throws Exception {
        AppHost.startStandins();
        File dir = Files.createTempDirectory("dl").toFile();
        Result r = download("http://127.0.0.1:" + AppHost.dvr.httpPort() + "/CARDVR/DCIM/none.JPG", dir, "none.JPG");
        assertTrue(r.error != null);
        assertFalse(new File(dir, "none.JPG").length() > 0);
    }

    /** A local file is kept when the server cannot be reached for its length. */
    @Test
    public void aFailedLengthProbeKeepsTheLocalFile() throws Exception {
        File file = new File(Files.createTempDirectory("dl").toFile(), "p.JPG");
        Files.write(file.toPath(), new byte[100]);
        assertFalse(DownloadManager.getInstance().isDownloaded(file.getPath(), "http://127.0.0.1:1/p.JPG"));
        assertEquals(100, file.length());
    }

    /** A transfer that cannot write fails (not complete), and the same URL downloads later. */
    @Test
    public void aFailedTransferFailsAndTheUrlDownloadsAgain() throws Exception {
        AppHost.startStandins();
        String url = DataService.getFileList().getAllFileList().get(0).getImageUrl();
        File dir = new File(Files.createTempDirectory("dl").toFile(), "gone");
        assertTrue(download(url, dir, "p.JPG").error != null);

        // Creating the missing directory must let the same URL download now, which fails if the
        // failed transfer left it marked as active.
        assertTrue(dir.mkdir());
        assertEquals(null, download(url, dir, "p.JPG").error);
        assertTrue(new File(dir, "p.JPG").length() > 0);
    }

    /** Two downloads of one URL at once: one runs, the partial file is completed once, not twice. */
    @Test
    public void aSecondDownloadOfAnActiveUrlIsSkipped() throws Exception {
        AppHost.startStandins();
        String url = lastUrl(true);
        byte[] server = read(url);
        File dir = Files.createTempDirectory("dl").toFile();
        File file = new File(dir, "v.MP4");
        // Only the first 100 bytes are present, so if both downloads appended the rest the file
        // would end longer than the server copy.
        Files.write(file.toPath(), Arrays.copyOf(server, 100));

        Result first = new Result();
        Result second = new Result();
        // Both start back to back; the second must be skipped yet still end its observer, or
        // runUntil would time out.
        DownloadManager.getInstance().download(url, dir.getPath(), "v.MP4", first);
        DownloadManager.getInstance().download(url, dir.getPath(), "v.MP4", second);
        assertTrue(new AppHost().runUntil(() -> first.done && second.done, 8000));
        assertArrayEquals(server, Files.readAllBytes(file.toPath()));
    }
}
