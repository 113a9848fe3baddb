/*
 * Holds the one int the upload reply carries, the stored file's id, so later requests can refer to
 * the file.
 */
package com.dorromex.lmm.ui.dw.bean;

/**
 * Result of an image upload: the id under which the server stored the file.
 */
public class ImageBean {
    private int fid;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
