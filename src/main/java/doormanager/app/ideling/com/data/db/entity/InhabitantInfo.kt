/*
 * One inhabitant application row in inhabitant_info, keyed by applyId. valuetime and state are
 * vars, so a stored record can be changed in place and written back.
 */
package doormanager.app.ideling.com.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "inhabitant_info")
data class InhabitantInfo(
    @PrimaryKey val applyId: Int, val roomid: Int, val roomname: String?, val gateid: Int, val gatename: String?,
    val areaid: Int, val areaname: String?, val userId: Int, val username: String?, val userphone: String,
    val famtype: Int, val applytime: String, val agreetime: String?, var valuetime: String?, val userImgUrl: String?,
    var state: Int, val refusetime: String?, val refuseContent: String?
)
