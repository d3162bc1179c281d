/*
 * Builds a zip with one normal entry and one whose name climbs out with ../, then unzips it into a
 * fresh folder. The normal entry must appear under the target with its content intact. The
 * climbing entry must not be written to the target's parent, which is the TemporaryFolder root.
 */
package com.talleza.utilslibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talleza.utilslibrary.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void entriesAreExtractedIntoTheTargetAndOnesLeavingItAreSkipped() throws Exception {
        File zip = folder.newFile("bundle.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("app/index.js"));
        out.write("render()".getBytes(StandardCharsets.UTF_8));
        // Resolved against the target, ../outside.js would land in the folder root, where the last
        // assertion looks.
        out.putNextEntry(new ZipEntry("../outside.js"));
        out.write("x".getBytes(StandardCharsets.UTF_8));
        out.close();
        File target = folder.newFolder("unzipped");

        ZipUtils.unzip(zip.getPath(), target.getPath());

        assertEquals("render()", new String(Files.readAllBytes(new File(target, "app/index.js").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(folder.getRoot(), "outside.js").exists());
    }
}
