/*
 * One repair request row in repair_info, keyed by the Long repairId; state is the only var, so
 * only it can change on a stored record.
 */
package doormanager.app.ideling.com.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "repair_info")
data class RepairInfo(
    @PrimaryKey val repairId: Long, val userid: Int, val roomid: Int, val roomname: String?, val gatename: String?,
    val areaname: String?, val name: String?, val phone: String, val message: String?, var state: Int,
    val imgurlOne: String?, val imgurlTwo: String?, val imgurlThree: String?, val createtime: String?
)
