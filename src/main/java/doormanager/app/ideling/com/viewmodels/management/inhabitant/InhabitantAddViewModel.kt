/*
 * Collects a new inhabitant's name, phone, room, identity and validity date, checks them in a
 * fixed order, and posts them to the server. The room comes back from the room picker as JSON in
 * handleActivityResult. Name and phone can be filled from the contact picker once the contact
 * permission is granted. Mapped LiveData turn the room, identity and date into display text.
 * submit runs checkInfo first and only then starts the request; every outcome, including
 * validation messages, is published through submitResultLiveData, and a RETURN_OK answer closes
 * the screen with RESULT_OK.
 */
package doormanager.app.ideling.com.viewmodels.management.inhabitant

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.crypto.ContactPicker
import app.crypto.SystemUtil
import app.dialog.IdentitySelectorObserver
import app.ext.launchNetWork
import com.google.gson.Gson
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.RoomInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.InhabitantAddRepository
import doormanager.app.ideling.com.data.repository.addInhabitantInfo
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.ui.management.inhabitant.InhabitantAddActivity
import doormanager.app.ideling.com.ui.management.inhabitant.InhabitantRoomActivity
import doormanager.app.ideling.com.ui.other.OpenDoorAgreementActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.FamType_Owner
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.FamType_Family
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.FamType_Tenant

/**
 * 新增住户 ViewModel: room (from InhabitantRoomActivity), identity 1 owner / 2 family / 3 tenant, validity date.
 */
class InhabitantAddViewModel(private val repository: InhabitantAddRepository) : ViewModel(), IdentitySelectorObserver {
    val nameLiveData = MutableLiveData<String>()
    val phoneLiveData = MutableLiveData<String>()
    val roomLiveData = MutableLiveData<RoomInfo>()
    /**
     * Follows roomLiveData: each new RoomInfo re-emits its roomname, which may be null.
     */
    val roomNameLiveData: LiveData<String?> = Transformations.map(roomLiveData) { it.roomname }
    val identityLiveData = MutableLiveData<Int>()
    /**
     * Turns the identity code into its label from the app's resources; any value other than the
     * three FamType constants shows as an empty string.
     */
    val identityNameLiveData: LiveData<String> = Transformations.map(identityLiveData) {
        when (it) {
            FamType_Owner -> DLApplication.getAppContext().getString(R.string.ownerText)
            FamType_Family -> DLApplication.getAppContext().getString(R.string.familyText)
            FamType_Tenant -> DLApplication.getAppContext().getString(R.string.tenantText)
            else -> ""
        }
    }
    val selectedTime = MutableLiveData<Calendar>()
    /**
     * Uses the same yyyy-MM-dd pattern as the valuetime sent by submit, so the date shown is the
     * date posted; a new SimpleDateFormat is made for each emission.
     */
    val validTimeTextLiveData: LiveData<String> = Transformations.map(selectedTime) { SimpleDateFormat("yyyy-MM-dd").format(it.time) }
    /**
     * Single channel for the screen's feedback: validation and server messages as other, plus
     * loading, success and error.
     */
    val submitResultLiveData = MutableLiveData<Resource<Unit>>()

    /**
     * Hands identityLiveData to the identity selector, so a choice written through selections() is
     * the value that checkInfo and submit read.
     */
    override fun selections(): MutableLiveData<Int> = identityLiveData

    fun selectRoom(activity: Activity) {
        // The request code must match the one handleActivityResult checks, or the picked room is
        // ignored.
        activity.startActivityForResult(InhabitantRoomActivity.createIntent(activity), InhabitantAddActivity.getSelectorRequestCode())
    }

    fun showProtocol(context: Context) {
        context.startActivity(OpenDoorAgreementActivity.newIntent(context))
    }

