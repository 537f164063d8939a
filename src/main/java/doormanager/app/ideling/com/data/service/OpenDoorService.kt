/*
 * Declares the Retrofit call for opening a networked door. The device id and password go as form
 * fields DEVICE_ID and DEVICEPSW, and the reply is a bare NetworkOpenResult with no BaseResponse
 * around it.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.bean.NetworkOpenResult
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OpenDoorService {
    @FormUrlEncoded
    @POST(Api.NetworkOpenDoor)
    suspend fun networkOpenDoor(@Field("DEVICE_ID") pid: String, @Field("DEVICEPSW") password: String): NetworkOpenResult
}
