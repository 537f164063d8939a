/*
 * Displays the user privacy agreement from a bundled HTML asset in a WebView under a navigation
 * bar. The page is loaded in initTitle, while initData sets a white, light-mode status bar and
 * builds the titled bar on the user_privacy_layout root.
 */
package doormanager.app.ideling.com.ui.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import kotlinx.android.synthetic.main.user_privacy_activity.*
import app.navigationbar.NavigationBar
import app.crypto.StatusBarUtil

class UserPrivacyActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, UserPrivacyActivity::class.java)
        }
    }

    override fun initData() {
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)

        // The cast throws if the view is missing or is not a ViewGroup.
        val user_privacy_layout = findViewById<View>(R.id.user_privacy_layout) as ViewGroup
        NavigationBar.NavigationBarBuilder(this, user_privacy_layout).setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.userPrivacy))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    override fun initListener() {

    }

    override fun initTitle() {
        mWebView?.loadUrl("file:///android_asset/deling/UserPrivacyAgreement.html")
    }

    override fun initView() {

    }

    override fun setContentView() {
        setContentView(R.layout.user_privacy_activity)
    }

    override fun initObserver() {

    }
}
