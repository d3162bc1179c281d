/*
 * Defines the shared state and setup for image compression strategies, which a concrete subclass
 * extends to do the actual work. The source may be a bitmap, a file or a byte array, along with
 * quality, output format, sampling flag and destination file. The package-private setters are
 * filled in by CompressorBuilder.applyTo before the strategy runs. readBounds fills
 * outWidth/outHeight from whichever source is present, and toTask wraps the strategy in a
 * CompressTask.
 */
package image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;

import image.compress.config.format.FormatDefaults;
import image.compress.task.CompressTask;

/**
 * 基于策略模式，所有操作图片需要继承该类
 */
public abstract class BaseImageCompressor extends BaseTask<File> implements Handler.Callback {

    /**
     * Only one of sourceBitmap, sourceBytes and sourceFile is expected to drive a run; readBounds
     * checks them in that order.
     */
    protected Bitmap sourceBitmap;

    protected File sourceFile;
    protected byte[] sourceBytes;

    /**
     * Source dimensions written by readBounds; they stay 0 until it is called.
     */
    protected int outWidth;
    protected int outHeight;

    protected File destinationFile;
    /**
     * Passed as a 0-100 quality value, with no range check here.
     */
    protected int quality = 75;
    protected Bitmap.CompressFormat compressFormat = FormatDefaults.DEFAULT_FORMAT;
    protected boolean sampleEnabled = true;

    /**
     * Each call builds a new CompressTask that holds this same strategy instance, so state set on
     * the strategy is shared by every task made from it.
     */
    public CompressTask toTask() {
        CompressTask task = new CompressTask();
        task.setStrategy(this);
        return task;
    }

    void setQuality(int mQuality) {
        this.quality = mQuality;
    }

    void setCompressFormat(Bitmap.CompressFormat mCompressFormat) {
        this.compressFormat = mCompressFormat;
    }

    void setSourceBitmap(Bitmap mSourceBitmap) {
        this.sourceBitmap = mSourceBitmap;
    }

    void setSourceFile(File mSourceFile) {
        this.sourceFile = mSourceFile;
    }

    void setSampleEnabled(boolean mSampleEnabled) {
        this.sampleEnabled = mSampleEnabled;
    }

    void setSourceBytes(byte[] mSourceBytes) {
        this.sourceBytes = mSourceBytes;
    }

    /**
     * 读取图片的宽高
     */
    protected void readBounds() {
        // Takes size from a decoded bitmap when present, else from the bytes, else from the file
        // path.
        int width, height;

        if (sourceBitmap != null) {
            width = sourceBitmap.getWidth();
            height = sourceBitmap.getHeight();
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the header and allocates no pixels, so
            // options.outWidth/outHeight carry the size while the decode returns null.
            options.inJustDecodeBounds = true;
            // A sample size of 1 makes the reported bounds the full, unscaled size.
            options.inSampleSize = 1;

            if (sourceBytes != null) {
                BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.length, options);
            } else if (sourceFile != null) {
                BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
            }

            // If neither bytes nor file is set, the options are untouched and the default size
            // values are copied out; on a decode error BitmapFactory reports -1.
            width = options.outWidth;
            height = options.outHeight;
        }

        outWidth = width;
        outHeight = height;
    }

    void setDestinationFile(File mDestinationFile) {
        this.destinationFile = mDestinationFile;
    }

    /**
     * Subclasses that need a bitmap must override this, because the base version always throws.
     */
    @Override
    protected Bitmap getBitmap() {
        throw new IllegalStateException("This #getBitmap() method is not implemented by your strategy.");
    }
}
