/*
 * Declares a Retrofit form post that sends a new resident as JSON in jsonStr and gets the stored
 * resident back as InhabitantInfo.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.data.db.entity.InhabitantInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InhabitantAddService {
    @FormUrlEncoded
    @POST(Api.AddResident)
    suspend fun addInhabitantInfo(@Field("jsonStr") jsonStr: String): BaseResponse<InhabitantInfo>
}
