/*
 * Keeps one lazily created repository that forwards the apply-record query JSON to its Retrofit
 * service. It returns the wrapped property list unchanged.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.PropertyApplyRecordService
import doormanager.app.ideling.com.http.MyRetrofit

class PropertyApplyRecordRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(PropertyApplyRecordService::class.java)

    suspend fun requestApplyRecord(jsonStr: String) = service.requestApplyRecord(jsonStr)

    companion object {
        val instances by lazy { PropertyApplyRecordRepository() }
    }
}
