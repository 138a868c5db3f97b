/*
 * Checked exception for a failed image load, built either from a cause or from a message such as
 * the blocked case.
 */
package imaging;

public class ImageLoadException extends Exception {
    public ImageLoadException(Throwable throwable) {
        super(throwable);
    }

    public ImageLoadException(String str) {
        super(str);
    }
}
