/*
 * Stand-in for the QR generator library's QRGContents (not served by any registry reached here):
 * only the constants QR_Code_F uses.
 */
package androidmads.library.qrgenearator;

public final class QRGContents {

    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }

    public static final class ImageType {
        public static final int IMAGE_JPEG = 1;
    }
}
