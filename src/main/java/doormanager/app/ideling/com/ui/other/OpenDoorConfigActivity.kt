/*
 * Lets the user turn automatic door opening on or off. initTitle loads SpConstant.autoOpenDoor
 * into the switch, and initListener attaches a listener that writes each new switch state back to
 * that field. initData styles the status bar and the white navigation bar.
 */
package doormanager.app.ideling.com.ui.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.crypto.StatusBarUtil
import app.navigationbar.NavigationBar
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.data.SpConstant
import kotlinx.android.synthetic.main.opendoor_config_activity.autoOpenDoorBtn

class OpenDoorConfigActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.opendoor_config_activity)
    }

    override fun initListener() {
        // If the switch is set from the stored value after this listener is attached, the listener
        // fires only when the state actually changes, and then it writes back the value just read.
        autoOpenDoorBtn?.setOnCheckedChangeListener(AutoOpenDoorListener)
    }

    // Persists the auto-open-door setting whenever the toggle changes
    private object AutoOpenDoorListener : CompoundButton.OnCheckedChangeListener {
        /**
         * Only isChecked is used, and the object holds no activity reference, so it writes
         * straight to the shared field.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            SpConstant.autoOpenDoor = isChecked

        }

    }

    override fun initObserver() {}
    override fun initData() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)
        val rootLayout = findViewById<View>(R.id.opendoor_config_layout) as ViewGroup
        NavigationBar.NavigationBarBuilder(this, rootLayout)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.openDoorSetting))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    override fun initTitle() {
        autoOpenDoorBtn?.isChecked = SpConstant.autoOpenDoor
    }

    override fun initView() {

    }

    companion object {
        /**
         * Returns an explicit intent with no extras, which the caller must start.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, OpenDoorConfigActivity::class.java)
            return intent
        }
    }
}
