/*
 * Holds the JPEG compress format as a constant; the private constructor blocks instances.
 */
package image.compress.config.format;

import android.graphics.Bitmap;

/**
 * Output format used unless another is set.
 */
public final class FormatDefaults {

    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG;

    private FormatDefaults() {
    }
}
