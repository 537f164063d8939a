/*
 * Adds logout and the version-check outcome hooks to UpdateVersionViewModel. updateResult tracks
 * the logout request, and message carries text for the screen to show.
 */
package doormanager.app.ideling.com.viewmodels.other

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ext.launchNetWork
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.base.update.UpdateVersionViewModel
import doormanager.app.ideling.com.data.repository.SettingRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR

class SettingViewModel(private val repository: SettingRepository) : UpdateVersionViewModel() {
    /** Progress of the logout request. */
    val updateResult = MutableLiveData<Resource<Unit>>()
    val message = MutableLiveData<String>()

    /** Signs out on the server (a message answer is shown and the user stays), then back to login. */
    fun logout(context: Context) {
        // updateResult reaches success for any parsed answer, even RETURN_ERROR, so the progress
        // state always ends; only a code other than RETURN_ERROR signs out locally.
        launchNetWork(request = {
            repository.logout(Api.getDelingParams(emptyMap()))
        }, startAction = {
            updateResult.value = Resource.loading()
        }, success = {
            updateResult.value = Resource.success(Unit)
            if (it.returncode == RETURN_ERROR) message.value = it.returnmessage else DLApplication.logout(context)
        }, error = {
            updateResult.value = Resource.error(it)
        })
    }

    override fun noUpdateAction(context: Context) {
        // Shown through message when the version check finds nothing newer.
        message.value = "当前已是最新版本"
    }

    override fun updateCloseAction(context: Context) {
    }
}
