/*
 * A Room database of four entity tables in one file, reached through a single instance created on
 * first use.
 */
package doormanager.app.ideling.com.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import doormanager.app.ideling.com.data.db.dao.InhabitantInfoDao
import doormanager.app.ideling.com.data.db.dao.OpenDoorRecordDao
import doormanager.app.ideling.com.data.db.dao.RecentKeyInfoDao
import doormanager.app.ideling.com.data.db.dao.RepairInfoDao
import doormanager.app.ideling.com.data.db.entity.InhabitantInfo
import doormanager.app.ideling.com.data.db.entity.OpenDoorRecord
import doormanager.app.ideling.com.data.db.entity.RecentKeyInfo
import doormanager.app.ideling.com.data.db.entity.RepairInfo

/**
 * Any change to an entity needs a higher version. The builder adds no migrations, so Room fails to
 * open an existing database of an older version unless a migration is added.
 */
@Database(entities = [OpenDoorRecord::class, InhabitantInfo::class, RepairInfo::class, RecentKeyInfo::class], version = 12)
abstract class AppDatabase : RoomDatabase() {
    abstract fun inhabitantInfoDao(): InhabitantInfoDao
    abstract fun openDoorRecordDao(): OpenDoorRecordDao
    abstract fun recentKeyInfoDao(): RecentKeyInfoDao
    abstract fun repairInfoDao(): RepairInfoDao

    companion object {
        const val databaseTAG = "databaseTAG"
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "deling_property.db").build().also { instance = it }
        }
    }
}
