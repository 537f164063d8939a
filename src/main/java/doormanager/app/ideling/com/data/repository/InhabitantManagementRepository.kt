/*
 * Lists and authorizes inhabitants through InhabitantManagementService, passing the JSON string on
 * unchanged. The one lazy instance is shared by all four inhabitant list factories in
 * InjectorUtils.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.InhabitantManagementService
import doormanager.app.ideling.com.http.MyRetrofit

class InhabitantManagementRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(InhabitantManagementService::class.java)

    suspend fun requestInhabitantInfoList(jsonStr: String) = service.requestInhabitantInfoList(jsonStr)
    suspend fun authInhabitantInfo(jsonStr: String) = service.authInhabitantInfo(jsonStr)

    companion object {
        val instances by lazy { InhabitantManagementRepository() }
    }
}
