/*
 * Wraps an InhabitantInfoDao in a single process-wide instance and forwards each insert, update,
 * delete and query straight to it. Callers get it through getInstances, and only the DAO given on
 * the first call is kept.
 */
package doormanager.app.ideling.com.data.repository

import androidx.paging.DataSource
import doormanager.app.ideling.com.data.db.dao.InhabitantInfoDao
import doormanager.app.ideling.com.data.db.entity.InhabitantInfo
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Process
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Refuse

class InhabitantDaoRepository private constructor(private val dao: InhabitantInfoDao) {

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: InhabitantDaoRepository? = null

        fun getInstances(dao: InhabitantInfoDao): InhabitantDaoRepository {
            // The second null check inside the lock stops two racing threads from each building an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: InhabitantDaoRepository(dao).also {
                    instance = it
                }
            }
        }
    }

    /**
     *
     * 거주자 정보 데이터를 등록한다.
     */
    fun insertInhabitantInfos(datas: List<InhabitantInfo>) {
        dao.insertAll(datas)
    }

    /**
     *
     * 거주자 정보 데이터를 업데이트한다.
     */
    fun updateInhabitantInfos(data: InhabitantInfo) {
        dao.update(data)
    }

    /**
     *
     * 모든 거주자 정보 데이터를 삭제한다.
     */
    fun deleteAll() {
        dao.deleteAll()
    }

    /**
     *
     * 거주자 정보 데이터를 삭제한다.
     */
    fun deleteInhabitantInfo(inhabitantInfo: InhabitantInfo) {
        dao.delete(inhabitantInfo)
    }

    /**
     *
     * 특정 거주자 정보 상태 데이터를 삭제한다.
     */
    fun deleteAllStateInfo(state: Int) {
        dao.deleteAllStateData(state)
    }

    /**
     *
     * 거주자 정보 상태에 따른 DataSourceFactory 객체를 리턴한다.
     */
    fun getInhabitantInfoData(state: Int): DataSource.Factory<Int, InhabitantInfo> {
        // Process and Refuse states have their own DAO queries, and any other state value goes to
        // the generic query unchanged.
        return when (state) {
            InhabitantState_Process -> dao.getProcessStateData()
            InhabitantState_Refuse -> dao.getRefuseStateData()
            else -> dao.getStateData(state)
        }
    }

    /**
     *
     * 거주자 정보 상태에 따른 데이터 개수를 리턴한다.
     */
    fun getInhabitantInfoDataCount(state:Int): Int {
        // Unlike getInhabitantInfoData, every state, Process and Refuse included, is counted
        // through the generic state query.
        return dao.getStateDataCount(state)
    }


}
