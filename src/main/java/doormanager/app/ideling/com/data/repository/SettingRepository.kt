/*
 * Keeps one lazily created repository whose logout call forwards JSON to the Logout endpoint
 * service and returns the wrapped reply.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.SettingService
import doormanager.app.ideling.com.http.MyRetrofit

class SettingRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(SettingService::class.java)

    suspend fun logout(jsonStr: String) = service.logout(jsonStr)

    companion object {
        val instances by lazy { SettingRepository() }
    }
}
