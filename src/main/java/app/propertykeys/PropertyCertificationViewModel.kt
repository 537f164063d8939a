/*
 * Holds the state of a property certification form and drives its navigation: the chosen area, the
 * chosen identity and the result of an apply request. After switchPropertySelectPage starts the
 * picker, the area arrives as JSON through onActivityResult. The identity is set by an identity
 * selector through selections(). submitApplyProperty first runs checkApplyInfo, then sends the
 * phone, name, area id and identity through the repository and maps the return code into
 * applyPropertyResource. Every outcome, validation failures included, is published on that one
 * LiveData for the screen to observe.
 */
package app.propertykeys

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.AreaInfo
import doormanager.app.ideling.com.data.repository.PropertyCertificationRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.ui.other.OpenDoorAgreementActivity
import doormanager.app.ideling.com.ui.property.PropertyApplyRecordActivity
import doormanager.app.ideling.com.ui.property.PropertyCertificationActivity
import doormanager.app.ideling.com.ui.property.PropertySelectActivity
import app.dialog.IdentitySelectorObserver
import app.ext.launchNetWork
import app.manager.UserInfoManager
import app.crypto.LogUtils
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class PropertyCertificationViewModel(private val repository: PropertyCertificationRepository) :
    ViewModel(), IdentitySelectorObserver {

    /**
     * Private, and only onActivityResult sets it, so the area can change only through the picker
     * result.
     */
    private val mCurrentArea = MutableLiveData<AreaInfo>()// 当前选择的住处

    /**
     * Emits nothing until an area is set, and an empty string when the area has no name.
     */
    val mCurrentAreaName: LiveData<String> = Transformations.map(mCurrentArea, { it.name ?: "" })//当前选择的地点名

    val mCurrentIdentity = MutableLiveData<Int>()// 身份类型 0 员工 1 管理者

    /**
     * Only 0 and 1 have labels; any other value gives an empty string.
     */
    val mCurrentIdentityText: LiveData<String> = Transformations.map(mCurrentIdentity) {
        when (it) {
            0 -> DLApplication.appContext.getString(R.string.propertyEmployeeText)
            1 -> DLApplication.appContext.getString(R.string.propertyManagerText)
            else -> ""
        }
    }

    /**
     * Carries both validation messages and network outcomes, so one observer handles every result
     * of the form.
     */
    val applyPropertyResource = MutableLiveData<Resource<Unit>>()// 物业申请结果

    /**
     * Gives the selector this same LiveData, so a choice made there writes straight into
     * mCurrentIdentity.
     */
    override fun selections(): MutableLiveData<Int> = mCurrentIdentity

    fun switchDelingKeyProtocolPage(context: Context) {
        context.startActivity(OpenDoorAgreementActivity.newIntent(context))
    }

    /**
     * The chosen area comes back through onActivityResult under this same request code.
     */
    fun switchPropertySelectPage(activity: Activity) {
        activity.startActivityForResult(
            PropertySelectActivity.createIntent(activity),
            PropertyCertificationActivity.selectPropertyRequestCode
        )
    }

    fun switchPropertyApplyRecordPage(context: Context) {
        context.startActivity(PropertyApplyRecordActivity.createIntent(context))
    }

    /**
     * 验证申请信息
     * @param context Context 环境上下文
     * @param nameStr String 申请人姓名
     * @param isChecked Boolean 协议选中状态
     * @return Boolean 是否验证通过
     */
    fun checkApplyInfo(context: Context, nameStr: String, isChecked: Boolean): Boolean {
        // The checks run in a fixed order and only the first failure is reported. For example, a
        // one-character name with no area selected gives the name length message, not the area
        // hint.
        if (nameStr == "") {
            applyPropertyResource.value = Resource.other(context.getString(R.string.inputNameText))
            return false
        }
        if (nameStr.length < 2) {
            applyPropertyResource.value = Resource.other(context.getString(R.string.nameLengthText2))
            return false
        }
        // Names of 2 to 11 characters pass, where length counts UTF-16 chars.
        if (nameStr.length > 11) {
            applyPropertyResource.value = Resource.other(context.getString(R.string.nameLengthText))
            return false
        }
        if (mCurrentArea.value == null) {
            applyPropertyResource.value = Resource.other(context.getString(R.string.propertyHintText))
            return false
        }
        if (mCurrentIdentity.value == null) {
            applyPropertyResource.value = Resource.other(context.getString(R.string.identityHintText))
            return false
        }
        if (!isChecked) {
            applyPropertyResource.value = Resource.other(context.getString(R.string.protocolToastText))
            return false
        }
        return true
    }

    /**
     * 提交申请
     * @param activity FragmentActivity
     * @param nameStr String 申请人姓名
     * @param isChecked Boolean 协议选中状态
     */
    fun submitApplyProperty(activity: FragmentActivity, nameStr: String, isChecked: Boolean) {
        // Passing validation means area and identity were non-null, which the !! reads below rely
        // on.
        if (!checkApplyInfo(activity, nameStr, isChecked)) {
            return
        }

        launchNetWork(
            {
                // 构成请求参数
                val userInfo = UserInfoManager.getUserInfo()
                val map = mapOf(Pair("phone", userInfo.phone), Pair("name", nameStr),
                    Pair("areaid", mCurrentArea.value!!.areaid),
                    Pair("identity", mCurrentIdentity.value!!)
                )

                val delingParams = Api.getDelingParams(map)

                // 请求数据
                repository.applyProperty(delingParams)
            },
            {
                // Publishes a loading state so the screen can show progress while the request
                // runs.
                applyPropertyResource.value = Resource.loading()
            },
            {
                when (it.returncode) {
                    // On success the form activity is finished and the apply record page is opened
                    // from it.
                    RETURN_OK -> {
                        applyPropertyResource.value = Resource.success(Unit)
                        activity.finish()
                        switchPropertyApplyRecordPage(activity)
                    }
                    RETURN_ERROR -> {
                        applyPropertyResource.value = Resource.other(it.returnmessage)
                    }
                    // When the user is not logged in, the server message is shown and the user is
                    // sent to log in again.
                    RETURN_UNLOGIN -> {
                        applyPropertyResource.value = Resource.other(it.returnmessage)
                        DLApplication.reLogin(activity)
                    }
                    else -> throw Exception()
                }
            },
            {
                // Request failures are passed on as an error Resource rather than a message
                // string.
                applyPropertyResource.value = Resource.error(it)
            }
        )
    }

    fun onActivityResult(requestCode: Int, data: Intent?) {

        // Only the property selection request code is handled; any other code is ignored.
        when (requestCode) {
            PropertyCertificationActivity.selectPropertyRequestCode -> {

                // A null intent, as from a cancelled pick, leaves the current area unchanged.
                data?.let {
                    val jsonStr = it.getStringExtra(PropertyCertificationActivity.areaInfoKey)
                    // Parses the JSON extra into AreaInfo; setting mCurrentArea then updates
                    // mCurrentAreaName through the map above.
                    val areaInfo = Gson()
                        .fromJson<AreaInfo>(jsonStr, object : TypeToken<AreaInfo>() {}.type)

                    LogUtils.debug(PropertyCertificationActivity.TAG, "选择物业返回信息 = $areaInfo")
                    mCurrentArea.value = areaInfo
                }
            }
        }
    }
}
