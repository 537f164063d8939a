/*
 * Account service screen whose only action is a button that opens CancellationNoticeActivity. It
 * observes no data, keeps no state, and sets up its title bar the same way the cancellation screen
 * does.
 */
package doormanager.app.ideling.com.ui.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity

import kotlinx.android.synthetic.main.account_service_activity.*

import app.navigationbar.NavigationBar

import app.crypto.StatusBarUtil

class AccountServiceActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            // Returns an Intent with no extras.
            return Intent(context, AccountServiceActivity::class.java)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.account_service_activity)
    }

    override fun initListener() {
        //注销账号
        accountCancellationBtn?.setOnClickListener {
            // Leads to the notice screen rather than straight to cancellation. This activity is
            // not finished, so it stays on the back stack.
            val intent = CancellationNoticeActivity.createIntent(this)
            startActivity(intent)
        }
    }

    override fun initObserver() {}

    override fun initView() {}

    override fun initTitle() {
        //状态栏
        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)
        //导航栏
        NavigationBar.NavigationBarBuilder(
            this,
            findViewById<View>(R.id.account_service_layout) as ViewGroup
        ).apply {
            // Same white bar with a black title as the cancellation screen, here using the
            // accountService title.
            setBackgroundColor(android.R.color.white)
            setTitle(getString(R.string.accountService))
            setTitleColor(android.R.color.black)
            setBackText("")
        }.build()
    }

    override fun initData() {}
}
