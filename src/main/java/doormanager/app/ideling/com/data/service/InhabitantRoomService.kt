/*
 * Declares Retrofit form posts for choosing a resident's place in two steps, both using jsonStr.
 * The first lists gates and the second lists rooms, each wrapped in BaseResponse.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.bean.GateInfo
import doormanager.app.ideling.com.bean.RoomInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InhabitantRoomService {
    @FormUrlEncoded
    @POST(Api.ResidentSelectGate)
    suspend fun selectGate(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<GateInfo>>
    @FormUrlEncoded
    @POST(Api.ResidentSelectRoom)
    suspend fun selectRoom(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<RoomInfo>>
}
