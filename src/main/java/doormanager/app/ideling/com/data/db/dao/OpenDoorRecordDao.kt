/*
 * Inserts, deletes and reads opendoor_record rows; none of these calls suspends, so Room requires
 * them off the main thread.
 */
package doormanager.app.ideling.com.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import doormanager.app.ideling.com.data.db.entity.OpenDoorRecord

@Dao
interface OpenDoorRecordDao {
    /**
     * REPLACE overwrites a row with the same id; a record whose id is 0 gets a newly generated id,
     * which is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: OpenDoorRecord): Long

    @Delete
    fun delete(vararg items: OpenDoorRecord)

    @Query("SELECT * FROM opendoor_record WHERE userid = (:userid)")
    fun getDataByUserId(userid: Int): List<OpenDoorRecord>
}
