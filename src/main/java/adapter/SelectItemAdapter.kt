/*
 * Binds rows from the view model's item list resource. Each row shows its content and, where
 * ItemBeanViewModel.isShowHeadView allows, its initial-letter header. Taps on the content go back
 * to the view model with the tapped item.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.bean.ItemBeanViewModel

/**
 * One list for cities, areas, gates and rooms: rows grouped by initial letter, a header on the first row of each group.
 */
class SelectItemAdapter(val context: Context, val viewModel: ItemBeanViewModel) : RecyclerView.Adapter<SelectItemAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.select_item_recycle_item, parent, false))

    override fun getItemCount() = viewModel.itemListResource.value?.data?.size ?: 0

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Relies on the value and data that getItemCount counted being non-null whenever a row is
        // bound. getItemCount returns 0 otherwise.
        val list = viewModel.itemListResource.value!!.data!!
        val item = list[position]
        holder.itemView.findViewById<TextView>(R.id.headText)?.apply {
            text = item.initialChar
            // GONE rather than INVISIBLE, so rows inside a group take no header space. The check
            // gets the whole list, not only the item.
            visibility = if (ItemBeanViewModel.isShowHeadView(item, list)) View.VISIBLE else View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.contentText)?.apply {
            text = item.content
            setOnClickListener { viewModel.handleDataItemClickListener(context, item) }
        }
    }
}
