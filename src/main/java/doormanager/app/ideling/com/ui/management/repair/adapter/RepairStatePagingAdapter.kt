/*
 * Adapts paged repairs to a list: it inflates one row layout and hands each item to the view
 * holder, which wires the row's buttons to the shared view model.
 */
package doormanager.app.ideling.com.ui.management.repair.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.management.repair.RepairStateViewModel
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.data.db.entity.RepairInfo

/** The repairs of one tab, paged from the database. */
class RepairStatePagingAdapter(val context: Context, val viewModel: RepairStateViewModel) :
    PagedListAdapter<RepairInfo, RepairStateViewHolder>(object : DiffUtil.ItemCallback<RepairInfo>() {
        /**
         * Two rows are the same repair when their repairId matches; equals then decides whether a
         * changed row is redrawn.
         */
        override fun areItemsTheSame(oldItem: RepairInfo, newItem: RepairInfo) = oldItem.repairId == newItem.repairId
        override fun areContentsTheSame(oldItem: RepairInfo, newItem: RepairInfo) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RepairStateViewHolder(LayoutInflater.from(context).inflate(R.layout.repair_state_item, parent, false), context, viewModel)

    override fun onBindViewHolder(holder: RepairStateViewHolder, position: Int) {
        // getItem returns null for a placeholder whose page has not loaded yet; such a row stays
        // unbound until its page arrives.
        getItem(position)?.let { holder.bindData(it) }
    }
}
