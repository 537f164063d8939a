/*
 * Fills a recycled repair row from one RepairInfo and points its buttons and row tap at the view
 * model, passing that same data object along.
 */
package doormanager.app.ideling.com.ui.management.repair.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.management.repair.RepairStateViewModel
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.data.db.entity.RepairInfo
import doormanager.app.ideling.com.data.db.entity.RepairInfoKt.RepairInfo_Process
import doormanager.app.ideling.com.data.db.entity.RepairInfoKt.RepairInfo_Processing

/** A repair row: 0 pending can be accepted, 1 processing marked done; a tap on the row opens the detail. */
class RepairStateViewHolder(view: View, val context: Context, val viewModel: RepairStateViewModel) : RecyclerView.ViewHolder(view) {

    fun bindData(data: RepairInfo) {
        // Any state other than the two constants shows the processed label.
        itemView.findViewById<TextView>(R.id.stateLabelView)?.text = context.getString(
            when (data.state) { RepairInfo_Process -> R.string.processText; RepairInfo_Processing -> R.string.processingText; else -> R.string.processedText })
        itemView.findViewById<TextView>(R.id.reporterNameText)?.text = "${context.getString(R.string.reporterNameText)}${data.name ?: ""}"
        // trimIndent drops the first and last blank lines and the shared indent. That leaves three
        // lines: the phone, then area/gate/room with empty text for missing names, then the
        // creation time.
        itemView.findViewById<TextView>(R.id.repairContentText)?.text = """
                ${context.getString(R.string.phoneTitleText2)}${data.phone}
                ${context.getString(R.string.addressTitleText)}${data.areaname ?: ""}/${data.gatename ?: ""}/${data.roomname ?: ""}
                ${context.getString(R.string.timeTitleText)}${data.createtime ?: ""}
            """.trimIndent()
        itemView.findViewById<TextView>(R.id.contentView)?.text = data.message ?: ""
        // Listeners are set again on every bind, so a recycled row always acts on the item it now
        // shows. If a view is missing, the safe call skips it.
        itemView.findViewById<TextView>(R.id.acceptBtn)?.apply {
            visibility = if (data.state == RepairInfo_Process) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.acceptBtnListener(context, data) }
        }
        itemView.findViewById<TextView>(R.id.processedBtn)?.apply {
            // A repair in neither of the two states shows no button at all.
            visibility = if (data.state == RepairInfo_Processing) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.processBtnListener(context, data) }
        }
        itemView.setOnClickListener { viewModel.openRepairDetailActivity(context, data) }
    }
}
