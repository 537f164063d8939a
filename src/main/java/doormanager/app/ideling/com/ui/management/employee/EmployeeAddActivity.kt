/*
 * Screen for adding an employee: the user enters a name and phone, picks an identity and a
 * validity date, ticks the protocol agreement and submits. EmployeeAddViewModel holds the form
 * state. The activity writes user actions into it: picker dates go to mCurrentTime, and submit
 * passes the name, phone and agreement. Observers copy its LiveData back into the views.
 * Permission results and OK activity results are forwarded to the view model. Every view lookup
 * goes through getCachedView, which remembers each view by its id.
 */
package doormanager.app.ideling.com.ui.management.employee

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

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
import app.employee.viewmodel.EmployeeAddViewModel
import app.crypto.ContactPicker
import app.dialog.PropertyIdentityDialog

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import app.navigationbar.NavigationBar

import pub.devrel.easypermissions.EasyPermissions


import util.KeyboardUtil
import app.crypto.StatusBarUtil

/**
 * Implementing PermissionCallbacks lets EasyPermissions call onPermissionsGranted and
 * onPermissionsDenied here, and both forward straight to the view model.
 */
class EmployeeAddActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * The intent carries no extras, so the screen starts from whatever state the view model
         * supplies.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, EmployeeAddActivity::class.java)
        }
    }

    /**
     * The view model is created on first use and scoped to this activity by ViewModelProvider, so
     * it outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            InjectorUtils.provideEmployeeAddViewModelFactory()
        )
            .get(EmployeeAddViewModel::class.java)
    }

    //View缓存
    private var viewCache: HashMap<Int, View?>? = null

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results reach the view model; a cancelled picker is dropped here.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        viewModel.onActivityResult(requestCode, data, this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // EasyPermissions sorts the result into granted and denied lists and calls back
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    override fun initListener() {
        //身份选择
        (getCachedView(R.id.identitySelectorBtn) as LinearLayout?)?.setOnClickListener {
            // The dialog gets the view model itself, so it can store the chosen identity there;
            // the mCurrentIdentityText observer then shows it.
            PropertyIdentityDialog(viewModel).show(supportFragmentManager, EmployeeManagementActivity.getTag())
        }

        //通讯录选择
        getCachedView(R.id.contactSelectorBtn)?.setOnClickListener {
            // The ContactPicker request code comes back unchanged through the permission
            // callbacks, so the view model can tell this request apart.
            EasyPermissions.requestPermissions(this, getString(R.string.contactPermissionText), ContactPicker.requestCode(), Manifest.permission.READ_CONTACTS)
        }

        //时间选择器
        (getCachedView(R.id.valueTimeSelectorBtn) as LinearLayout?)?.let {
            it.setOnClickListener {
                showTimeSelector()
            }
        }

        //协议信息页
        (getCachedView(R.id.delingProtocolBtn) as TextView?)?.let {
            it.setOnClickListener {
                viewModel.switchDelingKeyProtocolPage(this)
            }
        }

        //提交申请
        (getCachedView(R.id.submitApplyBtn) as Button?)?.let {
            it.setOnClickListener {
                // A missing view or missing text becomes an empty string, so the view model never
                // gets null for the name.
                val name = (getCachedView(R.id.employeeName) as EditText?)?.text ?: ""
                val isAgreeProtocol =
                    (getCachedView(R.id.agreeProtocolBtn) as ToggleButton?)?.isChecked
                        ?: false
                val phone = (getCachedView(R.id.employeePhone) as EditText).text ?: ""

                // The validity date is not passed here; the picker has already stored it in the
                // view model's mCurrentTime.
                viewModel.submitApplyProperty(this, name.toString(), phone.toString(), isAgreeProtocol)
            }
        }
    }

    override fun initObserver() {

        //员工名称
        viewModel.mName.observe(this, Observer<String> {
            (getCachedView(R.id.employeeName) as EditText?)?.setText(it ?: "")
        })

        //员工电话
        viewModel.mPhone.observe(this, Observer<String> {
            (getCachedView(R.id.employeePhone) as EditText?)?.setText(it ?: "")
        })

        //当前选择的小区名称
        viewModel.mCurrentPropertyNameStr.observe(this, Observer<String> {
            (getCachedView(R.id.propertySelectorName) as TextView?)?.setText(it)
        })

        //当前身份
        viewModel.mCurrentIdentityText.observe(this, Observer<String> {
            (getCachedView(R.id.identitySelectorName) as TextView?)?.setText(it)
        })

        //当前时间
        viewModel.mCurrentTimeText.observe(this, Observer<String> {
            (getCachedView(R.id.valueTimeSelectorName) as TextView?)?.setText(it)
        })

        //添加员工结果返回
        viewModel.employeeAddResource.observe(this, Observer { resource ->

            when (resource.status) {
                // Every status except LOADING hides the loading dialog first, so it cannot stay
                // open after a result.
                Status.MESSAGE -> {
                    hideLoadingDialog()

                    val message = resource.message
                    if (message != null) {
                        toast(message)
                    }
                }

                Status.LOADING -> {
                    showLoadingDialog()
                }

                Status.SUCCESS -> {
                    hideLoadingDialog()

                    //添加成功
                    toast(getString(R.string.addSuccessText))
                }

                // A null throwable only closes the dialog. Otherwise RetrofitException wraps the
                // throwable and then handles it.
                Status.ERROR -> {
                    hideLoadingDialog()

                    val throwable = resource.throwable
                    if (throwable != null) {
                        val exception = RetrofitException.retrofitException(throwable)
                        RetrofitException.handleException(this, exception)
                    }
                }
            }
        })
    }

    override fun initData() {
    }

    override fun initTitle() {

        // A white bar with light mode gives dark status icons, so they stay visible on white.
        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setLightStatusMode(this, true)

        // The builder adds the navigation bar into this root layout, which is why it is cast to
        // ViewGroup.
        val rootView = findViewById<View>(R.id.employee_add_layout) as ViewGroup

        //初始化标题栏
        NavigationBar.NavigationBarBuilder(this, rootView)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.addEmployeeText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    override fun initView() {
        val employeeName = getCachedView(R.id.employeeName) as EditText
        employeeName.let {
            // The name field takes focus with the keyboard open as soon as the screen is shown.
            KeyboardUtil.showKeyboard(it, true)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.employee_add_activity)
    }

    /**
     * This is a field, not a local, because the custom layout's button handlers, built inside the
     * builder chain, reach the picker through it after build() has returned.
     */
    private var mTimePickerView: TimePickerView? = null

    /**
     * 时间选择器
     */
    fun showTimeSelector() {

        //关闭键盘
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Any view's window token closes the soft keyboard for the whole window, so the name
        // field's token is enough.
        inputManager?.hideSoftInputFromWindow((getCachedView(R.id.employeeName) as EditText)?.windowToken, 0)

        //可选范围起始 明天
        val defaultSelectDay = Calendar.getInstance()
        // Starting at now plus one day rules out today and the past. Traced: the range runs from
        // tomorrow to the same day five years on, and the wheel opens one year from now.
        defaultSelectDay.add(Calendar.DATE, 1)

        //默认选中时间 一年后
        val selectedDay = Calendar.getInstance()
        selectedDay.add(Calendar.YEAR, 1)

        //可选范围结束 五年后
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, 5)


        //时间选择器
        mTimePickerView = TimePickerBuilder(this, object : OnTimeSelectListener {
            //选中时间
            override fun onTimeSelect(date: Date?, v: View?) {
                date?.let {
                    val calendar = Calendar.getInstance()
                    calendar.time = it
                    // The picked date is stored as a Calendar in the view model; the label under
                    // the selector is updated from mCurrentTimeText, not from here.
                    viewModel.mCurrentTime.value = calendar
                }
            }

        }).setLayoutRes(R.layout.selector_time_dialog, object : CustomListener {
            // The custom layout replaces the library's own buttons, so cancel and confirm must be
            // wired here by hand.
            override fun customLayout(vGroup: View?) {

                //一年
                vGroup?.findViewById<TextView?>(R.id.oneYearBtn)?.let {
                    it.setOnClickListener {
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.YEAR, 1)
                        // The shortcut only moves the wheels to now plus one year; nothing is
                        // saved until the positive button is pressed.
                        mTimePickerView?.setDate(calendar)
                    }
                }

                vGroup?.findViewById<TextView?>(R.id.twoYearBtn)?.let {
                    it.setOnClickListener {
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.YEAR, 2)
                        mTimePickerView?.setDate(calendar)
                    }
                }

                vGroup?.findViewById<TextView?>(R.id.threeYearBtn)?.let {
                    it.setOnClickListener {
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.YEAR, 3)
                        mTimePickerView?.setDate(calendar)
                    }
                }

                vGroup?.findViewById<TextView?>(R.id.fiveYearBtn)?.let {
                    it.setOnClickListener {
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.YEAR, 5)
                        // Now plus five years is the end of the allowed range, so this lands on
                        // the last selectable day.
                        mTimePickerView?.setDate(calendar)
                    }
                }

                //关闭
                vGroup?.findViewById<TextView?>(R.id.negativeBtn)?.let {
                    it.setOnClickListener {
                        mTimePickerView?.dismiss()
                    }
                }

                //确定
                vGroup?.findViewById<TextView?>(R.id.positiveBtn)?.let {
                    it.setOnClickListener {
                        // returnData fires onTimeSelect with the date on the wheels. It runs
                        // before dismiss, so the value reaches the view model before the dialog
                        // closes.
                        mTimePickerView?.returnData()
                        mTimePickerView?.dismiss()
                    }
                }

                //标题
                vGroup?.findViewById<TextView?>(R.id.timeSelectorTitle)?.let {
                    // The title swallows taps so they do nothing.
                    it.setOnClickListener(EmptyClickListener)
                }
            }
        }).setContentTextSize(22)
            .setDate(selectedDay)
            .setRangDate(defaultSelectDay, endDate)
            .build()

        // Each call builds a fresh picker, and the field then points to the newest one.
        mTimePickerView?.show()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        viewModel.onPermissionsDenied(requestCode, perms, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        viewModel.onPermissionsGranted(requestCode, perms, this)
    }

    /**
     * A view found on a first miss is cached. If findViewById returns null, that null is stored
     * too, but get returns null again, so the next call looks the view up again.
     */
    override fun getCachedView(id: Int): View? {

        //初始化View缓存
        if (viewCache == null) {
            viewCache =
                HashMap()
        }

        var cacheView = viewCache?.get(id)
        if (cacheView == null) {
            cacheView = findViewById(id)
            viewCache?.put(id, cacheView)
        }

        return cacheView
    }

    override fun clearViewCache() {
        // Once cleared, each id is looked up afresh with findViewById on its next use.
        viewCache?.clear()
    }
}
