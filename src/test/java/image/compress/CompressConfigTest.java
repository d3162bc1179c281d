/*
 * Writes a 3000×1500 PNG to the app's cache directory under Robolectric, then runs it through
 * Compressor with quality 50 and the default CompressConfig. The expected 1500×750 output shows
 * the image was halved exactly once. Halving again would bring the long side to 750, below 1280.
 */
package image.compress;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talleza.utilslibrary.BaseApp;

import image.compress.core.Compressor;
import image.compress.core.config.CompressConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class CompressConfigTest {

    @Test
    public void aLargePhotoIsHalvedWhileItsLongSideStaysAtLeast1280() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        File compressed = Compressor.of(RuntimeEnvironment.getApplication(), photo).setQuality(50)
                .applyTo(CompressConfig.create()).execute();

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels, so only the output's size is read.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed.getPath(), bounds);
        assertEquals(1500, bounds.outWidth);
        assertEquals(750, bounds.outHeight);
    }
}
