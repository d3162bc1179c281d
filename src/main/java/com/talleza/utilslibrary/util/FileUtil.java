/*
 * Helpers for app file storage on Android: resolving a cache directory, saving bitmaps and text
 * into it, reading files back as text or bytes, copying and deleting files, and deriving a device
 * identifier. getCacheDirPath prefers the app's external cache and falls back to the internal one.
 * getCacheSubDirPath appends a subdirectory to it, and saveBitmapAndNotify and writeStringToFile
 * build their target paths from that. Several methods report failure by printing the stack trace
 * and returning null or an empty string, while copyFile and readFileBytes throw instead.
 */
package com.talleza.utilslibrary.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class FileUtil {
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getCacheDirPath(Context context) {
        String cachePath;
        // The external cache is used only when storage is mounted and the directory exists or can
        // be created; every other case uses the internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null && (externalCacheDir.exists() || externalCacheDir.mkdirs())) {
                cachePath = externalCacheDir.getAbsolutePath();
            } else {
                cachePath = context.getCacheDir().getAbsolutePath();
            }
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cachePath;
    }

    public static String getCacheSubDirPath(Context context, String subPath) {
        // Example: with a cache directory of /data/cache and subPath "img", the result is
        // "/data/cache/img/". The trailing separator lets a file name be appended directly.
        return getCacheDirPath(context) + File.separator + subPath + File.separator;
    }

    public static String saveBitmap(Context context, String dirPath, Bitmap bitmap, String fileName, Bitmap.CompressFormat compressFormat) {
        return saveBitmapAndNotify(context, dirPath, bitmap, fileName, compressFormat, true);
    }

    public static String saveBitmapAndNotify(Context context, String dirPath, Bitmap bitmap, String fileName, Bitmap.CompressFormat compressFormat, boolean notify) {
        String postfix;
        // JPEG maps to ".jpg" and PNG to ".png"; any other format, such as WEBP, also gets ".jpg".
        if (Bitmap.CompressFormat.JPEG == compressFormat) {
            postfix = ".jpg";
        } else {
            postfix = Bitmap.CompressFormat.PNG == compressFormat ? ".png" : ".jpg";
        }

        // An empty name is replaced by a random UUID, so repeated saves without a name do not
        // overwrite each other.
        if (fileName.isEmpty()) {
            fileName = randomUuid();
        }

        try {
            String storePath = getCacheSubDirPath(context, dirPath) + fileName + postfix;

            File file = new File(storePath);
            // Parent directories are created first because the cache subdirectory may not exist
            // yet.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream output = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality; PNG ignores it.
            bitmap.compress(compressFormat, 100, output);
            output.flush();
            output.close();

            if (notify) {
                // insertImage stores a separate copy of the bitmap in the shared media store; the
                // file written above is not affected.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, fileName);
            }

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * When isAbslote is true, filePath is the directory itself; otherwise it names a subdirectory
     * of the cache directory. The file is appended to or truncated according to append. Returns
     * the file's absolute path, or an empty string if writing failed.
     */
    public static String writeStringToFile(Context context, String filePath, String fileName, String content, boolean isAbslote, boolean append) {
        java.io.BufferedWriter bufferedWriter = null;
        java.io.FileWriter writer = null;
        String path = "";
        try {
            File f;
            if (isAbslote) {
                f = new File(filePath);
            } else {
                f = new File(getCacheSubDirPath(context, filePath));
            }

            if (!f.exists()) {
                f.mkdirs();
            }
            File file = new File(f, fileName);
            writer = new java.io.FileWriter(file, append);
            bufferedWriter = new java.io.BufferedWriter(writer);
            bufferedWriter.write(content);
            path = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedWriter flushes its buffered content to the file before the
                // FileWriter under it is closed.
                bufferedWriter.close();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    public static String readFileToString(String absAddress) {
        BufferedReader reader = null;

        String data = null;

        try {
            // Decodes as UTF-8 and joins lines without their line breaks, so a file holding "a"
            // and "b" on two lines reads back as "ab". Returns null when the file cannot be opened
            // or read.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(absAddress), "utf-8"));
            StringBuffer buffer = new StringBuffer();
            String strLine;
            while ((strLine = reader.readLine()) != null) {
                buffer.append(strLine);
            }
            data = new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static boolean deleteFile(String dir, String name) {
        File file = new File(dir + "/" + name);
        // Returns false for a missing path or a directory, as well as for a failed delete.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static String getDeviceUuid(Context context) {
        // Locking on the passed Context serializes concurrent calls made with the same Context
        // object.
        synchronized (context) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            try {
                UUID uuid;
                // android_id 为已知的异常值时改用 DeviceId
                if (!"9774d56d682e549c".equals(id)) {
                    // nameUUIDFromBytes gives a name-based UUID, so the same id always yields the
                    // same string.
                    uuid = UUID.nameUUIDFromBytes(id.getBytes("utf8"));
                } else {
                    // Without READ_PHONE_STATE the fallback cannot run, and null is returned.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        return null;
                    }
                    final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    if (deviceId != null) {
                        uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                    } else {
                        // With no device id a random UUID is used, which differs on every call.
                        uuid = UUID.randomUUID();
                    }
                }
                return uuid.toString();
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void copyFile(String srcFile, String dstFile) throws Exception {
        // The destination is created or truncated, then filled byte for byte in chunks of up to
        // 512 bytes.
        FileInputStream in = new FileInputStream(new File(srcFile));
        FileOutputStream out = new FileOutputStream(new File(dstFile));
        byte[] buffer = new byte[512];
        System.out.println("复制文件：\n源路径：" + srcFile + "\n目标路径：" + dstFile);
        int length;
        //read(byte[] b)每次最多读取数length个字节到字节数组
        while ((length = in.read(buffer)) != -1) {
            //public void write(byte[] b, int off, int len)，这里方法从数组b中下标0开始，向输出流写入len个字节
            out.write(buffer, 0, length);
        }
        //清空缓存
        out.flush();
        in.close();
        out.close();
        System.out.println("复制完成");
    }

    /**
     * 将指定文件中的内容读取为byte[]
     *
     * @param filePath 指定的文件路径
     * @return byte[] 文件内容
     * @throws IOException 文件未能完整读取时
     */
    public static byte[] readFileBytes(String filePath) throws IOException {
        File dataFile = new File(filePath);
        // File.length() is 0 for a missing file; opening the stream below then throws
        // FileNotFoundException.
        Long fileLen = dataFile.length();
        // A byte array is indexed by int, so a longer file cannot fit, and null is returned.
        if (fileLen > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        FileInputStream fis = new FileInputStream(dataFile);
        byte[] buff = new byte[fileLen.intValue()];
        int offset = 0;
        int bytesReadLen;
        // read may return fewer bytes than asked for, so the loop runs until the buffer is full or
        // read returns -1 at end of file.
        while (offset < buff.length
                && (bytesReadLen = fis.read(buff, offset, buff.length - offset)) >= 0) {
            offset += bytesReadLen;
        }
        // Getting fewer bytes than the length measured earlier, for example when the file shrank
        // during reading, is reported as an IOException.
        if (offset != buff.length) {
            throw new IOException("Could not completely read file " + dataFile.getName());
        }
        fis.close();
        return buff;
    }
}
