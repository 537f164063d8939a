/*
 * Holds process-wide settings as companion properties backed by SpDelegate or AesSpDelegate, so
 * every read and write goes through the delegate. SpDelegate properties carry a default for an
 * unset key. token, userInfo, service and authstringkey use AesSpDelegate, which takes only a key.
 */
package doormanager.app.ideling.com.data

import android.content.Context

class SpConstant {
    companion object {
        const val TAG = "SpConstant"
        /**
         * Must be assigned before anything reads it, including InjectorUtils' database and
         * OpenDoorRecord's default version. Reading it unset throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context
        var userId: Int by SpDelegate("userId", 0)
        var token: String by AesSpDelegate("token")
        var userInfo: String by AesSpDelegate("userInfo")
        var service: String by AesSpDelegate("service")
        var authstringkey: String by AesSpDelegate("authstringkey")
        var downurl: String by SpDelegate("downurl", "")
        var introduce: String by SpDelegate("introduce", "")
        var lastUserPhone: String by SpDelegate("lastUserPhone", "")
        var defaultPropertyId: Int by SpDelegate("defaultPropertyId", 0)
        var defaultPropertyInfo: String by SpDelegate("defaultPropertyInfo", "")
        var propertyInfos: String by SpDelegate("propertyInfos", "")
        var keyInfos: String by SpDelegate("keyInfos", "")
        var privacyConfig: Boolean by SpDelegate("privacyConfig", false)
        var autoOpenDoor: Boolean by SpDelegate("autoOpenDoor", false)
        var checkUpdateTime: Long by SpDelegate("checkUpdateTime", 0L)
        /**
         * The only nullable property; UpdateVersionViewModel applies !! to it, so it must be
         * non-null when a download starts.
         */
        var downAppUrl: String? by SpDelegate<String?>("downAppUrl", "")
        var destFileDir: String by SpDelegate("destFileDir", "")
        var destFileName: String by SpDelegate("destFileName", "")
        var apkLocalPath: String by SpDelegate("apkLocalPath", "")
        var maxOpenDoorTime: Int by SpDelegate("maxOpenDoorTime", 0)
        var maxOpenDoorCount: Int by SpDelegate("maxOpenDoorCount", 0)
        var lastUpadateTime: Long by SpDelegate("lastUpadateTime", 0L)
        var offlineOpenDoorCount: Int by SpDelegate("offlineOpenDoorCount", 0)
    }
}
