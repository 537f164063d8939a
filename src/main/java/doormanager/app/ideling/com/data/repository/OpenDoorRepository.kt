/*
 * Keeps one lazily created repository for the networked door-open call. Its Retrofit client is
 * built with its own base URL constant, not the default client that the other repositories use.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.OpenDoorService
import doormanager.app.ideling.com.http.MyRetrofit
import doormanager.app.ideling.com.http.Api

class OpenDoorRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2(Api.NetworkOpenDoor_BASE_URL).create(OpenDoorService::class.java)

    suspend fun networkOpenDoor(pid: String, password: String) = service.networkOpenDoor(pid, password)

    companion object {
        val instances by lazy { OpenDoorRepository() }
    }
}
