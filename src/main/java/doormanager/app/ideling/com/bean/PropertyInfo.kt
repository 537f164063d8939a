/*
 * One property membership; defaulted is a nullable Int, so a missing value stays distinct from
 * zero.
 */
package doormanager.app.ideling.com.bean

data class PropertyInfo(
    val areaid: Int, val areaName: String?, val username: String?, val identity: Int, val defaulted: Int?,
    val valuetime: String?, val applytime: String?, val userImgUrl: String?, val state: Int
)
