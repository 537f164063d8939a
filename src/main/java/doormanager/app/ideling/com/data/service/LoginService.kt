/*
 * Declares the Retrofit calls for the sign-in flow, all form posts with JSON in jsonStr. They
 * cover an SMS code request whose body is a string, login returning UserInfo, the user system
 * query and the property list. The MYProperty, UserSystem and Login endpoints are the same ones
 * StartPageService declares.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.bean.PropertyInfo
import doormanager.app.ideling.com.bean.SystemInfo
import doormanager.app.ideling.com.bean.UserInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {
    @FormUrlEncoded
    @POST(Api.MYProperty)
    suspend fun getMyProperty(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<PropertyInfo>>
    @FormUrlEncoded
    @POST(Api.SMSCode)
    suspend fun getSMSCode(@Field("jsonStr") jsonStr: String): BaseResponse<String>
    @FormUrlEncoded
    @POST(Api.UserSystem)
    suspend fun getUserSystem(@Field("jsonStr") jsonStr: String): BaseResponse<SystemInfo>
    @FormUrlEncoded
    @POST(Api.Login)
    suspend fun login(@Field("jsonStr") jsonStr: String): BaseResponse<UserInfo>
}
