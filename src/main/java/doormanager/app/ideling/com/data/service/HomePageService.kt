/*
 * Declares a Retrofit form post that uploads a batch of door-open records as JSON in the field
 * jsonStr, with an untyped reply.
 */
package doormanager.app.ideling.com.data.service


import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HomePageService {
    @FormUrlEncoded
    @POST(Api.UploadLogList)
    suspend fun uploadOpenDoorRecordList(@Field("jsonStr") jsonStr: String): BaseResponse<Any>
}
