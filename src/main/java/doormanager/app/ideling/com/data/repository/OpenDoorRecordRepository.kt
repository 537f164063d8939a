/*
 * Wraps the door-record DAO, with one instance per process. Reads return only the records of the
 * user id that is stored in preferences at the moment of the call.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.db.dao.OpenDoorRecordDao
import doormanager.app.ideling.com.data.db.entity.OpenDoorRecord

class OpenDoorRecordRepository private constructor(private val dao: OpenDoorRecordDao) {
    companion object {
        @Volatile
        private var instance: OpenDoorRecordRepository? = null

        /**
         * Uses double-checked locking, so the dao passed on the first call fixes the instance and
         * every later dao argument is ignored.
         */
        fun getInstances(dao: OpenDoorRecordDao): OpenDoorRecordRepository =
            instance ?: synchronized(this) { instance ?: OpenDoorRecordRepository(dao).also { instance = it } }
    }

    fun insertOpenDoorRecord(record: OpenDoorRecord) = dao.insert(record)

    fun deleteOpenDoorRecord(vararg records: OpenDoorRecord) = dao.delete(*records)

    fun getOpenDoorRecord(): List<OpenDoorRecord>? = dao.getDataByUserId(SpConstant.userId)
}
