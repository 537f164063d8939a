/*
 * Shows one row per employee in the view model's current list. Every holder gets the adapter's
 * context and view model, so binding passes only a position and the holder reads its own entry.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.employee.viewmodel.EmployeeOperations
import doormanager.app.ideling.com.R
import employeestate.viewholder.EmployeeStateViewHolder

/**
 * The employee list of one tab (any state); each row binds itself from the view model's list by position.
 */
class EmployeeStateAdapter(val context: Context, val viewModel: EmployeeOperations) : RecyclerView.Adapter<EmployeeStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EmployeeStateViewHolder(LayoutInflater.from(context).inflate(R.layout.employee_state_item, parent, false), context, viewModel)

    /**
     * Zero while the LiveData has no value or its resource holds no data, so no row is bound
     * before the list arrives.
     */
    override fun getItemCount() = viewModel.getEmployees().value?.data?.size ?: 0

    override fun onBindViewHolder(holder: EmployeeStateViewHolder, position: Int) = holder.bindData(position)
}
