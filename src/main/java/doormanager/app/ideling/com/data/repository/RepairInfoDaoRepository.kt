/*
 * Wraps the repair DAO, with one instance per process. Every query and delete is keyed by repair
 * state, and reads come back as a paging data source factory from which a paged list builds its
 * pages.
 */
package doormanager.app.ideling.com.data.repository

import androidx.paging.DataSource
import doormanager.app.ideling.com.data.db.dao.RepairInfoDao
import doormanager.app.ideling.com.data.db.entity.RepairInfo

class RepairInfoDaoRepository private constructor(private val dao: RepairInfoDao) {
    companion object {
        @Volatile
        private var instance: RepairInfoDaoRepository? = null

        /**
         * The dao passed on the first call fixes the instance, and later arguments are ignored.
         */
        fun getInstances(dao: RepairInfoDao): RepairInfoDaoRepository =
            instance ?: synchronized(this) { instance ?: RepairInfoDaoRepository(dao).also { instance = it } }
    }

    fun getRepairInfos(state: Int): DataSource.Factory<Int, RepairInfo> = dao.getStateData(state)

    fun getRepairInfosCount(state: Int) = dao.getStateDataCount(state)

    fun deleteAllStateInfo(state: Int) = dao.deleteAllStateData(state)

    fun insertRepairInfos(datas: List<RepairInfo>) = dao.insertAll(datas)

    fun updateRepairInfos(data: RepairInfo) = dao.updateAll(data)
}
