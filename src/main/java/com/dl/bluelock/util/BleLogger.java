package com.dl.bluelock.util;

import android.util.Log;

/**
 * log封装,用于调Bug
 */
public class OpenDoorLogUtils {
    public static boolean DEBUGLOG = false;


    public static void e(String tag, String msg) {
        if (DEBUGLOG) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUGLOG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUGLOG) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUGLOG) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUGLOG) {
            Log.w(tag, msg);
        }
    }
}
