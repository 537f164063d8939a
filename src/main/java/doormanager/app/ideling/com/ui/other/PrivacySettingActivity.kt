/*
 * Shows one checkable button per permission, each mirroring a LiveData value from
 * PrivacySettingViewModel. Touches never toggle a button directly: any press on one opens the
 * system app-details page for this app, where the user changes the permission. A
 * PermissionObserver is attached to the activity lifecycle in initView before the five LiveData
 * observers are registered. initData sets a white, light-mode status bar and builds a navigation
 * bar on the layout root with the privacy title.
 */
package doormanager.app.ideling.com.ui.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.ui.other.observer.PermissionObserver
import doormanager.app.ideling.com.viewmodels.other.PrivacySettingViewModel
import kotlinx.android.synthetic.main.privacy_setting_activity.*
import app.navigationbar.NavigationBar
import app.crypto.StatusBarUtil

class PrivacySettingActivity : BaseActivity() {

    /**
     * Built on first access and scoped to this activity by ViewModelProvider, so it survives
     * configuration changes.
     */
    val mViewModel: PrivacySettingViewModel by lazy {
        ViewModelProvider(this).get(PrivacySettingViewModel::class.java)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PrivacySettingActivity::class.java)
        }
    }


    /**
     * Every permission button routes here, because the permissions themselves are changed in
     * system settings, not in this app.
     */
    private fun switchAppSettingPage() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package: URI selects this app's own details page as the target of the settings
        // action.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }


    override fun initListener() {
        // Acts on ACTION_DOWN only, so one press opens settings once and ACTION_UP does not open
        // it again.
        noticePermissionBtn?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                switchAppSettingPage()
            }
            // Returning true consumes every touch event, so the button's own click and checked
            // toggling never run; its state comes only from the view model.
            return@setOnTouchListener true
        }

        positionPermissionBtn?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                switchAppSettingPage()
            }
            return@setOnTouchListener true
        }

        cameraPermissionBtn?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                switchAppSettingPage()
            }
            return@setOnTouchListener true
        }

        readSDCardPermissionBtn?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                switchAppSettingPage()
            }
            return@setOnTouchListener true
        }

        unknownInstallPermissionBtn?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                switchAppSettingPage()
            }
            return@setOnTouchListener true
        }
    }

    override fun initTitle() {

    }

    override fun initView() {
        // PermissionObserver receives this activity's lifecycle events from here on.
        lifecycle.addObserver(PermissionObserver(this))

        //通知权限
        mViewModel.noticePermission.observe(this, Observer {
            // A null value is shown as unchecked, the same as false.
            noticePermissionBtn?.isChecked = it ?: false
        })

        //获取定位权限
        mViewModel.positionPermission.observe(this, Observer {
            positionPermissionBtn?.isChecked = it ?: false
        })

        //获取相机权限
        mViewModel.cameraPermission.observe(this, Observer {
            cameraPermissionBtn?.isChecked = it ?: false
        })

        //获取读取SDCard权限
        mViewModel.readSDCardPermission.observe(this, Observer {
            readSDCardPermissionBtn?.isChecked = it ?: false
        })

        mViewModel.installPermission.observe(this, Observer {
            unknownInstallPermissionBtn?.isChecked = it ?: false
        })
    }

    override fun setContentView() {
        setContentView(R.layout.privacy_setting_activity)
    }

    override fun initObserver() {

    }

    override fun initData() {
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)

        // findViewById returns null if the id is missing, and the cast then throws, as it also
        // does for a view that is not a ViewGroup.
        val privacySettingShow = findViewById<View>(R.id.privacy_setting_layout) as ViewGroup
        NavigationBar.NavigationBarBuilder(this, privacySettingShow).setBackgroundColor(android.R.color.white)
                .setTitle(getString(R.string.privacySetting))
                .setTitleColor(android.R.color.black)
                .setBackText("")
                .build()
    }
}
