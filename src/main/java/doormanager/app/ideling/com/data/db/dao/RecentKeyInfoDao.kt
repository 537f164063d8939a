/*
 * Room access to the recent_keyinfo table of recently opened keys. Most queries and deletes apply
 * only to the current SpConstant.userId and default area, with both values read at call time.
 * Results come back newest open first.
 */
package doormanager.app.ideling.com.data.db.dao

import androidx.lifecycle.LiveData

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.db.entity.RecentKeyInfo

/**
 * 最近打开的钥匙
 */
@Dao
interface RecentKeyInfoDao {

    /**
     * This query has no user or area filter, and Room runs it again and emits a new list whenever
     * the table changes.
     */
    @Query("SELECT * FROM recent_keyinfo ORDER BY openDoorTime desc")
    fun getRecentKeyInfoLiveData(): LiveData<List<RecentKeyInfo>>

    @Query(
        "SELECT * FROM recent_keyinfo WHERE userId = (:userId) And dl_areaid = (:areaId) " +
                "ORDER BY openDoorTime desc"
    )
    fun getRecentKeyInfos(
        userId: Int = SpConstant.userId,
        areaId: Int = SpConstant.defaultPropertyId
    ): List<RecentKeyInfo>

    /**
     * Returns null when the table is empty, and no user or area filter applies.
     */
    @Query("SELECT * FROM recent_keyinfo limit 1")
    fun getFirstRecentKeyInfo(): RecentKeyInfo?

    @Query(
        "SELECT Count(1) FROM recent_keyinfo WHERE userId = (:userId) " +
                "And dl_areaid = (:areaId)"
    )
    fun getRecentKeyInfosCount(
        userId: Int = SpConstant.userId,
        areaId: Int = SpConstant.defaultPropertyId
    ): Int

    @Query(
        "DELETE FROM recent_keyinfo WHERE userId = (:userId) And dl_areaid = (:areaId)"
    )
    /**
     * Clears the rows for one user and area only, while other users' rows stay.
     */
    fun deleteAll(
        userId: Int = SpConstant.userId,
        areaId: Int = SpConstant.defaultPropertyId
    )

    /**
     * With REPLACE, a key whose primary key already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(datas: List<RecentKeyInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: RecentKeyInfo)

    @Update
    fun update(data: RecentKeyInfo)

    @Delete
    fun delete(data: RecentKeyInfo)
}
