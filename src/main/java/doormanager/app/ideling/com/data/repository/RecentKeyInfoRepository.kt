package doormanager.app.ideling.com.data.repository

import androidx.lifecycle.LiveData
import doormanager.app.ideling.com.data.db.dao.RecentKeyInfoDao
import doormanager.app.ideling.com.data.db.entity.RecentKeyInfo

class RecentKeyInfoRepository private constructor(private val dao: RecentKeyInfoDao) {

    companion object {
        /**
         * Without Volatile, a thread taking the unlocked first read might not see an instance
         * another thread already stored.
         */
        @Volatile
        private var instance: RecentKeyInfoRepository? = null

        /**
         * The first call fixes the DAO. The second null check inside the lock stops two threads
         * that both saw null from each building a repository.
         */
        fun getInstances(recentKeyInfoDao: RecentKeyInfoDao): RecentKeyInfoRepository {
            return instance ?: synchronized(this) {
                instance ?: RecentKeyInfoRepository(recentKeyInfoDao).also {
                    instance = it
                }
            }
        }
    }

    /**
     *
     * 최근 사용한 키 정보를 삽입한다.
     */
    fun insertRecentKeyInfo(data: RecentKeyInfo) {
        dao.insert(data)
    }

    /**
     *
     * 최근 사용한 키 정보를 삽입한다.
     */
    fun insertRecentKeyInfoAll(datas: ArrayList<RecentKeyInfo>) {
        dao.insertAll(datas)
    }

    /**
     *
     * 최근 사용한 키 정보를 업데이트한다.
     */
    fun updateRecentKeyInfo(data: RecentKeyInfo) {
        dao.update(data)
    }

    /**
     *
     * 최근 사용한 키 정보 데이터를 모두 삭제한다.
     */
    fun deleteRecentKeyInfoAll() {
        dao.deleteAll()
    }

    /**
     *
     * 최근 사용한 키 정보 데이터를 삭제한다.
     */
    fun deleteRecentKeyInfo(data:RecentKeyInfo) {
        dao.delete(data)
    }

    /**
     *
     * 최근 사용한 키 정보 데이터를 LiveData 로 리턴하다.
     */
    fun getRecentKeyInfoLiveData(): LiveData<List<RecentKeyInfo>> {
        return dao.getRecentKeyInfoLiveData()
    }

    /**
     *
     * 최근사용한 키 정보 데이터를 리턴하다.
     */
    fun getRecentKeyInfos(): List<RecentKeyInfo> {
        return dao.getRecentKeyInfos()
    }

    /**
     *
     * 최근사용한 키 정보 데이터 수를 리턴하다.
     */
    fun getRecentKeyInfosCount(): Int {
        return dao.getRecentKeyInfosCount()
    }

    /**
     *
     * 최근사용한 키 정보 데이터 중 첫 번째 값을 리턴한다. 없으면 null 을 리턴한다.
     */
    fun getFirstRecentKeyInfo():RecentKeyInfo? {
        return dao.getFirstRecentKeyInfo()
    }
}
