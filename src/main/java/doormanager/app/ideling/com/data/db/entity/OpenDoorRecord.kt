/*
 * One door-open record row; version defaults to the app version, read through SpConstant.mContext
 * at construction.
 */
package doormanager.app.ideling.com.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.http.CommonParam

@Entity(tableName = "opendoor_record")
data class OpenDoorRecord(
    val userid: Int, val name: String, val phone: String, val opentime: String, val pid: String,
    val areaid: Int, val gateid: Int, val mode: Int, val msg: String, val state: Int, val rssi: Int, val type: Int,
    val version: String = CommonParam.getVersionInfo(SpConstant.mContext)
) {
    /**
     * Declared in the body, so id is left out of equals, hashCode and copy; a value of 0 lets Room
     * assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
