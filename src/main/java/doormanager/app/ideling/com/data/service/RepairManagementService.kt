/*
 * Declares the Retrofit calls for repairs, both form posts with JSON in jsonStr. One lists repairs
 * as the same RepairInfo entity that the local database stores; the other changes a repair's state
 * and returns that repair.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.data.db.entity.RepairInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RepairManagementService {
    @FormUrlEncoded
    @POST(Api.RepairManage)
    suspend fun requestRepairInfoList(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<RepairInfo>>
    @FormUrlEncoded
    @POST(Api.UpdateRepair)
    suspend fun updateRepairState(@Field("jsonStr") jsonStr: String): BaseResponse<RepairInfo>
}
