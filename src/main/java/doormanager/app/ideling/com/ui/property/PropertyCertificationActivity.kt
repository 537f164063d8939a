/*
 * Lets the user apply for a property. The view model holds the chosen area and identity and runs
 * the submission; this activity only wires clicks, shows the view model's live values and reacts
 * to the submit state. The area picker's result is forwarded to the view model from
 * onActivityResult. The identity dialog receives the view model itself, so its choice comes back
 * through mCurrentIdentityText.
 */
package doormanager.app.ideling.com.ui.property

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.crypto.StatusBarUtil
import app.dialog.PropertyIdentityDialog
import app.navigationbar.NavigationBar
import app.propertykeys.PropertyCertificationViewModel
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status

/**
 * 物业认证: pick a city and area, an identity, type a name, accept the protocol and apply.
 */
class PropertyCertificationActivity : BaseActivity() {

    /**
     * Created on first access with the injected factory, so one instance lasts across
     * configuration changes and is shared with the identity dialog.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtils.providePropertyCertificationViewModelFactory())
            .get(PropertyCertificationViewModel::class.java)
    }

    companion object {
        const val TAG = "PropertyCertification"
        const val selectPropertyRequestCode = 0x12
        const val areaInfoKey = "areaInfo"

        fun createIntent(context: Context) = Intent(context, PropertyCertificationActivity::class.java)
    }

    override fun setContentView() {
        setContentView(R.layout.property_certification_activity)
    }

    override fun initTitle() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)
        // Builds the bar inside the root layout found by id: white, with a black title and an
        // empty back label.
        NavigationBar.NavigationBarBuilder(this, findViewById<View>(R.id.property_certification_layout) as ViewGroup)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.propertyCertificationText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        findViewById<View>(R.id.propertySelectorBtn)?.setOnClickListener { viewModel.switchPropertySelectPage(this) }
        findViewById<View>(R.id.identitySelectorBtn)?.setOnClickListener { PropertyIdentityDialog(viewModel).show(supportFragmentManager, TAG) }
        findViewById<View>(R.id.delingProtocolBtn)?.setOnClickListener { viewModel.switchDelingKeyProtocolPage(this) }
        // Reads the name text and the agreement box when the button is clicked. A missing box
        // counts as not agreed, and any checks on the values are made by the view model.
        findViewById<View>(R.id.submitApplyBtn)?.setOnClickListener {
            viewModel.submitApplyProperty(this, findViewById<EditText>(R.id.applicantName)?.text.toString(),
                findViewById<CompoundButton>(R.id.agreeProtocolBtn)?.isChecked ?: false)
        }
    }

    override fun initObserver() {
        viewModel.mCurrentAreaName.observe(this, Observer { findViewById<TextView>(R.id.propertySelectorName)?.text = it })
        viewModel.mCurrentIdentityText.observe(this, Observer { findViewById<TextView>(R.id.identitySelectorName)?.text = it })
        // The loading state shows the dialog and every other handled state hides it. Status 3 from
        // Resource.empty has no branch, so it changes nothing.
        viewModel.applyPropertyResource.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> showLoadingDialog()
                Status.SUCCESS -> hideLoadingDialog()
                // Resource.other builds status 4, which is this MESSAGE value, so its text is
                // shown as a toast when present.
                Status.MESSAGE -> {
                    hideLoadingDialog()
                    it.message?.let { message -> toast(message) }
                }
                Status.ERROR -> {
                    hideLoadingDialog()
                    // The raw throwable is first converted by retrofitException, then
                    // handleException reports it against this screen.
                    it.throwable?.let { throwable -> RetrofitException.handleException(this, RetrofitException.retrofitException(throwable)) }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and data are passed on; without resultCode, the view model tells
        // outcomes apart by those two alone.
        viewModel.onActivityResult(requestCode, data)
    }
}
