/*
 * Declares the Retrofit calls for the resident screen, both form posts using jsonStr. One returns
 * the residents as an InhabitantInfo list; the other authorises a resident and returns an untyped
 * body.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.data.db.entity.InhabitantInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InhabitantManagementService {
    @FormUrlEncoded
    @POST(Api.ResidentManage)
    suspend fun requestInhabitantInfoList(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<InhabitantInfo>>
    @FormUrlEncoded
    @POST(Api.AuthResident)
    suspend fun authInhabitantInfo(@Field("jsonStr") jsonStr: String): BaseResponse<Any>
}
