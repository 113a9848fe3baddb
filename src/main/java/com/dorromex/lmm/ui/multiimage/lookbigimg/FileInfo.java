/*
 * Describes one download job: an id, a source URL or files-host path, and the file name to save
 * under. It travels to the download service as a Serializable intent extra under
 * Constants.INTENT_MSG.
 */
package com.dorromex.lmm.ui.multiimage.lookbigimg;

import java.io.Serializable;

/**
 * A file to download: where it comes from (absolute URL or a path on the files host) and the name
 * to save it under. Serializable because it reaches the download service as an intent extra.
 */
public class FileInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form matching this class when fields are added
     * or reordered.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String url;
    private String fileName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        // Prints every field, which helps when logging a download job.
        return "FileInfo{id=" + id + ", url='" + url + "', fileName='" + fileName + "'}";
    }
}