    /** The room picker answers with the RoomInfo as JSON under InhabitantAddActivity's room key; the contact picker with the picked row. */
    fun handleActivityResult(requestCode: Int, data: Intent?, activity: Activity) {
        // A result that arrives without an Intent is ignored for both pickers.
        if (requestCode == InhabitantAddActivity.getSelectorRequestCode() && data != null) {
            roomLiveData.value = Gson().fromJson(data.getStringExtra(InhabitantAddActivity.getRoomExtraKey()), RoomInfo::class.java)
        } else if (requestCode == ContactPicker.resultCode() && data != null) {
            val contact = ContactPicker.readContact(data, activity)
            // Any part the contact lacks becomes an empty string, which checkInfo then reports as
            // missing.
            nameLiveData.value = contact.first ?: ""
            phoneLiveData.value = contact.second ?: ""
        }
    }

    /** READ_CONTACTS granted: pick the inhabitant from the contacts. */
    fun handlePermissionsGranted(requestCode: Int, perms: List<String>, activity: Activity) {
        // Other request codes are ignored here.
        if (requestCode == ContactPicker.requestCode()) ContactPicker.startPicker(activity)
    }

    fun handlePermissionsDenied(requestCode: Int, perms: List<String>, activity: Activity) {}

    /**
     * Returns true only when every field passes. The checks run in this order and only the first
     * failure is reported, so a one-character name stops at the length message even when the phone
     * is empty.
     */
    fun checkInfo(context: Context, name: String, phone: String, isCheck: Boolean): Boolean {
        val messageId = when {
            name == "" -> R.string.inputNameText
            // Names must be 2 to 11 characters long: "张" (1 character) fails here, and a
            // 12-character name fails on the next line.
            name.length < 2 -> R.string.nameLengthText2
            name.length > 11 -> R.string.nameLengthText
            phone == "" -> R.string.phoneEmptyText
            !SystemUtil.isPhoneNumber(phone) -> R.string.phoneErrorText
            // Room, identity and date are set only through the pickers and the selector, so a null
            // here means that step was skipped.
            roomLiveData.value == null -> R.string.selectRoomTitleText
            identityLiveData.value == null -> R.string.identityHintText
            selectedTime.value == null -> R.string.valueTimeHintText
            !isCheck -> R.string.protocolToastText
            else -> return true
        }
        // A failed check is shown the same way as a server message, through Resource.other.
        submitResultLiveData.value = Resource.other(context.getString(messageId))
        return false
    }

    fun submit(activity: Activity, name: String, phone: String, isCheck: Boolean) {
        // checkInfo has just confirmed that room, identity and date are non-null, which the !!
        // reads in the request rely on.
        if (!checkInfo(activity, name, phone, isCheck)) return
        // startAction publishes loading before the request, and success branches on the answer's
        // returncode.
        launchNetWork(request = {
            val map = mapOf("userId" to SpConstant.userId,
                    "roomid" to roomLiveData.value!!.roomid,
                    "username" to name,
                    "userphone" to phone,
                    "famtype" to identityLiveData.value!!,
                    "valuetime" to SimpleDateFormat("yyyy-MM-dd").format(selectedTime.value!!.time))
            repository.addInhabitantInfo(Api.getDelingParams(map))
        }, startAction = {
            submitResultLiveData.value = Resource.loading()
        }, success = {
            when (it.returncode) {
                // The management screen reloads its list on RESULT_OK.
                RETURN_OK -> {
                    submitResultLiveData.value = Resource.success(Unit)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                // The server's refusal message is shown and the form stays open for correction.
                RETURN_ERROR -> submitResultLiveData.value = Resource.other(it.returnmessage)
                RETURN_UNLOGIN -> {
                    submitResultLiveData.value = Resource.other(it.returnmessage)
                    // The message is published, then the app is sent to login.
                    DLApplication.toLogin(activity)
                }
                else -> throw Exception()
            }
        }, error = {
            submitResultLiveData.value = Resource.error(it)
        })
    }
}
