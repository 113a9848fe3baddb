/*
 * Holds a single int cid, fixed by the constructor and read-only afterward.
 */
package com.dorromex.lmm.event;

public class GoClassifyEvent {
    private int cid;

    public GoClassifyEvent(int cid) {
        this.cid = cid;
    }

    public int getCid() {
        return cid;
    }
}
