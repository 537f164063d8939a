/*
 * Reads the device's ANDROID_ID through the app context, or an empty string when the system
 * returns null.
 */
package utils

import android.provider.Settings
import doormanager.app.ideling.com.base.DLApplication

object DeviceInfo {
    /** The device's ANDROID_ID, stored with each open-door record. */
    fun deviceId(): String = Settings.Secure.getString(DLApplication.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
