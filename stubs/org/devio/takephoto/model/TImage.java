/* Stand-in for TakePhoto (org.devio.takephoto), which Maven Central does not serve: only the members
 * this app calls, written from its callers. */
package org.devio.takephoto.model;

/**
 * One taken picture: the copy in the app's cache and, when compression is on, the compressed file.
 */
public class TImage {

    private String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /**
     * Null unless compression was enabled and succeeded.
     */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
