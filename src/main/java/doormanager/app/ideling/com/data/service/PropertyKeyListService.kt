/*
 * Declares a Retrofit form post that fetches the user's keys, typed with the lock library's
 * KeyInfo, from JSON carried in jsonStr.
 */
package doormanager.app.ideling.com.data.service

import com.dl.bluelock.bean.KeyInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PropertyKeyListService {
    @FormUrlEncoded
    @POST(Api.MyKeys)
    suspend fun getMyKeyList(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<KeyInfo>>
}
