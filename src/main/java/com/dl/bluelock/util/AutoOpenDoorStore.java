/*
 * Stores one string in app-private SharedPreferences. The preferences file is named by the package
 * name followed by prefsSuffix. The getter and the setter build the same name and key, so they
 * always touch the same entry.
 */
package com.dl.bluelock.util;

import android.content.Context;

public class AutoOpenDoorStore {

    public static final String prefsSuffix = "dl_bluelock";

    public static final String autoOpenDoorKeyName = "AutoOpenDoorKey";

    /**
     * 读取保存的自动开门key
     *
     * @return 保存的值，没有时为空串
     */
    public static String getAutoOpenDoorKey(Context context) {
        // Going through the application context gives the same app-wide preferences whichever
        // Context the caller passed. When the key is missing, the default is returned.
        String prefsName = context.getPackageName() + prefsSuffix;
        return
                context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).
                        getString(autoOpenDoorKeyName, "");
    }

    /**
     * 保存自动开门key
     *
     * @param openDoorKey 要保存的值
     */
    public static void setAutoOpenDoorKey(Context context, String openDoorKey) {
        String prefsName = context.getPackageName() + prefsSuffix;
        // commit() writes synchronously, so a later read already sees the new value.
        context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit().putString(autoOpenDoorKeyName, openDoorKey).commit();
    }
}
