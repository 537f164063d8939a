package inhabitant.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.data.db.entity.InhabitantInfo
import doormanager.app.ideling.com.ui.management.inhabitant.InhabitantManagementActivity
import app.inhabitant.viewmodel.InhabitantBaseViewModel
import doormanager.app.ideling.com.weight.DefaultDialogFragment
import app.crypto.SystemUtil
import java.text.SimpleDateFormat
import java.util.Calendar

class InhabitantStatePagingViewHolder(
        view: View,
        val context: Context,
        val viewModel: InhabitantBaseViewModel
) : RecyclerView.ViewHolder(view) {

    private var dialog: DefaultDialogFragment? = null
    private var timePickerView: TimePickerView? = null

    private fun getFamtypeStr(type: Int) = when (type) {
        1 -> context.getString(R.string.ownerText)
        2 -> context.getString(R.string.familyText)
        3 -> context.getString(R.string.tenantText)
        else -> ""
    }

    private fun setRootLayoutHeight(state: Int) {
        when (state) {
            0 -> itemView.findViewById<LinearLayout>(R.id.infoRootView)?.layoutParams?.apply {
                height = SystemUtil.dpToPx(156f)
            }.run {
                itemView.findViewById<LinearLayout>(R.id.infoRootView)?.layoutParams = this
            }
            1, 2, 3 -> itemView.findViewById<LinearLayout>(R.id.infoRootView)?.layoutParams?.apply {
                height = SystemUtil.dpToPx(176f)
            }.run {
                itemView.findViewById<LinearLayout>(R.id.infoRootView)?.layoutParams = this
            }
        }
    }

//    审批状态：0审核中 1有效 2拒绝 3失效
    private fun setBottomLayoutVisibility(state: Int) {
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

    fun getInfoStr(data: InhabitantInfo): String {
        var infoStr = ""
        when (data.state) {
            0 -> {
                infoStr = """
                        ${data.userphone}
                        ${context.getString(R.string.applyTimeTitleText)}${data.applytime}
                        ${context.getString(R.string.applyRoomTitleText2)}${data.areaname ?: ""}/ ${data.gatename ?: ""}/ ${data.roomname ?: ""}
                    """.trimIndent()
            }
            1 -> {
                infoStr = """
                        ${data.userphone}
                        ${context.getString(R.string.argeeTimeTitleText)}${data.agreetime ?: ""}
                        ${context.getString(R.string.valueTimeTitleText)}${data.valuetime ?: ""}
                        ${context.getString(R.string.applyRoomTitleText)}${data.areaname ?: ""}/ ${data.gatename ?: ""}/ ${data.roomname ?: ""}
                    """.trimIndent()
            }
            2 -> {
                infoStr = """
                        ${data.userphone}
                        ${context.getString(R.string.applyTimeTitleText)}${data.applytime}
                        ${context.getString(R.string.refuseTimeTitleText)}${data.refusetime ?: ""}
                        ${context.getString(R.string.applyRoomTitleText2)}${data.areaname ?: ""}/ ${data.gatename ?: ""}/ ${data.roomname ?: ""}
                    """.trimIndent()
            }
            3 -> {
                infoStr = """
                        ${data.userphone}
                        ${context.getString(R.string.argeeTimeTitleText)}${data.agreetime ?: ""}
                        ${context.getString(R.string.unValueTimeTitleText)}${data.valuetime ?: ""}
                        ${context.getString(R.string.applyRoomTitleText)}${data.areaname ?: ""}/ ${data.gatename ?: ""}/ ${data.roomname ?: ""}
                    """.trimIndent()
            }
        }
        return infoStr
    }

    fun bindData(data: InhabitantInfo){
        data.userImgUrl?.let {
            Glide.with(context).load(it).placeholder(R.drawable.ic_property_img).error(R.drawable.ic_property_img).into(itemView.findViewById<ImageView>(R.id.headImg))
        } ?: Glide.with(context).load(R.drawable.ic_property_img).into(itemView.findViewById<ImageView>(R.id.headImg))

        itemView.findViewById<TextView>(R.id.nameText).setText("${data.username ?: ""} - ${getFamtypeStr(data.famtype)}")

        setRootLayoutHeight(data.state)

        itemView.findViewById<TextView>(R.id.infoText).setText(getInfoStr(data))

        setBottomLayoutVisibility(data.state)

        setBtnListener(data)
    }

    private fun setBtnListener(inhabitantInfo: InhabitantInfo) {
        when (inhabitantInfo.state) { // 0审核中 1有效 2拒绝 3失效
            0 -> {
                itemView.findViewById<TextView>(R.id.refuseBtn)?.setOnClickListener {
                    showSubmitDialog(inhabitantInfo.state, inhabitantInfo)
                }
                itemView.findViewById<TextView>(R.id.agreeBtn)?.setOnClickListener {
                    showTimeSelector(inhabitantInfo.state, inhabitantInfo)
                }
            }
            1 -> {
                itemView.findViewById<TextView>(R.id.cancelCertificationBtn)?.setOnClickListener {
                    showSubmitDialog(inhabitantInfo.state, inhabitantInfo)
                }
                itemView.findViewById<TextView>(R.id.delayDeadlineBtn)?.setOnClickListener {
                    showTimeSelector(inhabitantInfo.state, inhabitantInfo)
                }
            }
            2,3 -> {
                itemView.findViewById<TextView>(R.id.refuseStateBottomLayout)?.setOnClickListener {
                    showTimeSelector(inhabitantInfo.state, inhabitantInfo)
                }
            }
        }
    }

    fun timeSelectListener(state: Int, inhabitantInfo: InhabitantInfo, valueTime: String){
        when(state){
            0,1-> viewModel.authInhabitant(context, inhabitantInfo, 1, valueTime)
            2,3-> viewModel.authInhabitant(context, inhabitantInfo, 1, valueTime)
        }
    }

//    审批状态：0审核中 1有效 2拒绝 3失效
    fun showSubmitDialog(state: Int, inhabitantInfo: InhabitantInfo) {
        val builder = when (state) {
            0 -> {
                DefaultDialogFragment.DefaultDialogFragmentBuilder(context)
                        .setLayout(R.layout.employee_refuse_dialog)
                        .setClickListener(R.id.positiveBtn, View.OnClickListener {
                            viewModel.authInhabitant(context, inhabitantInfo, 2, "")
                            dialog?.dismiss()
                        })
                        .setClickListener(R.id.negativeBtn, View.OnClickListener {
                            dialog?.dismiss()
                        })
                        .setCancelable(true)
            }
            1 -> {
                DefaultDialogFragment.DefaultDialogFragmentBuilder(context)
                        .setLayout(R.layout.employee_cancel_dialog)
                        .setClickListener(R.id.positiveBtn, View.OnClickListener {
                            viewModel.authInhabitant(context, inhabitantInfo, 2, "")
                            dialog?.dismiss()
                        })
                        .setClickListener(R.id.negativeBtn, View.OnClickListener {
                            dialog?.dismiss()
                        })
                        .setCancelable(true)
            }
            else -> return
        }

        dialog = builder.show((context as FragmentActivity).supportFragmentManager, InhabitantManagementActivity.TAG)

    }

    private fun showTimeSelector(type: Int, inhabitantInfo: InhabitantInfo) {
        var selectedDate = Calendar.getInstance().time

        if (type == 1) {
            val format = SimpleDateFormat("yyyy-MM-dd")
            try {
                val date = format.parse(inhabitantInfo.valuetime)
                selectedDate = date
            } catch (e: Exception) {
            }
        }

        // Range runs from the day after the base date to five years after it; one year is preselected.
        val minDate = Calendar.getInstance()
        minDate.time = selectedDate
        minDate.add(Calendar.DAY_OF_MONTH, 1)
        val defaultDate = Calendar.getInstance()
        defaultDate.time = selectedDate
        defaultDate.add(Calendar.YEAR, 1)
        val maxDate = Calendar.getInstance()
        maxDate.time = selectedDate
        maxDate.add(Calendar.YEAR, 5)

        timePickerView = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            if (date != null) {
                val sf = SimpleDateFormat("yyyy-MM-dd")
                val dateStr = sf.format(date)
                timeSelectListener(type, inhabitantInfo, dateStr)
            }
        })
                .setLayoutRes(R.layout.selector_time_dialog, { v ->
                    val oneYearBtn: TextView? = v?.findViewById(R.id.oneYearBtn)
                    oneYearBtn?.setOnClickListener {
                        val cal = Calendar.getInstance()
                        cal.time = selectedDate
                        cal.add(Calendar.YEAR, 1)
                        timePickerView?.setDate(cal)
                    }

                    val twoYearBtn: TextView? = v?.findViewById(R.id.twoYearBtn)
                    twoYearBtn?.setOnClickListener {
                        val cal = Calendar.getInstance()
                        cal.time = selectedDate
                        cal.add(Calendar.YEAR, 2)
                        timePickerView?.setDate(cal)
                    }

                    val threeYearBtn: TextView? = v?.findViewById(R.id.threeYearBtn)
                    threeYearBtn?.setOnClickListener {
                        val cal = Calendar.getInstance()
                        cal.time = selectedDate
                        cal.add(Calendar.YEAR, 3)
                        timePickerView?.setDate(cal)
                    }

                    val fiveYearBtn: TextView? = v?.findViewById(R.id.fiveYearBtn)
                    fiveYearBtn?.setOnClickListener {
                        val cal = Calendar.getInstance()
                        cal.time = selectedDate
                        cal.add(Calendar.YEAR, 5)
                        timePickerView?.setDate(cal)
                    }

                    val tvCancel: TextView? = v?.findViewById(R.id.negativeBtn)
                    tvCancel?.setOnClickListener { timePickerView?.dismiss() }

                    val tvConfirm: TextView? = v?.findViewById(R.id.positiveBtn)
                    tvConfirm?.setOnClickListener {
                        timePickerView?.returnData()
                        timePickerView?.dismiss()
                    }

                    val timeSelectorTitle: TextView? = v?.findViewById(R.id.timeSelectorTitle)
                    timeSelectorTitle?.setOnClickListener(EmptyClickListener)
                })
                .setContentTextSize(22)
                .setDate(defaultDate)
                .setRangDate(minDate, maxDate)
                .build()
        timePickerView?.show()

    }

}
