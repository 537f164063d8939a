/*
 * Declares a Retrofit form post that sends the query JSON in jsonStr and receives the applied
 * properties as a PropertyInfo list.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.bean.PropertyInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PropertyApplyRecordService {
    @FormUrlEncoded
    @POST(Api.ApplyPropertyRecord)
    suspend fun requestApplyRecord(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<PropertyInfo>>
}
