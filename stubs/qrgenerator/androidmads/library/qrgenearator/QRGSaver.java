/*
 * Stand-in for the QR generator library's QRGSaver (not served by any registry reached here):
 * writes a bitmap as a JPEG file.
 */
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRGSaver {

    /** Writes saveLocation + imageName + ".jpg", creating the folder; false when nothing was written. */
    public boolean save(String saveLocation, String imageName, Bitmap bitmap, int imageFormat) {
        if (bitmap == null) {
            return false;
        }
        new File(saveLocation).mkdirs();
        try (FileOutputStream out = new FileOutputStream(saveLocation + imageName + ".jpg")) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
