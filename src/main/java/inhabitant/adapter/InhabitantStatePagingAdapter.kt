/*
 * Binds paged InhabitantInfo rows to view holders built from employee_state_item, passing the
 * context and the tab's view model to each holder. DiffUtil matches rows by applyId, then compares
 * them with equals, so only changed rows are rebound.
 */
package inhabitant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.inhabitant.viewmodel.InhabitantBaseViewModel
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.data.db.entity.InhabitantInfo

/**
 * The inhabitants of one tab, paged from the database; a row is the same item when its applyId is.
 */
class InhabitantStatePagingAdapter(val context: Context, val viewModel: InhabitantBaseViewModel) :
    PagedListAdapter<InhabitantInfo, InhabitantStatePagingViewHolder>(object : DiffUtil.ItemCallback<InhabitantInfo>() {
        override fun areItemsTheSame(oldItem: InhabitantInfo, newItem: InhabitantInfo) = oldItem.applyId == newItem.applyId
        /**
         * Relies on InhabitantInfo's equals to decide whether a row must be rebound.
         */
        override fun areContentsTheSame(oldItem: InhabitantInfo, newItem: InhabitantInfo) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InhabitantStatePagingViewHolder(LayoutInflater.from(context).inflate(R.layout.employee_state_item, parent, false), context, viewModel)

    override fun onBindViewHolder(holder: InhabitantStatePagingViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; the holder then keeps
        // its previous contents.
        getItem(position)?.let { holder.bindData(it) }
    }
}
