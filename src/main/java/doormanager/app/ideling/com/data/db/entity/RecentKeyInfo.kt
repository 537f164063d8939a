package doormanager.app.ideling.com.data.db.entity

import androidx.lifecycle.ViewModel
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ext.launchDatabase
import com.dl.bluelock.bean.KeyInfo
import doormanager.app.ideling.com.data.repository.RecentKeyInfoRepository

@Entity(tableName = "recent_keyinfo")
data class RecentKeyInfo(
    @PrimaryKey val pid: String, val openDoorTime: Long, val userId: Int,
    @Embedded(prefix = "dl_") val keyinfo: KeyInfo?
) {
    companion object {
        /** Refreshes the stored recent keys from the key list: keys gone from it are deleted. */
        fun saveRecentKeyInfos(list: List<KeyInfo>, viewModel: ViewModel, repository: RecentKeyInfoRepository) =
            viewModel.launchDatabase {
                repository.getRecentKeyInfos().forEach { recent ->
                    val key = list.firstOrNull { it.pid == recent.pid }
                    if (key == null) repository.deleteRecentKeyInfo(recent) else repository.updateRecentKeyInfo(recent.copy(keyinfo = key))
                }
            }
    }
}
