/*
 * Collects compression settings and copies them onto a BaseImageCompressor subclass, returning
 * that same strategy. The static of factory is the only way to create a builder, and it takes a
 * file source, so the bitmap and byte sources stay null. applyTo also gives each strategy a fresh
 * destination file in a cache directory. That directory is found lazily the first time and then
 * reused by the same builder.
 */
package image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;

import image.compress.callback.CompressCallback;
import image.compress.config.format.FormatDefaults;
import image.compress.naming.FileNameGenerator;
import image.compress.naming.FileNameGenerators;
import image.compress.util.StorageUtils;

/**
 * Builder that collects the compressing settings and applies them to a strategy.
 */
public final class CompressorBuilder {

    /**
     * The context is needed only to find the default cache directory.
     */
    private Context context;
    private File sourceFile;
    private Bitmap sourceBitmap;
    private byte[] sourceBytes;

    private String cacheDir;
    /**
     * Defaults to the library's standard generator; a new name is drawn for every destination
     * file.
     */
    private FileNameGenerator fileNameGenerator;
    private int quality = 75;
    private Bitmap.CompressFormat format = FormatDefaults.DEFAULT_FORMAT;
    private boolean sampleEnabled = true;
    private CompressCallback callback;

    private CompressorBuilder(Context ctx, File sourceFile, Bitmap sourceBitmap, byte[] sourceBytes) {
        this.context = ctx;
        this.sourceFile = sourceFile;
        this.sourceBitmap = sourceBitmap;
        this.sourceBytes = sourceBytes;
        this.fileNameGenerator = FileNameGenerators.defaultGenerator();
    }

    public static CompressorBuilder of(Context ctx, File mSource) {
        return new CompressorBuilder(ctx, mSource, null, null);
    }

    private File resolveCacheFile() {
        // Runs only while no directory has been resolved, so the storage lookup happens once per
        // builder; afterwards the stored absolute path is reused.
        if (TextUtils.isEmpty(cacheDir)) {
            File cs = StorageUtils.getCacheDirectory(context, "compressor");
            if (cs == null) {
                throw new IllegalStateException("Cache directory is null, check your storage permission and try again.");
            }
            cacheDir = cs.getAbsolutePath();
        }
        // Joins the directory and the generated name, e.g. "/cache/compressor" + "/" + "img.jpg";
        // the file is not created here.
        return new File(cacheDir + File.separator + fileNameGenerator.generate());
    }

    /**
     * Apply this configuration for a strategy.
     *
     * @param mStrategy the strategy which will be cooperated.
     * @param <T>       inherit of BaseImageCompressor.
     * @return the same as the object you passed in.
     */
    public <T extends BaseImageCompressor> T applyTo(T mStrategy) {
        // Every setting is overwritten, so the null sources clear any earlier values on a reused
        // strategy.
        mStrategy.setSourceFile(sourceFile);
        mStrategy.setSourceBitmap(sourceBitmap);
        mStrategy.setSourceBytes(sourceBytes);
        mStrategy.setCompressFormat(format);
        mStrategy.setQuality(quality);
        mStrategy.setSampleEnabled(sampleEnabled);
        // Resolving the destination here may throw IllegalStateException when no cache directory
        // is available, after the earlier settings have already been applied.
        mStrategy.setDestinationFile(resolveCacheFile());
        mStrategy.setCallback(callback);
        return mStrategy;
    }

    /**
     * Sets compressed image quality
     *
     * @param quality 0-100
     * @return self-instance
     */
    public CompressorBuilder setQuality(int quality) {
        // The value is stored as given; nothing here checks the 0-100 range.
        this.quality = quality;
        return this;
    }


}
