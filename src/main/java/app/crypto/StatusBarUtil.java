/*
 * Sets the status bar colour and switches the light-status-bar flag. The extra static methods all
 * forward to these two.
 */
package app.crypto;

import android.app.Activity;
import android.view.View;

/**
 * Status bar colour and icon colour. The callers use several names for these two operations.
 */
public final class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** true: dark icons on a light status bar. */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so that other system UI bits are kept. Only the
        // light-status-bar bit is set (light true) or cleared (light false).
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The aliases pass their argument straight through. setDarkMode(true) and setTextDark(true)
     * therefore give dark icons, the same as light true.
     */
    public static void setColor(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void setLightMode(Activity activity, boolean light) { setStatusBarLightMode(activity, light); }
    public static void setLightStatusMode(Activity activity, boolean light) { setStatusBarLightMode(activity, light); }
    public static void setLightStatusBar(Activity activity, boolean light) { setStatusBarLightMode(activity, light); }
    public static void setStatusBarMode(Activity activity, boolean light) { setStatusBarLightMode(activity, light); }
    public static void setDarkMode(Activity activity, boolean light) { setStatusBarLightMode(activity, light); }
    public static void setTextDark(Activity activity, boolean light) { setStatusBarLightMode(activity, light); }
}
