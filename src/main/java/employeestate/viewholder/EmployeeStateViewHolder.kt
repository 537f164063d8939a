/*
 * Binds one employee record from the view model's employee list into a recycler row and wires up
 * that row's actions. bindData looks the record up by adapter position and drives every helper
 * from its state field (0 to 3), so the avatar, title, info text, row height, visible footer and
 * button handlers always match. Footer buttons open either a confirmation dialog that calls
 * viewModel.delete, or a date picker whose chosen day goes through timeSelectListener into
 * viewModel.add or viewModel.update. The picker and dialog are kept in fields so their own button
 * handlers can dismiss them.
 */
package employeestate.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.bean.EmployeeInfo
import doormanager.app.ideling.com.ui.management.employee.EmployeeManagementActivity
import app.crypto.SystemUtil
import app.employee.viewmodel.EmployeeOperations
import doormanager.app.ideling.com.weight.DefaultDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * context must be a FragmentActivity, because showSubmitDialog casts it to one to get the fragment
 * manager; a plain Context throws ClassCastException when the dialog opens.
 */
class EmployeeStateViewHolder(view: View, val context: Context, val viewModel: EmployeeOperations) :
    RecyclerView.ViewHolder(view) {

    /**
     * Assigned in showTimeSelector before show(), so the custom layout's buttons, which only fire
     * after that, always reach the picker that is on screen; opening a second picker replaces it.
     */
    private var timePickerView: TimePickerView? = null
    /**
     * Holds the open confirmation dialog so its button lambdas, built before the dialog exists,
     * can dismiss it later.
     */
    private var dialog: DefaultDialogFragment? = null

    /**
     * Does nothing if the list or the item at position is null; otherwise it rebinds every view
     * and listener, since a recycled holder still carries the previous record's state.
     */
    fun bindData(position: Int) {
        (viewModel.getEmployees().value)?.data?.let { data ->
            data[position]?.let { it ->
                it.userImgUrl?.let { url ->
                    Glide.with(context).load(url).placeholder(R.drawable.ic_property_img)
                        .error(R.drawable.ic_property_img)
                        .into(itemView.findViewById<ImageView>(R.id.headImg))
                } ?: run {
                    // A missing URL loads the placeholder drawable directly, so the recycled
                    // ImageView never keeps the last row's avatar.
                    Glide.with(context).load(R.drawable.ic_property_img)
                        .into(itemView.findViewById<ImageView>(R.id.headImg))
                }

                // A null username still gives the " - " separator, and an unknown identity leaves
                // the text after it empty.
                itemView.findViewById<TextView>(R.id.nameText)?.text =
                    "${it.username ?: ""} - ${getIdentityStr(it.identity)}"

                setRootLayoutHeight(it.state)

                itemView.findViewById<TextView>(R.id.infoText)?.text = getInfoStr(it)

                showBottomLayout(it.state)

                setBtnListener(it)
            }
        }
    }

    /**
     * Shows a day picker whose range is based on a date d: one day after d at the earliest, five
     * years after d at the latest, starting at one year after d. For example, for a certified
     * record whose end date parses, the five-year button moves the wheel to exactly the latest
     * allowed day.
     */
    @SuppressLint("SimpleDateFormat")
    private fun showTimeSelector(type: Int, employeeInfo: EmployeeInfo) {
        var d: Date = Calendar.getInstance().time

        // Only state 1 (certified) extends from the current end date; every other state counts
        // from today.
        if (type == 1) {
            val format = SimpleDateFormat("yyyy-MM-dd")
            // If valuetime is missing or doesn't match yyyy-MM-dd, parsing throws and d stays at
            // the current time.
            try {
                d = format.parse(employeeInfo.valuetime)
            } catch (e: Exception) {

            }
        }

        // The earliest pick is the day after d, so the same day can't be chosen again.
        var minDate = Calendar.getInstance()
        minDate.time = d
        minDate.add(Calendar.DAY_OF_MONTH, 1)  //开始时间未来一天

        var selectedDate = Calendar.getInstance()
        selectedDate.time = d
        selectedDate.add(Calendar.YEAR, 1)


        var maxDate = Calendar.getInstance()
        maxDate.time = d
        maxDate.add(Calendar.YEAR, 5) //结束时间五年

        // The picked Date is turned back into the same yyyy-MM-dd text that is parsed above, then
        // sent on with the type the picker was opened with.
        val listener = object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                date?.let {
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    timeSelectListener(type, employeeInfo, format.format(it))
                }
            }

        }

        timePickerView = TimePickerBuilder(context, listener).setLayoutRes(
            R.layout.selector_time_dialog, object : CustomListener {
                override fun customLayout(v: View?) {
                    // These shortcuts only move the wheel to d plus N years; nothing is submitted
                    // until the positive button is pressed.
                    v?.findViewById<TextView>(R.id.oneYearBtn)?.setOnClickListener {
                        val selectedDate = Calendar.getInstance()
                        selectedDate.time = d
                        selectedDate.add(Calendar.YEAR, 1)
                        timePickerView?.setDate(selectedDate)
                    }
                    v?.findViewById<TextView>(R.id.twoYearBtn)?.setOnClickListener {
                        val selectedDate = Calendar.getInstance()
                        selectedDate.time = d
                        selectedDate.add(Calendar.YEAR, 2)
                        timePickerView?.setDate(selectedDate)
                    }
                    v?.findViewById<TextView>(R.id.threeYearBtn)?.setOnClickListener {
                        val selectedDate = Calendar.getInstance()
                        selectedDate.time = d
                        selectedDate.add(Calendar.YEAR, 3)
                        timePickerView?.setDate(selectedDate)
                    }
                    v?.findViewById<TextView>(R.id.fiveYearBtn)?.setOnClickListener {
                        val selectedDate = Calendar.getInstance()
                        selectedDate.time = d
                        selectedDate.add(Calendar.YEAR, 5)
                        timePickerView?.setDate(selectedDate)
                    }

                    // Cancel closes the picker without calling returnData, so no callback and no
                    // view-model call happen.
                    v?.findViewById<TextView>(R.id.negativeBtn)?.setOnClickListener {
                        timePickerView?.dismiss()
                    }
                    // returnData must come before dismiss: it is what fires onTimeSelect with the
                    // current wheel value.
                    v?.findViewById<TextView>(R.id.positiveBtn)?.setOnClickListener {
                        timePickerView?.returnData()
                        timePickerView?.dismiss()
                    }
                    // The empty listener makes the title clickable, so it takes taps itself and
                    // does nothing with them.
                    v?.findViewById<TextView>(R.id.timeSelectorTitle)
                        ?.setOnClickListener { }
                }
            })
            .setContentTextSize(22)
            .setDate(selectedDate)
            .setRangDate(minDate, maxDate)
            .build()

        timePickerView?.show()
    }

    /**
     * State 0 shows the refuse layout and state 1 the cancel-certification layout; any other state
     * returns before a dialog is built. Both confirm buttons call the same viewModel.delete with
     * an empty value string.
     */
    fun showSubmitDialog(state: Int, employeeInfo: EmployeeInfo) {
        val layoutId = when (state) {
            0 -> R.layout.employee_refuse_dialog
            1 -> R.layout.employee_cancel_dialog
            else -> return
        }

        dialog = DefaultDialogFragment.DefaultDialogFragmentBuilder(context)
            .setLayout(layoutId)
            .setClickListener(R.id.positiveBtn, View.OnClickListener {
                viewModel.delete(context, employeeInfo, "")
                dialog?.dismiss()
            })
            .setClickListener(R.id.negativeBtn, {
                dialog?.dismiss()
            })
            .setCancelable(true)
            .show((context as FragmentActivity).supportFragmentManager, EmployeeManagementActivity.getTag())
    }

    /**
     * States 2 and 3 (refused or expired) re-add the employee with the new end date. States 0 and
     * 1 update the existing record. Other values are ignored.
     */
    fun timeSelectListener(state: Int, employeeInfo: EmployeeInfo, valueTime: String) {
        when (state) {
            2, 3 -> {
                viewModel.add(context, employeeInfo, valueTime)
            }
            0, 1 -> {
                viewModel.update(context, employeeInfo, valueTime)
            }
        }
    }

    /**
     * Returns an empty string for any identity other than 0 or 1.
     */
    private fun getIdentityStr(type: Int): String {
        var value = ""
        value = when (type) {
            0 -> {
                context.getString(R.string.propertyEmployeeText)
            }
            1 -> {
                context.getString(R.string.propertyManagerText)
            }
            else -> {
                ""
            }

        }
        return value
    }


    /**
     * Listeners are set again on every bind so each lambda captures this row's current record and
     * not a recycled one. For states 2 and 3 the whole footer view acts as the button.
     */
    private fun setBtnListener(employeeInfo: EmployeeInfo) {
        when (employeeInfo.state) {
            0 -> {
                //未通过
                itemView.findViewById<TextView>(R.id.refuseBtn)?.setOnClickListener {
                    showSubmitDialog(employeeInfo.state, employeeInfo)
                }
                itemView.findViewById<TextView>(R.id.agreeBtn)?.setOnClickListener {
                    showTimeSelector(employeeInfo.state, employeeInfo)
                }
            }
            1 -> {
                //已认证
                itemView.findViewById<TextView>(R.id.cancelCertificationBtn)?.setOnClickListener {
                    showSubmitDialog(employeeInfo.state, employeeInfo)
                }

                itemView.findViewById<TextView>(R.id.delayDeadlineBtn)?.setOnClickListener {
                    showTimeSelector(employeeInfo.state, employeeInfo)
                }
            }

            2, 3 -> {
                //已拒绝或认证失效
                itemView.findViewById<TextView>(R.id.refuseStateBottomLayout)?.setOnClickListener {
                    showTimeSelector(employeeInfo.state, employeeInfo)
                }
            }
        }
    }

    /**
     * Lists the phone, then two state-specific lines (dates, or apply time and refuse time), then
     * the area name, giving three lines for state 0 and four for the others; any other state
     * returns an empty string.
     */
    fun getInfoStr(data: EmployeeInfo): String {
        var phoneText = ""
        when (data.state) {
            0 -> {
                phoneText =
                    "\n                        ${data.userphone}\n                        ${context.getString(R.string.applyTimeTitleText)}${data.applytime ?: ""}\n                        ${context.getString(
                        R.string.applyPropertyInfoTitleText
                    )}${data.areaname ?: ""}\n                    "
            }
            1 -> {
                phoneText =
                    "\n                        ${data.userphone}\n                        ${context.getString(R.string.argeeTimeTitleText)}${data.agreetime ?: ""}\n                        ${context.getString(
                        R.string.valueTimeTitleText
                    )}${data.valuetime ?: ""}\n                        ${context.getString(R.string.propertyInfoTitleText)}${data.areaname ?: ""}\n                    "
            }
            2 -> {
                phoneText =
                    "\n                        ${data.userphone}\n                        ${context.getString(R.string.applyTimeTitleText)}${data.applytime ?: ""}\n                        ${context.getString(
                        R.string.refuseTimeTitleText
                    )}${data.refusetime ?: ""}\n                        ${context.getString(R.string.applyPropertyInfoTitleText)}${data.areaname ?: ""}\n                    "
            }
            3 -> {
                phoneText =
                    "\n                        ${data.userphone}\n                        ${context.getString(R.string.argeeTimeTitleText)}${data.agreetime ?: ""}\n                        ${context.getString(
                        R.string.unValueTimeTitleText
                    )}${data.valuetime ?: ""}\n                        ${context.getString(R.string.propertyInfoTitleText)}${data.areaname ?: ""}\n                    "


            }
        }

        // trimIndent drops the blank first and last lines of the template and the common leading
        // spaces, leaving one item per line.
        return phoneText.trimIndent()
    }


    /**
     * The 156dp and 176dp heights match the three-line info text of state 0 and the four-line text
     * of states 1 to 3.
     */
    private fun setRootLayoutHeight(state: Int) {
        var lp: ViewGroup.LayoutParams? = null
        when (state) {
            0 -> {
                lp = itemView.findViewById<LinearLayout>(R.id.infoRootView)?.layoutParams
                lp?.height = SystemUtil.dpToPx(156F)

                // Setting the params back is what asks the view for a new layout; only changing
                // the height field would not redraw the row.
                itemView.findViewById<LinearLayout>(R.id.infoRootView)?.layoutParams = lp
            }

            1, 2, 3 -> {
                lp = itemView.findViewById<LinearLayout>(R.id.infoRootView)?.layoutParams
                lp?.height = SystemUtil.dpToPx(176F)

                itemView.findViewById<LinearLayout>(R.id.infoRootView)?.layoutParams = lp

            }

        }
    }

    /**
     * Exactly one of the three footers is made visible; the other two are hidden explicitly,
     * because a recycled row may still show the footer from its last state.
     */
    private fun showBottomLayout(state: Int) {
        when (state) {
            0 -> {
                itemView.findViewById<LinearLayout>(R.id.processBottomLayout)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.refuseStateBottomLayout)?.visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.effectiveBottomLayout)?.visibility = View.GONE
            }

            1 -> {
                itemView.findViewById<LinearLayout>(R.id.effectiveBottomLayout)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.refuseStateBottomLayout)?.visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.processBottomLayout)?.visibility = View.GONE
            }
            2, 3 -> {
                itemView.findViewById<TextView>(R.id.refuseStateBottomLayout)?.visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.effectiveBottomLayout)?.visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.processBottomLayout)?.visibility = View.GONE
            }
        }
    }

}
