/* Stand-in for TakePhoto (org.devio.takephoto), which Maven Central does not serve: only the members
 * this app calls, written from its callers. */
package org.devio.takephoto.model;

public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
