/* Stand-in for ImageSelector (not served; the app's fork): image helpers. Written from the
 * callers. */
package com.donkingliang.imageselector.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * A copy of bitmap in the given config, scaled to width x height (0 keeps that side) and, for
     * a quality under 100, passed once through JPEG at that quality.
     */
    public static Bitmap switchBitmapConfig(Bitmap bitmap, int width, int height, int quality, Bitmap.Config config) {
        int w = width > 0 ? width : bitmap.getWidth();
        int h = height > 0 ? height : bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, config);
        new Canvas(result).drawBitmap(bitmap, null, new Rect(0, 0, w, h), null);
        if (quality < 100) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, Math.max(0, quality), out);
            byte[] jpeg = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
            if (decoded != null) {
                result = decoded;
            }
        }
        return result;
    }
}
