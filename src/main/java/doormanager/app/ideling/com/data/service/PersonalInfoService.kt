/*
 * Declares the Retrofit calls for the profile. The avatar upload is multipart, with the JSON as
 * part jsonStr beside the file part, and returns a string. The info update is a form post in
 * jsonStr that returns the updated UserInfo.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.bean.UserInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.Part
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PersonalInfoService {
    @Multipart
    @POST(Api.UpdateUserImg)
    suspend fun updateUserImg(@Part("jsonStr") jsonStr: RequestBody, @Part file: MultipartBody.Part): BaseResponse<String>
    @FormUrlEncoded
    @POST(Api.UpdateUserInfo)
    suspend fun updateUserInfo(@Field("jsonStr") jsonStr: String): BaseResponse<UserInfo>
}
