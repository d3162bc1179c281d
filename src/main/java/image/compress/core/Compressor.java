/*
 * A static entry point that only forwards the context and source file to CompressorBuilder.of; the
 * class cannot be instantiated.
 */
package image.compress.core;

import android.content.Context;

import java.io.File;

import image.compress.CompressorBuilder;

/**
 * Entry point: Compressor.of(context, file) starts the settings of one compression.
 */
public final class Compressor {

    private Compressor() {
    }

    public static CompressorBuilder of(Context context, File source) {
        return CompressorBuilder.of(context, source);
    }
}
