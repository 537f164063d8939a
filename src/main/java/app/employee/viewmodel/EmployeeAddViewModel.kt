/*
 * Holds the form state for adding an employee to a property and submits it to the server. The
 * screen binds to the name, phone, property, identity and validity-date LiveData, and derived
 * LiveData turn these into display text. Construction loads the stored default property and sets
 * identity 0. submitApplyProperty first runs checkApplyInfo, then sends the request through the
 * repository. Validation messages, loading, success and errors all go out through
 * employeeAddResource. Permission and activity-result callbacks open the contact picker and copy
 * the picked contact into mName and mPhone.
 */
package app.employee.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.crypto.ContactPicker
import app.dialog.IdentitySelectorObserver
import app.crypto.SystemUtil
import app.ext.launchNetWork
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.PropertyInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.EmployeeAddRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.ui.other.OpenDoorAgreementActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

/**
 * 员工添加 ViewModel
 */
class EmployeeAddViewModel(private val repository: EmployeeAddRepository) :
    ViewModel(), IdentitySelectorObserver {

    val mName = MutableLiveData<String>()  //员工名
    val mPhone = MutableLiveData<String>()  //员工手机号码
    val mCurrentPropertyInfo = MutableLiveData<PropertyInfo>()  //所在物业信息
    /**
     * Shows the selected property's area name, or an empty string when areaName is null.
     */
    val mCurrentPropertyNameStr = Transformations.map(mCurrentPropertyInfo) { it.areaName ?: "" }
    val mCurrentIdentity = MutableLiveData<Int>()//员工身份: 0 物业员工, 1 物业管理员
    /**
     * Turns the identity code into a localized label: 0 gives propertyEmployeeText, 1 gives
     * propertyManagerText, and any other code gives an empty string.
     */
    val mCurrentIdentityText: LiveData<String> = Transformations.map(mCurrentIdentity) {
        when (it) {
            0 -> {
                return@map DLApplication.getAppContext().getString(R.string.propertyEmployeeText)
            }
            1 -> {
                return@map DLApplication.getAppContext().getString(R.string.propertyManagerText)
            }
            else -> ""
        }

    }
    /**
     * Gives the identity selector this same LiveData, so a choice made there updates
     * mCurrentIdentity and the label above.
     */
    override fun selections(): MutableLiveData<Int> = mCurrentIdentity

    val mCurrentTime = MutableLiveData<Calendar>()  //有效时间
    /**
     * Formats the chosen Calendar as zero-padded year-month-day, and this text is what is sent as
     * valuetime. A Calendar or time that is null yields an empty string.
     */
    val mCurrentTimeText: LiveData<String> =
        Transformations.map(mCurrentTime) { it?.time?.let {
            val simple= SimpleDateFormat("yyyy-MM-dd")
            simple.format(it)
        } ?: ""}

    /**
     * The one channel the screen observes for validation messages, loading, success and request
     * errors.
     */
    val employeeAddResource = MutableLiveData<Resource<Unit>>()

    /**
     * Loads the stored property first, then defaults the identity to 0 (property employee) so a
     * submission always has an identity.
     */
    init {
        getDefaultPropertyInfo()
        mCurrentIdentity.value = 0
    }

    /**
     * 请求protocol 地址
     */
    fun switchDelingKeyProtocolPage(context: Context) {
        val intent = OpenDoorAgreementActivity.newIntent(context)
        context.startActivity(intent)
    }

    /**
     * 加载默认的物业信息
     */
    fun getDefaultPropertyInfo() {
        // Holds the stored property as JSON. An empty string means none is stored and leaves
        // mCurrentPropertyInfo unchanged.
        val defaultPropertyInfo: String = SpConstant.defaultPropertyInfo
        if (defaultPropertyInfo != "") {
            val gson = Gson()
            // The TypeToken gives Gson the PropertyInfo type to deserialize into.
            val type = object : TypeToken<PropertyInfo>() {}.type
            val propertyInfo = gson.fromJson<PropertyInfo>(defaultPropertyInfo, type)
            mCurrentPropertyInfo.value = propertyInfo
        }

    }

    /**
     * 信息完整性验证
     */
    fun checkApplyInfo(
        context: Context,
        nameStr: String,
        phoneStr: String,
        isChecked: Boolean
    ): Boolean {
        // Checks run in a fixed order and stop at the first failure, which posts its message as
        // Resource.other and returns false. For example, "A" is not empty but is shorter than 2,
        // so it gets nameLengthText2.
        if (nameStr == "") {
            employeeAddResource.value = Resource.other(context.getString(R.string.inputNameText))
            return false
        } else if (nameStr.length < 2) {
            employeeAddResource.value =
                Resource.other(context.getString(R.string.nameLengthText2))
            return false
        } else if (nameStr.length > 11) {
            employeeAddResource.value =
                Resource.other(context.getString(R.string.nameLengthText))
            return false
        } else if (phoneStr == "") {
            employeeAddResource.value =
                Resource.other(context.getString(R.string.phoneEmptyText))
            return false
        } else if (!SystemUtil.isPhoneNumber(phoneStr)) {
            employeeAddResource.value =
                Resource.other(context.getString(R.string.phoneErrorText))
            return false
        } else {
            // Reloads the stored default property when none is selected, because
            // submitApplyProperty reads areaid from it with a non-null assertion; with none stored
            // either, submission stops here.
            if (mCurrentPropertyInfo.value == null) {
                getDefaultPropertyInfo()
            }
            if (mCurrentPropertyInfo.value == null) {
                employeeAddResource.value =
                    Resource.other(context.getString(R.string.propertyHintText))
                return false
            } else if (mCurrentTimeText.value == null) {
                employeeAddResource.value =
                    Resource.other(context.getString(R.string.valueTimeHintText))
                return false
            } else if (!isChecked) {
                employeeAddResource.value =
                    Resource.other(context.getString(R.string.protocolToastText))
                return false
            }
            // Returns true only when every check passed. submitApplyProperty relies on this for
            // its non-null reads of the property and the date text.
            return true
        }
    }

    /**
     * 提交员工信息
     */
    fun submitApplyProperty(
        activity: Activity,
        nameStr: String,
        phoneStr: String,
        isChecked: Boolean
    ) {
        // Validation has already posted its own message, so a failure only returns.
        if (!checkApplyInfo(activity, nameStr, phoneStr, isChecked)) {
            return
        } else {
            //请求添加员工信息
            launchNetWork(request = {
                val map = mapOf(
                    "managerId" to SpConstant.userId,
                    "staffphone" to phoneStr,
                    "staffname" to nameStr,
                    "areaId" to mCurrentPropertyInfo.value!!.areaid,
                    "identity" to (mCurrentIdentity.value ?: 0).toString(),
                    "valuetime" to (mCurrentTimeText.value!!)
                )
                repository.addEmployeeInfo(Api.getDelingParams((map)))

            }, startAction = {
                employeeAddResource.value = Resource.loading()
            }, success = {
                when (it.returncode) {
                    // On success the result is posted, and RESULT_OK is set before finish so the
                    // launching screen receives it.
                    RETURN_OK -> {
                        employeeAddResource.value = Resource.success(Unit)
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    // On an error code, the server's message is shown as is.
                    RETURN_ERROR -> {
                        employeeAddResource.value =
                            Resource.other(it.returnmessage)
                    }
                    // When the user is not logged in, the server's message is posted first, then
                    // DLApplication.toLogin sends the user to login.
                    RETURN_UNLOGIN -> {
                        employeeAddResource.value =
                            Resource.other(it.returnmessage)
                        DLApplication.toLogin(activity)
                    }
                    else -> {
                        throw Exception()
                    }
                }
            }, error = {
                employeeAddResource.value = Resource.error(it)
            })
        }
    }

    /**
     * 权限获取失败
     */
    fun onPermissionsDenied(requestCode: Int, perms: List<String>, activity: Activity) {
        ContactPicker.requestCode()
    }

    /**
     * 权限获取成功
     */
    fun onPermissionsGranted(requestCode: Int, perms: List<String>, activity: Activity) {
        // Only the contact picker's request code opens the picker. Grants for other request codes
        // are ignored.
        if (requestCode == ContactPicker.requestCode()) {
            //权限申请成功
            ContactPicker.startPicker(activity)
        }
    }

    /**
     * 结果返回
     */
    fun onActivityResult(requestCode: Int, data: Intent?, activity: Activity) {
        // Needs both ContactPicker.resultCode() and non-null data. readContact returns a pair of
        // name and phone, and a null in either becomes an empty string.
        if ((requestCode == ContactPicker.resultCode()) && data != null) {
            val contact: Pair<String?, String?> = ContactPicker.readContact(data, activity)
            // postValue delivers the values on the main thread later, not at once.
            mName.postValue(contact.first ?: "")
            mPhone.postValue(contact.second ?: "")
        }
    }
}
