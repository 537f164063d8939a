/*
 * Checks for a newer app version and downloads the update, reporting through three LiveData fields
 * and two abstract actions that a subclass supplies. checkUpdate passes a good reply to
 * AppUpdateVersionUtil.handlerUpdateInfo with this ViewModel as the UpdateCallback. The callback
 * methods then turn each outcome into a LiveData value or an action.
 */
package doormanager.app.ideling.com.base.update

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.crypto.AppUpdateVersionUtil
import app.crypto.ResponseBodySaver
import app.crypto.UpdateCallback
import app.ext.launchNetWork
import doormanager.app.ideling.com.bean.VersionInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.AppVersionRepository
import doormanager.app.ideling.com.data.repository.checkDLAppVersion
import doormanager.app.ideling.com.data.repository.downApkFile
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK

/**
 * Asks the server for the app version; BaseUpdateActivity shows UpdateDialog for updateInfo,
 * ForcedUpdateDialog for forcedUpdateInfo and ProgressBarDialog while showProgress is true.
 */
abstract class UpdateVersionViewModel : ViewModel(), UpdateCallback {
    val updateInfo = MutableLiveData<VersionInfo>()
    val forcedUpdateInfo = MutableLiveData<VersionInfo>()
    val showProgress = MutableLiveData<Boolean>()

    /** No newer version, or the check failed. */
    abstract fun noUpdateAction(context: Context)

    /** The user closed the (optional) update dialog. */
    abstract fun updateCloseAction(context: Context)

    /** isAlwaysShow: offer a newer version even within three days of the last offer. */
    fun checkUpdate(context: Context, isAlwaysShow: Boolean = true) {
        launchNetWork(request = {
            AppVersionRepository.getInstances().checkDLAppVersion(Api.getDelingParams(emptyMap()))
        }, success = {
            val versionInfo = it.body
            if (it.returncode == RETURN_OK && versionInfo != null) {
                AppUpdateVersionUtil.handlerUpdateInfo(context, versionInfo, this, isAlwaysShow)
            } else {
                noUpdateAction(context)
            }
        }, error = { noUpdateAction(context) })
    }

    override fun onVersionFound(version: VersionInfo) {
        forcedUpdateInfo.value = version
    }

    override fun onVersionIgnored(version: VersionInfo) {
        updateInfo.value = version
    }

    override fun onUpdateFailed(context: Context) {
        // A failed update is handled the same way as the user closing the update dialog.
        updateCloseAction(context)
    }

    /** Downloads the APK at SpConstant.downAppUrl into SpConstant.apkLocalPath, then installs it. */
    override fun showProgress(context: Context) {
        // Set before the download starts so the progress dialog stays up the whole time; success
        // and error both set it back to false.
        showProgress.value = true
        launchNetWork(request = {
            ResponseBodySaver.writeBodyToFile(AppVersionRepository.getInstances().downApkFile(SpConstant.downAppUrl!!))
        }, success = {
            showProgress.value = false
            AppUpdateVersionUtil.installApk(context)
        }, error = { showProgress.value = false })
    }

    override fun hideProgress(context: Context) {
        // Hiding progress ends the same way as finding no update.
        noUpdateAction(context)
    }
}
