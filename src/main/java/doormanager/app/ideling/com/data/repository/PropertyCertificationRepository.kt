/*
 * Keeps one lazily created repository that passes the property application JSON to its Retrofit
 * service. The service is built when the instance is first used, and the reply comes back
 * unchanged.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.PropertyCertificationService
import doormanager.app.ideling.com.http.MyRetrofit

class PropertyCertificationRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(PropertyCertificationService::class.java)

    suspend fun applyProperty(jsonStr: String) = service.applyProperty(jsonStr)

    companion object {
        val instances by lazy { PropertyCertificationRepository() }
    }
}
