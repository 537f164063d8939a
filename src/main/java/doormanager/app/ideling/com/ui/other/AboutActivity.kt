/*
 * Builds the About screen: it shows version text, sets a white status bar and navigation bar, and
 * routes each button either to the phone dialer or to another information screen. The base
 * activity's hook methods supply the layout, title, data and click listeners. The view model is
 * created lazily and is never read in this class.
 */
package doormanager.app.ideling.com.ui.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.http.CommonParam
import doormanager.app.ideling.com.viewmodels.other.AboutUsViewModel
import kotlinx.android.synthetic.main.about_page_activity.*
import app.navigationbar.NavigationBar
import app.crypto.StatusBarUtil

class AboutActivity : BaseActivity() {

    /**
     * Created only on first access, so no view model exists until something reads this property.
     */
    private val viewModel by lazy  {  ViewModelProvider(this).get(AboutUsViewModel::class.java) }

    override fun initData() {
        // The ?. call leaves the text unset if no view with this id is found in the current
        // layout.
        mVersionCode?.text = CommonParam.getVersionInfo(this)
    }

    override fun initObserver() {}

    override fun initListener() {
        callUsBtn?.setOnClickListener {
            val informServiceLine = resources.getString(R.string.serviceHotLine)
            // ACTION_DIAL opens the dialer with the hotline number already entered but does not
            // place the call, so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ informServiceLine))
            startActivity(intent)
        }
        privacyText?.setOnClickListener {
            val intent = Intent(this@AboutActivity, UserPrivacyActivity::class.java)
            startActivity(intent)
        }
        userAgreementBtn?.setOnClickListener {
            startActivity(UserAgreementActivity.createIntent(this@AboutActivity))
        }

        accountServiceBtn?.setOnClickListener {
            startActivity(AccountServiceActivity.createIntent(this@AboutActivity))
        }


        openDoorAgreementBtn?.setOnClickListener {
            // The listener is a lambda, which has no receiver of its own, so this still refers to
            // the activity.
            startActivity(OpenDoorAgreementActivity.newIntent(this))
        }
    }

    override fun initTitle() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setStatusBarLightMode(this, true)
        // findViewById returns null if the layout has not been set yet, and the cast then throws.
        // The cast also fails if that view is not a ViewGroup.
        NavigationBar.NavigationBarBuilder(this, findViewById<View>(R.id.about_us_layout) as ViewGroup)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.aboutMeText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()

    }


    override fun setContentView() {
        setContentView(R.layout.about_page_activity)
    }

    override fun initView() {
    }

    companion object {

        const val SHARE_APP = "ShareApp"

        /**
         * Builds an explicit intent with no extras, which callers pass to startActivity.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AboutActivity::class.java)
        }

    }

}
