/*
 * Shows a form for adding an inhabitant and hands every choice and the final submit to a shared
 * InhabitantAddViewModel. Button handlers wired in initListener open the identity dialog, the
 * validity-date wheel, the room selector and the contact permission request, and each writes its
 * result into the view model. In initView, LiveData observers copy the view model's values back
 * into the text views and turn submit states into a loading dialog or a toast. Permission and
 * activity-result callbacks are forwarded to the view model together with this activity.
 */
package doormanager.app.ideling.com.ui.management.inhabitant

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import doormanager.app.ideling.com.viewmodels.management.inhabitant.InhabitantAddViewModel

import app.crypto.ContactPicker
import app.crypto.EditTextUtil
import app.crypto.StatusBarUtil
import app.dialog.InhabitantIdentityDialog
import app.navigationbar.NavigationBar

import kotlinx.android.synthetic.main.inhabitant_add_activity.*

import pub.devrel.easypermissions.EasyPermissions

import java.util.Calendar

/**
 * 新增住户activity.
 *
 * 1.该类继承自BaseActivity,以及权限回调接口.
 *
 * 2.选择用户身份,用对话框的方式.
 *
 * 3.选择有效期, 用滚轮的方式.
 *
 */
class InhabitantAddActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * 时间滚轮选择控件.
     */
    private var mTimePickerView: TimePickerView? = null

    /**
     * 绑定MVVM实例
     */
    val viewModel: InhabitantAddViewModel by lazy {
        // Created on first access and scoped to this activity, so the identity dialog, the time
        // picker callback and the forwarded callbacks all work on one instance.
        ViewModelProvider(this, InjectorUtils.provideInhabitantAddViewModelFactory())
                .get(InhabitantAddViewModel::class.java)
    }

    companion object {
        //防止Dialog的tag重复.
        private var identityExtraKey = "InhabitantIdentity"
        private var roomExtraKey = "InhabitantRoom"
        /**
         * Exposed through getSelectorRequestCode; onActivityResult below does not check it and
         * forwards every RESULT_OK result to the view model.
         */
        private var selectorRequestCode = 17

        fun getRoomExtraKey() = roomExtraKey

        /**
         * Also used as the fragment tag when the identity dialog is shown.
         */
        fun getIdentityExtraKey() = identityExtraKey

        fun getSelectorRequestCode() = selectorRequestCode

        fun newIntent(context: Context): Intent =
                Intent(context, InhabitantAddActivity::class.java)

    }


    /**
     * 显示选择身份的对话框
     */
    fun showIdentitySelector() {
        // The dialog is given the view model itself, so a chosen identity goes straight into it
        // and reaches the screen through identityNameLiveData.
        InhabitantIdentityDialog(viewModel).apply {
            show(supportFragmentManager, getIdentityExtraKey())
        }
    }

    /**
     * 显示选择有效期的对话框
     */
    fun showTimeSelector() {
        //先收起键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Uses the name field's window token; if the service cast fails, imm is null and the
        // keyboard is left open.
        imm?.hideSoftInputFromWindow(inhabitantName.windowToken, 0)

        //可选范围从明天到五年后,默认选中一年后.
        val startDate = Calendar.getInstance()
        // The earliest selectable day is tomorrow, so today cannot be picked as an end date.
        startDate.add(Calendar.DATE, 1)

        val selectedDate = Calendar.getInstance()
        selectedDate.add(Calendar.YEAR, 1)

        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, 5)

        // A new picker is built on each call and stored in mTimePickerView, which the shortcut
        // buttons read only when clicked. A null date is ignored; otherwise it is wrapped in a
        // Calendar and set as selectedTime.
        mTimePickerView = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = date
                viewModel.selectedTime.value = calendar
            }
        }).apply {
            //这里采用自定义滚轮的布局,目的是为了加上滚轮选择时间控件上头那一排的快捷按钮.
            setLayoutRes(R.layout.selector_time_dialog, CustomListener {
                // Shortcut buttons move the wheels to now plus N years but do not report a value;
                // only positiveBtn fires the OnTimeSelectListener.
                it?.findViewById<TextView>(R.id.oneYearBtn)?.setOnClickListener {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.YEAR, 1)
                    mTimePickerView?.setDate(calendar)
                }

                it?.findViewById<TextView>(R.id.twoYearBtn)?.setOnClickListener {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.YEAR, 2)
                    mTimePickerView?.setDate(calendar)
                }

                it?.findViewById<TextView>(R.id.threeYearBtn)?.setOnClickListener {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.YEAR, 3)
                    mTimePickerView?.setDate(calendar)
                }

                it?.findViewById<TextView>(R.id.fiveYearBtn)?.setOnClickListener {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.YEAR, 5)
                    mTimePickerView?.setDate(calendar)
                }

                it?.findViewById<TextView>(R.id.negativeBtn)?.setOnClickListener {
                    mTimePickerView?.dismiss()
                }


                it?.findViewById<TextView>(R.id.positiveBtn)?.setOnClickListener {
                    // returnData must run before dismiss so the wheel's current date reaches the
                    // OnTimeSelectListener.
                    mTimePickerView?.returnData()
                    mTimePickerView?.dismiss()
                }

                //标题点击不做任何操作.
                it?.findViewById<TextView>(R.id.timeSelectorTitle)?.setOnClickListener { }
            })

            setContentTextSize(22)
            setDate(selectedDate)
            // Limits the wheels to the range set above; the default from setDate, one year ahead,
            // falls inside it.
            setRangDate(startDate, endDate)

        }.build()

        //显示滚动控件
        mTimePickerView?.show()
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // The activity is passed along so the view model can act on the UI, for example after
        // READ_CONTACTS is granted for the contact picker.
        viewModel.handlePermissionsGranted(requestCode, perms, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        viewModel.handlePermissionsDenied(requestCode, perms, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are dropped here, after super has seen them, and never reach
        // the view model.
        if (resultCode != Activity.RESULT_OK) return

        viewModel.handleActivityResult(requestCode, data, this)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String
    >, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    override fun initListener() {
        roomSelectorBtn.setOnClickListener {
            viewModel.selectRoom(this)
        }

        identitySelectorBtn.setOnClickListener {
            showIdentitySelector()
        }

        //通讯录选择
        contactSelectorBtn.setOnClickListener {
            // The request code from ContactPicker comes back in the permission callbacks, which is
            // how the view model can tell this request apart.
            EasyPermissions.requestPermissions(this, getString(R.string.contactPermissionText), ContactPicker.requestCode(), Manifest.permission.READ_CONTACTS)
        }

        valueTimeSelectorBtn.setOnClickListener {
            showTimeSelector()
        }

        delingProtocolBtn.setOnClickListener {
            viewModel.showProtocol(this)
        }

        submitApplyBtn.setOnClickListener {
            // Missing text becomes an empty string, so submit always gets non-null values and
            // checks them itself. A missing toggle counts as not agreed.
            val name = inhabitantName?.text ?: ""

            val toggleButton = agreeProtocolBtn
            val isCheck = toggleButton?.isChecked ?: false

            val phone = inhabitantPhone?.text ?: ""

            viewModel.submit(this, name.toString(), phone.toString(), isCheck)

        }
    }

    override fun initView() {
        //用MVVM的方式,使用LiveData监听各变量的变化,同时把结果装载到View中.
        viewModel.nameLiveData.observe(this, Observer {
            // The name field cannot take focus (see initTitle), so its text comes only from the
            // view model, such as a picked contact.
            inhabitantName.setText(it)
        })

        viewModel.phoneLiveData.observe(this, Observer {
            inhabitantPhone.setText(it)
        })

        viewModel.roomNameLiveData.observe(this, Observer {
            // A null room name clears the label instead of showing "null".
            roomSelectorName.text = it ?: ""
        })

        viewModel.identityNameLiveData.observe(this, Observer {
            identitySelectorName.text = it
        })

        viewModel.validTimeTextLiveData.observe(this, Observer {
            valueTimeSelectorName.text = it
        })

        viewModel.submitResultLiveData.observe(this, Observer {
            // LOADING shows the dialog; every other status hides it first, so a stuck dialog can
            // only follow a LOADING with no later update.
            when (it.status) {
                //提交成功.
                Status.SUCCESS -> {
                    hideLoadingDialog()
                    toast(getString(R.string.sumbitSuccessText))
                }
                //请求异常.
                Status.ERROR -> {
                    hideLoadingDialog()
                    // A null throwable exits the observer after the dialog is already hidden, so
                    // nothing is reported.
                    val retrofitException = RetrofitException.retrofitException(it.throwable ?: return@Observer)
                    RetrofitException.handleException(this, retrofitException)
                }
                Status.LOADING -> {
                    //显示对话框.
                    showLoadingDialog()
                }
                Status.MESSAGE -> {
                    hideLoadingDialog()
                    //显示错误信息.
                    toast(it.message ?: return@Observer)
                }
            }
        })

    }

    override fun initData() {
        //设置StatusBar的颜色为白色.
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setTextDark(this, true)

        //设置导航条.
        val viewGroup = findViewById<View>(R.id.inhabitant_add_layout) as ViewGroup
        // The bar is built into the root layout, with an empty back label so only the back control
        // shows.
        NavigationBar.NavigationBarBuilder(this, viewGroup)
                .setBackgroundColor(android.R.color.white)
                .setTitle(getString(R.string.addInhabitantText))
                .setTitleColor(android.R.color.black)
                .setBackText("")
                .build()

    }

    /**
     * Left empty; all LiveData observers are registered in initView.
     */
    override fun initObserver() {

    }

    override fun initTitle() {
        //将editText变成不能获取触点
        val inhabitantNameView = inhabitantName
        // Blocks typing in the name field, so its text is set only through the view model.
        EditTextUtil.disableFocus(inhabitantNameView, true)
    }

    /**
     * This layout supplies the synthetic view references used throughout the class.
     */
    override fun setContentView() = setContentView(R.layout.inhabitant_add_activity)


}
