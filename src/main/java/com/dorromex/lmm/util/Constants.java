/*
 * Holds shared keys: intent and broadcast extras for the file download service, and an enum of
 * location events that LocationHelper answers on EventBus.
 */
package com.dorromex.lmm.util;

public class Constants {

    /** Intent extra of the download service: the FileInfo to download (Serializable). */
    public static final String INTENT_MSG = "intent_msg";
    /** Download progress broadcast extras: the file's url, progress in percent (-1 = failed), file name. */
    public static final String DOWN_URL = "down_url";
    public static final String DOWN_PROGRESS = "down_progress";
    public static final String DOWN_FILENAME = "down_filename";

    /**
     * Location events on EventBus: ON_REQUEST asks for a fix (location permission granted),
     * ON_RESULT says a new position is available, ON_ERROR says there is none.
     */
    public enum LOCATION_REQUEST {
        ON_REQUEST,
        ON_RESULT,
        ON_ERROR
    }
}
