/*
 * Extracts each entry of a zip file into a target directory, streaming it through a 1 KB buffer.
 * Entries that would resolve outside the target are skipped, directory entries become directories,
 * and missing parent folders are created before each file is written.
 */
package com.talleza.utilslibrary.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 压缩解压文件
 */

public class ZipUtils {
    public static void unzip(String zipFilePath, String targetPath) throws Exception {//解压zip
        int size;
        int BUFFER = 1024;
        String strEntry; // 保存每个zip的条目名称

        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath));
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            strEntry = entry.getName();

            // 跳过会解压到目标目录之外的条目
            if (!new File(targetPath + File.separator + strEntry).getCanonicalPath()
                    .startsWith(new File(targetPath).getCanonicalPath() + File.separator)) {
                // For example, an entry named "../x.txt" resolves above the target, fails the
                // prefix test and is skipped. The separator in the prefix also stops a sibling
                // folder such as "target2" from matching "target".
                continue;
            }
            
            if(entry.isDirectory()){
            	// Directory entry names end in "/", which is removed here, so "img/" becomes
            	// "img".
            	strEntry = strEntry.substring(0, strEntry.length() - 1);
            	File newDirectory = new File(targetPath + File.separator + strEntry);
                newDirectory.mkdirs();
                continue;
            }

            Log.e("ZIP", targetPath + File.separator + strEntry);
            File newFile = new File(targetPath + File.separator + strEntry);
            if (!newFile.exists()) {

                Log.e("ZIP", "Create the file:" + targetPath + File.separator + strEntry);
                // Parent folders are created because a file entry may come before, or without, an
                // entry for its directory.
                newFile.getParentFile().mkdirs();
                newFile.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(newFile);
            byte data[] = new byte[BUFFER];
            // read returns -1 at the end of the current entry, not the whole archive, so each pass
            // writes exactly one file.
            while ((size = zis.read(data)) != -1) {
                fos.write(data, 0, size);
                fos.flush();
            }
            fos.close();
        }
        zis.close();
    }
}
