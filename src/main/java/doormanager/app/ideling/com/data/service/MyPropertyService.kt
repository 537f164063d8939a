/*
 * Declares the Retrofit calls for the property screen, all form posts using jsonStr. They fetch
 * the property list from the same endpoint as login, the keys as the lock library's KeyInfo, and
 * set the default property, which also replies with a property list.
 */
package doormanager.app.ideling.com.data.service

import com.dl.bluelock.bean.KeyInfo
import doormanager.app.ideling.com.bean.PropertyInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MyPropertyService {
    @FormUrlEncoded
    @POST(Api.MYProperty)
    suspend fun getMyProperty(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<PropertyInfo>>
    @FormUrlEncoded
    @POST(Api.KeyInfos)
    suspend fun getKeyInfos(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<KeyInfo>>
    @FormUrlEncoded
    @POST(Api.DefaultedProperty)
    suspend fun setDefaultProperty(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<PropertyInfo>>
}
