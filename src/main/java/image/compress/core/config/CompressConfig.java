/*
 * Both outputs go through decode(). An already set sourceBitmap is used as it is. Otherwise
 * readBounds() runs before outWidth and outHeight are read for the sample size, and the source
 * bytes or file are decoded with it. execute() encodes the decoded image into destinationFile.
 * getBitmap() encodes it into memory and decodes it again, and asBitmap() wraps getBitmap() in a
 * BaseTask for delivery on a worker thread. A decoded bitmap is recycled after encoding only when
 * it is not the caller's sourceBitmap.
 */
package image.compress.core.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import image.compress.BaseImageCompressor;
import image.compress.BaseTask;

/**
 * The compressing strategy: decodes the source, down-sampled when sampling is on, and encodes it
 * with the configured format and quality, to the destination file or to a bitmap.
 */
public class CompressConfig extends BaseImageCompressor {

    /**
     * Sampling halves the image only while its longer side stays at least this long.
     */
    private static final int MIN_SAMPLED_SIDE = 1280;

    public static CompressConfig create() {
        return new CompressConfig();
    }

    /**
     * A task that delivers the compressed image as a Bitmap instead of a file.
     */
    public BaseTask<Bitmap> asBitmap() {
        return new BaseTask<Bitmap>() {
            @Override
            public Bitmap execute() {
                Bitmap bitmap = getBitmap();
                if (bitmap == null) {
                    throw new IllegalStateException("The image could not be decoded.");
                }
                return bitmap;
            }

            @Override
            protected Bitmap getBitmap() {
                return CompressConfig.this.getBitmap();
            }
        };
    }

    /**
     * Writes the compressed image to the destination file and returns it.
     */
    @Override
    public File execute() throws IOException {
        // A missing source (no bitmap, bytes or file) and data BitmapFactory rejects both end
        // here, as an IOException thrown before the destination file is opened.
        Bitmap decoded = decode();
        if (decoded == null) {
            throw new IOException("The image could not be decoded.");
        }
        FileOutputStream out = new FileOutputStream(destinationFile);
        try {
            if (!decoded.compress(compressFormat, quality, out)) {
                throw new IOException("The image could not be encoded.");
            }
        } finally {
            // The finally block closes the stream and frees the temporary bitmap even when
            // encoding fails.
            out.close();
            // The caller's own bitmap is left alone: it is still the caller's to use and to
            // recycle.
            if (decoded != sourceBitmap) {
                decoded.recycle();
            }
        }
        return destinationFile;
    }

    /**
     * The image after encoding, decoded again, so it carries the loss of the chosen quality; null
     * when the source cannot be decoded.
     */
    @Override
    protected Bitmap getBitmap() {
        Bitmap decoded = decode();
        if (decoded == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        decoded.compress(compressFormat, quality, out);
        if (decoded != sourceBitmap) {
            decoded.recycle();
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private Bitmap decode() {
        if (sourceBitmap != null) {
            return sourceBitmap;
        }
        readBounds();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With sampling off, the image is decoded at full size.
        options.inSampleSize = sampleEnabled ? sampleSize(outWidth, outHeight) : 1;
        // Bytes win over a file when both are set.
        if (sourceBytes != null) {
            return BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.length, options);
        }
        if (sourceFile != null) {
            return BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
        }
        return null;
    }

    /**
     * Doubles the sample while the longer side divided by the next sample stays at least
     * MIN_SAMPLED_SIDE. For 4000x3000: 4000/2=2000 passes, and 4000/4=1000 fails, so the result is
     * 2. Any longer side under 2560 gives 1.
     */
    private static int sampleSize(int width, int height) {
        int longer = Math.max(width, height);
        int sample = 1;
        while (longer / (sample * 2) >= MIN_SAMPLED_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
