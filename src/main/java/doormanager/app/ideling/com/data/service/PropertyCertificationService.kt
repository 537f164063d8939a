/*
 * Declares a Retrofit form post that sends a property application as JSON in jsonStr and receives
 * an untyped body.
 */
package doormanager.app.ideling.com.data.service


import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PropertyCertificationService {
    @FormUrlEncoded
    @POST(Api.ApplyProperty)
    suspend fun applyProperty(@Field("jsonStr") jsonStr: String): BaseResponse<Any>
}
