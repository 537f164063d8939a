/*
 * Room access to the inhabitant_info table, with bulk and single writes and with queries filtered
 * by state and area id. The list queries return DataSource.Factory, so a paged list loads rows
 * page by page. Kotlin evaluates default arguments at each call, so the area id comes from
 * SpConstant.defaultPropertyId as it stands when the call is made.
 */
package doormanager.app.ideling.com.data.db.dao

import androidx.paging.DataSource

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.db.entity.InhabitantInfo
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Process
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Refuse

/**
 * 租户信息
 */
@Dao
interface InhabitantInfoDao {

    /**
     * Empties the whole table for every state and area.
     */
    @Query("DELETE FROM inhabitant_info")
    fun deleteAll()

    /**
     * With REPLACE, a row whose primary key already exists is deleted and inserted again, so this
     * call also refreshes rows that are already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(datas: List<InhabitantInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: InhabitantInfo)

    @Update
    fun update(data: InhabitantInfo)

    @Delete
    fun delete(inhabitantInfo: InhabitantInfo)

    /**
     * With the single state argument, IN acts as an equality test; the newest refusal comes first,
     * and equal refusal times fall back to the newest application.
     */
    @Query(
        "SELECT * FROM inhabitant_info WHERE state IN (:state) " +
                "And areaid = (:areaid) ORDER BY refusetime desc,applytime desc"
    )
    fun getRefuseStateData(
        state: Int = InhabitantState_Refuse,
        areaid: Int = SpConstant.defaultPropertyId
    ): DataSource.Factory<Int, InhabitantInfo>

    @Query(
        "DELETE FROM inhabitant_info WHERE state = (:state) " +
                "And areaid = (:areaid)"
    )
    /**
     * Removes only the rows that have both the given state and the given area, and leaves the
     * others in place.
     */
    fun deleteAllStateData(
        state: Int,
        areaid: Int = SpConstant.defaultPropertyId
    )

    @Query(
        "SELECT * FROM inhabitant_info WHERE state = (:state) " +
                "And areaid = (:areaId) ORDER BY agreetime desc,applytime desc"
    )
    /**
     * Orders rows by newest agreement, then by newest application.
     */
    fun getStateData(
        state: Int,
        areaId: Int = SpConstant.defaultPropertyId
    ): DataSource.Factory<Int, InhabitantInfo>

    @Query(
        "SELECT * FROM inhabitant_info WHERE state = (:state) " +
                "And areaid = (:areaId) ORDER BY applytime desc"
    )
    /**
     * Defaults to the in-process state and lists the newest applications first.
     */
    fun getProcessStateData(
        state: Int = InhabitantState_Process,
        areaId: Int = SpConstant.defaultPropertyId
    ): DataSource.Factory<Int, InhabitantInfo>

    @Query(
        "SELECT Count(1) FROM inhabitant_info WHERE state = (:state) " +
                "And areaid = (:areaid)"
    )
    /**
     * Returns the number of matching rows, or 0 when none match.
     */
    fun getStateDataCount(
        state: Int,
        areaid: Int = SpConstant.defaultPropertyId
    ): Int
}
