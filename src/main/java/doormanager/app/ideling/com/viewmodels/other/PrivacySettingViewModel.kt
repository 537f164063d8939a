/*
 * Holds one observable flag per permission for the privacy settings screen.
 */
package doormanager.app.ideling.com.viewmodels.other

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Permission states: PermissionObserver fills them on resume, PrivacySettingActivity shows them. */
class PrivacySettingViewModel : ViewModel() {
    /**
     * Each flag starts with no value, so observers see nothing until it is first set.
     */
    val noticePermission = MutableLiveData<Boolean>()
    val positionPermission = MutableLiveData<Boolean>()
    val cameraPermission = MutableLiveData<Boolean>()
    val readSDCardPermission = MutableLiveData<Boolean>()
    val installPermission = MutableLiveData<Boolean>()
}
