/*
 * Declares two Retrofit form posts, each carrying the JSON in one jsonStr field. Logout goes to
 * the Cancel endpoint, and the SMS code request goes to the LogoutCode endpoint.
 */
package doormanager.app.ideling.com.data.service


import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AccountService {
    @FormUrlEncoded
    @POST(Api.Cancel)
    suspend fun logout(@Field("jsonStr") jsonStr: String): BaseResponse<Any>
    @FormUrlEncoded
    @POST(Api.LogoutCode)
    suspend fun getSMSCode(@Field("jsonStr") jsonStr: String): BaseResponse<Any>
}
