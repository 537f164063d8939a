/*
 * Declares three actions for a repair row or detail screen. Each takes a Context and the
 * RepairInfo it acts on.
 */
package app.management.repair

import android.content.Context
import doormanager.app.ideling.com.data.db.entity.RepairInfo

/** What a repair row (list) and the detail screen ask of their view model. */
interface RepairStateViewModel {
    fun acceptBtnListener(context: Context, repairInfo: RepairInfo)

    fun processBtnListener(context: Context, repairInfo: RepairInfo)

    fun openRepairDetailActivity(context: Context, repairInfo: RepairInfo)
}
