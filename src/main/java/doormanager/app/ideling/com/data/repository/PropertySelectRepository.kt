/*
 * Keeps one lazily created repository for the city and area pickers. Both calls forward a JSON
 * string to one Retrofit service, built on first use, and return its wrapped lists.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.PropertySelectService
import doormanager.app.ideling.com.http.MyRetrofit

class PropertySelectRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(PropertySelectService::class.java)

    suspend fun getAreaListFromCity(jsonStr: String) = service.getAreaListFromCity(jsonStr)
    suspend fun getCityList(jsonStr: String) = service.getCityList(jsonStr)

    companion object {
        val instances by lazy { PropertySelectRepository() }
    }
}
