/*
 * Checks FileUtils.isFileComplete in a temporary folder: a file is complete only when its length
 * equals the expected size exactly, so 100 bytes against 101 fails, and a missing path or a
 * directory is never complete, even when the expected size matches.
 */
package com.xt.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileIsCompleteOnlyAtItsFullSize() throws Exception {
        File file = tmp.newFile("clip.MP4");
        Files.write(file.toPath(), new byte[100]);
        assertTrue(FileUtils.isFileComplete(file.getPath(), 100));
        assertFalse(FileUtils.isFileComplete(file.getPath(), 101));
        assertFalse(FileUtils.isFileComplete(new File(tmp.getRoot(), "missing.MP4").getPath(), 0));
        assertFalse(FileUtils.isFileComplete(tmp.getRoot().getPath(), tmp.getRoot().length()));
    }
}
