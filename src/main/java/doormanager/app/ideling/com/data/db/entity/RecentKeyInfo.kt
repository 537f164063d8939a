/*
 * A recent-key row keyed by pid, with the KeyInfo fields stored in the same row under dl_ column
 * prefixes. The companion keeps the table in step with a fresh key list.
 */
package doormanager.app.ideling.com.data.db.entity

import androidx.lifecycle.ViewModel
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ext.launchDatabase
import com.dl.bluelock.bean.KeyInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.RecentKeyInfoRepository

@Entity(tableName = "recent_keyinfo")
data class RecentKeyInfo(
    @PrimaryKey val pid: String, val openDoorTime: Long, val userId: Int,
    @Embedded(prefix = "dl_") val keyinfo: KeyInfo?
) {
    companion object {
        /** Stores the key list as the recent keys (a key keeps its last open time); keys gone from it are deleted. */
        fun saveRecentKeyInfos(list: List<KeyInfo>, viewModel: ViewModel, repository: RecentKeyInfoRepository) =
            viewModel.launchDatabase {
                // Read before any delete, so the earlier open times are still at hand for the
                // insert below.
                val recents = repository.getRecentKeyInfos()
                recents.filter { recent -> list.none { it.pid == recent.pid } }.forEach { repository.deleteRecentKeyInfo(it) }
                // Example: stored A with time 5 and B, and a list of A and C. B is deleted, A is
                // saved with 5 and C with 0; userId is taken from SpConstant at save time.
                repository.insertRecentKeyInfoAll(ArrayList(list.map { key ->
                    RecentKeyInfo(key.pid, recents.firstOrNull { it.pid == key.pid }?.openDoorTime ?: 0L, SpConstant.userId, key)
                }))
            }
    }
}
