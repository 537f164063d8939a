/*
 * Lists door keys drawn from either of two view model types and opens the door when a key row is
 * tapped. The keys getter re-reads the view model's LiveData on every call, so item count and
 * binding follow its current value once the adapter is notified.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.propertykeys.PropertyKeyListViewModel
import com.dl.bluelock.bean.KeyInfo
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.viewmodels.home.OpenDoorViewModel

/**
 * 钥匙列表：主页最近钥匙（OpenDoorViewModel）和楼盘钥匙（PropertyKeyListViewModel），点击开门
 */
class KeyListAdapter(private val activity: FragmentActivity, private val viewModel: ViewModel) :
    RecyclerView.Adapter<KeyListAdapter.KeyViewHolder>() {

    /**
     * OpenDoorViewModel holds wrappers whose keyinfo may be null. mapNotNull drops those, so
     * positions count real keys only. Any other view model type, or a LiveData with no value,
     * gives an empty list.
     */
    private val keys: List<KeyInfo>
        get() = when (viewModel) {
            is OpenDoorViewModel -> viewModel.keyInfoList.value?.mapNotNull { it.keyinfo }
            is PropertyKeyListViewModel -> viewModel.keyInfoList.value?.data
            else -> null
        } ?: emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        KeyViewHolder(LayoutInflater.from(activity).inflate(R.layout.keylist_recycle_item, parent, false))

    override fun getItemCount() = keys.size

    override fun onBindViewHolder(holder: KeyViewHolder, position: Int) {
        // The click lambda below captures this key rather than the position, so a tap acts on the
        // key bound here.
        val key = keys[position]
        holder.itemView.findViewById<TextView>(R.id.keyNameText)?.text = key.keyname
        holder.itemView.setOnClickListener {
            // There is no else branch: with any other view model type a tap does nothing.
            when (viewModel) {
                is OpenDoorViewModel -> viewModel.openDoorByList(activity, key)
                is PropertyKeyListViewModel -> viewModel.openDoorByList(activity, key)
            }
        }
    }

    class KeyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
