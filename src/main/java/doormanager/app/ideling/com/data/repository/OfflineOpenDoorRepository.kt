/*
 * Keeps one instance of this repository for the whole process, created on first use. It sends the
 * offline door-open JSON to a Retrofit service, which is built once from the shared client.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.OfflineOpenDoorService
import doormanager.app.ideling.com.http.MyRetrofit

class OfflineOpenDoorRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(OfflineOpenDoorService::class.java)

    suspend fun updateOfflineOpen(jsonStr: String) = service.updateOfflineOpen(jsonStr)

    companion object {
        val instances by lazy { OfflineOpenDoorRepository() }
    }
}
