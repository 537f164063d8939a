/*
 * Keeps one lazily created repository that sends the key-list request JSON through its Retrofit
 * service. It returns the wrapped list of keys as received.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.PropertyKeyListService
import doormanager.app.ideling.com.http.MyRetrofit

class PropertyKeyListRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(PropertyKeyListService::class.java)

    suspend fun getMyKeyList(jsonStr: String) = service.getMyKeyList(jsonStr)

    companion object {
        val instances by lazy { PropertyKeyListRepository() }
    }
}
