/*
 * Declares the Retrofit calls for the staff screen, both form posts using jsonStr. One lists staff
 * as EmployeeInfo; the other sends an authorisation JSON and gets an untyped body back.
 */
package doormanager.app.ideling.com.data.service

import doormanager.app.ideling.com.bean.EmployeeInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface EmployeeManagementService {
    @FormUrlEncoded
    @POST(Api.StaffManage)
    suspend fun requestEmployeeInfoList(@Field("jsonStr") jsonStr: String): BaseResponse<ArrayList<EmployeeInfo>>
    @FormUrlEncoded
    @POST(Api.AuthStaff)
    suspend fun authEmployeeInfo(@Field("jsonStr") jsonStr: String): BaseResponse<Any>
}
