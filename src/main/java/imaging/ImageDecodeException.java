/*
 * Checked exception that wraps whatever ImageProcessor.decode caught while decoding, scaling or
 * rounding.
 */
package imaging;

public class ImageDecodeException extends Exception {
    public ImageDecodeException(Throwable throwable) {
        super(throwable);
    }
}
