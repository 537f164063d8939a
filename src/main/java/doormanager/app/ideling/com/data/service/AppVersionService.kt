/*
 * Declares the Retrofit calls for the version check, a form post with a jsonStr field, and for the
 * package download.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.bean.VersionInfo
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppVersionService {
    @FormUrlEncoded
    @POST(Api.DLVersion)
    suspend fun checkDLAppVersion(@Field("jsonStr") jsonStr: String): BaseResponse<VersionInfo>
    @Streaming
    @GET
    suspend fun downApkFile(@Url fileUrl: String): ResponseBody
}
