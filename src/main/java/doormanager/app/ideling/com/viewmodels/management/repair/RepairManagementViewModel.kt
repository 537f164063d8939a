/*
 * Keeps one needRefresh flag for the repair management tabs, set when a repair's state changes or
 * when the detail screen returns.
 */
package doormanager.app.ideling.com.viewmodels.management.repair

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.manager.LazyBaseFragment
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.ui.management.repair.RepairManagementActivity

/**
 * Shared by the repair management activity and its three tabs (0 pending, 1 processing, 2 processed): state carries
 * the state a repair was moved to; needRefresh makes the next tab to resume reload its list.
 */
class RepairManagementViewModel : ViewModel() {
    val titles = intArrayOf(R.string.processText, R.string.processingText, R.string.processedText)
    val state = MutableLiveData<Int>()
    var needRefresh = false

    /** A tab not loaded yet loads fresh anyway. */
    fun updateState(state: Int, fragments: ArrayList<Fragment>) {
        // state doubles as the tab index, so it must be 0, 1 or 2.
        val fragment = fragments[state]
        // A fragment that is not a LazyBaseFragment always sets the flag; nothing in this class
        // clears it.
        if (fragment !is LazyBaseFragment || fragment.isLazyLoaded()) needRefresh = true
    }

    /** The detail screen answers RESULT_OK after changing the repair's state. */
    fun handleResult(requestCode: Int, data: Intent?) {
        // Any request code from STATE_PROCESS to STATE_PROCESSED inclusive marks a refresh; data
        // is not read.
        if (requestCode in RepairManagementActivity.STATE_PROCESS..RepairManagementActivity.STATE_PROCESSED) needRefresh = true
    }
}
