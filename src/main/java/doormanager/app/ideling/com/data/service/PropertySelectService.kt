/*
 * Declares the Retrofit calls for the property picker, both form posts using jsonStr. One returns
 * the city list and the other the areas of a city, each as a list inside BaseResponse.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.bean.AreaInfo
import doormanager.app.ideling.com.bean.CityInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PropertySelectService {
    @FormUrlEncoded
    @POST(Api.AreaListFromCity)
    suspend fun getAreaListFromCity(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<AreaInfo>>
    @FormUrlEncoded
    @POST(Api.CityList)
    suspend fun getCityList(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<CityInfo>>
}
