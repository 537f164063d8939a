/*
 * Sends an employee addition, as a JSON string, through EmployeeAddService; the single instance is
 * built lazily on first access to instances.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.EmployeeAddService
import doormanager.app.ideling.com.http.MyRetrofit

class EmployeeAddRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(EmployeeAddService::class.java)

    suspend fun addEmployeeInfo(jsonStr: String) = service.addEmployeeInfo(jsonStr)

    companion object {
        val instances by lazy { EmployeeAddRepository() }
    }
}
