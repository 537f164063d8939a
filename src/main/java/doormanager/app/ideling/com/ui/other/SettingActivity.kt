/*
 * Settings screen that checks for updates, logs out after confirmation, and opens the door-config,
 * privacy and about screens. SettingViewModel, built through the InjectorUtils factory, is also
 * handed to BaseUpdateActivity as its update view model. Update checks report through
 * updateResult: LOADING shows a loading dialog, SUCCESS and ERROR hide it, and an error's
 * throwable is converted and handled by RetrofitException. Any non-null message from the view
 * model is shown as a toast.
 */
package doormanager.app.ideling.com.ui.other

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.update.BaseUpdateActivity
import doormanager.app.ideling.com.base.update.UpdateVersionViewModel
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.http.CommonParam
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import doormanager.app.ideling.com.viewmodels.other.SettingViewModel
import kotlinx.android.synthetic.main.setting_page_activity.*
import app.navigationbar.NavigationBar
import app.crypto.StatusBarUtil

class SettingActivity : BaseUpdateActivity() {

    /**
     * Reading the lazy property here creates the view model if it does not exist yet, so the base
     * class and this screen share one instance.
     */
    override fun getUpdateViewMode(): UpdateVersionViewModel = viewModel

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingActivity::class.java)
        }
    }

    private val viewModel: SettingViewModel by lazy {
        // The InjectorUtils factory builds the view model instead of the default no-argument
        // creation.
        ViewModelProvider(this, InjectorUtils.provideSettingViewModelFactory())
            .get(SettingViewModel::class.java)
    }

    override fun initListener() {
        checkUpdateLayout?.setOnClickListener {
            // Progress and outcome arrive through updateResult, which is observed in initView.
            viewModel.checkUpdate(this)
        }

        logOutBtn?.setOnClickListener {
            // Logout runs only from the positive button; the negative button uses the no-op
            // CancelClickListener and just closes the dialog.
            AlertDialog.Builder(this)
                .setTitle(R.string.toastText)
                .setMessage("是否退出当前账号？")
                .setPositiveButton("确认", DialogInterface.OnClickListener { _, _ ->
                    viewModel.logout(this)
                }).setNegativeButton("取消", CancelClickListener)
                .show()
        }

        openDoorSetBtn?.setOnClickListener {
            startActivity(OpenDoorConfigActivity.newIntent(this))
        }

        privacySettingBtn?.setOnClickListener {
            startActivity(PrivacySettingActivity.createIntent(this))
        }

        aboutMeBtn?.setOnClickListener {
            startActivity(AboutActivity.createIntent(this))
        }
    }

    override fun initTitle() {
        val versionInfo = CommonParam.getVersionInfo(this)
        // Shows the version string that CommonParam returns for this context.
        versionText?.text = "当前版本：$versionInfo"
    }

    override fun initView() {
        viewModel.updateResult.observe(this, Observer<Resource<Unit>> {
            when (it.status) {
                // success
                Status.SUCCESS -> {
                    hideLoadingDialog()
                }

                // error
                Status.ERROR -> {
                    hideLoadingDialog()
                    // An error without a throwable only hides the dialog and shows nothing else.
                    it.throwable?.let { throwable ->
                        val exception = RetrofitException.retrofitException(throwable)
                        RetrofitException.handleException(this@SettingActivity, exception)
                    }
                }

                // loading
                Status.LOADING -> {
                    showLoadingDialog()
                }
            }
        })

        viewModel.message.observe(this, Observer {
            // Null messages are skipped, so no empty toast appears.
            it?.apply {
                toast(this)
            }
        })
    }

    override fun setContentView() {
        setContentView(R.layout.setting_page_activity)
    }

    override fun initObserver() {

    }

    override fun initData() {
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)

        // The cast throws if the view is missing or is not a ViewGroup.
        val rootLayout = findViewById<View>(R.id.setting_layout) as ViewGroup
        NavigationBar.NavigationBarBuilder(this, rootLayout).setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.settingText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }
}
