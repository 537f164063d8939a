/*
 * Uploads a list of open-door records, as a JSON string, through HomePageService; one lazily built
 * instance serves every caller.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.HomePageService
import doormanager.app.ideling.com.http.MyRetrofit

class HomePageRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(HomePageService::class.java)

    suspend fun uploadOpenDoorRecordList(jsonStr: String) = service.uploadOpenDoorRecordList(jsonStr)

    companion object {
        val instances by lazy { HomePageRepository() }
    }
}
