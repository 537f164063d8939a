/*
 * One employee application; only valuetime is a var, so only it can change after construction.
 */
package doormanager.app.ideling.com.bean

data class EmployeeInfo(
    val applyId: Int, val areaid: Int, val areaname: String?, val username: String?, val userphone: String?,
    val userImgUrl: String?, val identity: Int, val state: Int, val applytime: String?, val agreetime: String?,
    val refusetime: String?, var valuetime: String?
)
