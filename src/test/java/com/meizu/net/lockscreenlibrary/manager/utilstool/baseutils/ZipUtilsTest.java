package com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Unpacking an archive whose top folder names the output folder, when the caller gives no folder name. */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void withoutAFolderNameTheArchivesFolderHoldsItsFiles() throws Exception {
        File zip = temp.newFile("theme.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("theme/"));
            out.putNextEntry(new ZipEntry("theme/a.txt"));
            out.write("a".getBytes(StandardCharsets.UTF_8));
        }
        File target = temp.newFolder("out");
        ZipUtils.unZipFolder(zip.getPath(), target.getPath(), "", false);
        assertEquals("a", new String(Files.readAllBytes(new File(target, "theme/a.txt").toPath()), StandardCharsets.UTF_8));
    }
}
