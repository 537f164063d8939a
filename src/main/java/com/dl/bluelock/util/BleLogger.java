/*
 * Wraps android.util.Log so that each level writes only while the static DEBUG flag is true. The
 * flag starts false, which makes every call a no-op; log and debug both go to Log.d.
 */
package com.dl.bluelock.util;

import android.util.Log;

/**
 * log封装,用于调Bug
 */
public class BleLogger {
    /**
     * Public and mutable, so any caller can switch logging on or off for the whole process at run
     * time.
     */
    public static boolean DEBUG = false;


    public static void error(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}
