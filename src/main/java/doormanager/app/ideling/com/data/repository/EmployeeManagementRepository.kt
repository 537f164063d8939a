/*
 * Lists and authorizes employees through EmployeeManagementService, passing each JSON string on
 * unchanged. instances is created once, on first access, and shared by the four employee factories
 * in InjectorUtils.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.EmployeeManagementService
import doormanager.app.ideling.com.http.MyRetrofit

class EmployeeManagementRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(EmployeeManagementService::class.java)

    suspend fun requestEmployeeInfoList(jsonStr: String) = service.requestEmployeeInfoList(jsonStr)
    suspend fun authEmployeeInfo(jsonStr: String) = service.authEmployeeInfo(jsonStr)

    companion object {
        val instances by lazy { EmployeeManagementRepository() }
    }
}
