/*
 * Shows and edits the signed-in user's profile: avatar, name and sex. Views are first filled from
 * the locally held UserInfoManager data, while taps, permission results and activity results are
 * passed to PersonalInfoViewModel. The view model's LiveData streams are then drawn back onto the
 * screen. The two Resource streams share the same loading, error and message handling but differ
 * on success: userInfoResource loads its string into the avatar, while photoResource only shows a
 * saved toast. Both selector dialogs are given the view model itself, so choices made in them come
 * back through these same observers.
 */
package doormanager.app.ideling.com.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import app.dialog.PhotoSelectorDialog
import app.dialog.SexSelectorDialog
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import app.home.viewmodel.PersonalInfoViewModel
import app.manager.UserInfoManager
import app.navigationbar.NavigationBar
import pub.devrel.easypermissions.EasyPermissions
import utils.EditTextHelper
import app.crypto.StatusBarUtil

/**
 * personal info activity
 */
class PersonalInfoActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Fragment tags used when the selector dialogs are shown through supportFragmentManager.
     */
    companion object {
        private var sexDialogTag = "SexDialog"

        private var photoDialogTag = "PhotoDialog"

        fun getSexDialogTag(): String {
            return sexDialogTag
        }

        fun getPhotoDialogTag(): String {
            return photoDialogTag
        }

        /**
         * No extras are put in this intent, so the screen needs nothing from its caller.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PersonalInfoActivity::class.java)
        }
    }

    /**
     * Built lazily on first use from InjectorUtils' factory; ViewModelProvider returns the same
     * instance for this activity across configuration changes.
     */
    private val viewModel: PersonalInfoViewModel by lazy {
        ViewModelProvider(
            this@PersonalInfoActivity,
            InjectorUtils.providePersonalInfoViewModelFactory()
        ).get(PersonalInfoViewModel::class.java)
    }

    private fun initUserInfo() {
        val userInfo = UserInfoManager.getUserInfo()
        // Without a URL the Glide load is skipped entirely, so the head image keeps whatever the
        // layout gives it.
        if (userInfo.imgurl != null){
            Glide.with(this)
                .load(userInfo.imgurl)
                .placeholder(R.drawable.ic_head_img)
                .into(findViewById<ImageView>(R.id.headImg))
        }
        findViewById<EditText>(R.id.userNameText)?.setText(userInfo.name)
        // Gender goes through the view model instead of straight into the text view, so the
        // display string reaches the screen only through the userSexStr observer.
        userInfo.gender?.let {
            viewModel.selectSex(it)
        }
    }

    override fun initObserver() {
        viewModel.userSexStr
            .observe(this, Observer<String> {
                findViewById<TextView>(R.id.userSexText)?.setText(it)
            })

        viewModel.userInfoResource
            .observe(this, Observer<Resource<String>> {
                // Every branch except LOADING hides the loading dialog, so the dialog does not
                // stay up after any final status.
                when (it.status) {
                    // loading
                    Status.LOADING -> {
                        showLoadingDialog()
                    }
                    // error
                    Status.ERROR -> {
                        hideLoadingDialog()
                        // A null throwable leaves the error silent apart from hiding the dialog;
                        // otherwise it is wrapped by retrofitException before being handled.
                        it.throwable?.let { throwable ->
                            RetrofitException.handleException(
                                this@PersonalInfoActivity,
                                RetrofitException.retrofitException(throwable)
                            )
                        }
                    }
                    // success
                    Status.SUCCESS -> {
                        // The success data is used as an image source, so the avatar is redrawn
                        // from it with the same placeholder as the initial load.
                        Glide.with(this@PersonalInfoActivity)
                            .load(it.data)
                            .placeholder(R.drawable.ic_head_img)
                            .into(findViewById<ImageView>(R.id.headImg))
                        hideLoadingDialog()
                    }
                    // message
                    Status.MESSAGE -> {
                        hideLoadingDialog()
                        it.message?.let {
                            toast(it)
                        }
                    }
                }
            })

        viewModel.photoResource
            .observe(this, Observer<Resource<String>> {
                when (it.status) {
                    // loading
                    Status.LOADING -> {
                        showLoadingDialog()
                    }
                    // error
                    Status.ERROR -> {
                        hideLoadingDialog()
                        it.throwable?.let { throwable ->
                            RetrofitException.handleException(
                                this@PersonalInfoActivity,
                                RetrofitException.retrofitException(throwable)
                            )
                        }
                    }
                    // success
                    Status.SUCCESS -> {
                        // Success here only confirms the save; the avatar view is not touched by
                        // this stream.
                        toast(getString(R.string.userInfoSaveSuccessText))
                        hideLoadingDialog()
                    }
                    // message
                    Status.MESSAGE -> {
                        hideLoadingDialog()
                        it.message?.let {
                            toast(it)
                        }
                    }
                }
            })
    }

    /**
     * Nothing is loaded here; the screen's starting values are filled by initUserInfo.
     */
    override fun initData() {

    }

    /**
     * Both permission callbacks pass the request code through, so the view model decides per
     * request what happens next.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        viewModel.onPermissionsGranted(
            this@PersonalInfoActivity, requestCode
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        viewModel.onPermissionsDenied(
            this@PersonalInfoActivity, requestCode
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results stop here, so the view model only sees RESULT_OK results,
        // whose data may still be null.
        if (resultCode != RESULT_OK) return
        viewModel.onActivityResult(
            this@PersonalInfoActivity, requestCode, data
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity, which it can do because the activity implements
        // PermissionCallbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this@PersonalInfoActivity)
    }

    override fun initListener() {
        findViewById<FrameLayout>(R.id.headImgLayout)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A new dialog is made on each tap, holding the view model so the chosen photo
                // source is handled there.
                val dialog = PhotoSelectorDialog(viewModel)
                dialog.show(
                    this@PersonalInfoActivity.supportFragmentManager,
                    PersonalInfoActivity.getPhotoDialogTag()
                )
            }
        })

        findViewById<LinearLayout>(R.id.sexLayout)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Same pattern as the photo dialog; the chosen sex goes to the view model and
                // returns as userSexStr.
                val dialog = SexSelectorDialog(viewModel)
                dialog.show(
                    this@PersonalInfoActivity.supportFragmentManager,
                    PersonalInfoActivity.getSexDialogTag()
                )
            }
        })

        findViewById<Button>(R.id.infoSubmitBtn)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A null text falls back to an empty string, so saveUserInfo always receives a
                // non-null name, possibly empty.
                viewModel.saveUserInfo(
                    this@PersonalInfoActivity,
                    nameStr = (findViewById<EditText>(R.id.userNameText).text ?: "").toString()
                )
            }
        })
    }

    override fun setContentView() {
        setContentView(R.layout.personal_info_activity)
    }

    override fun initTitle() {
        StatusBarUtil.setStatusBarColor(this@PersonalInfoActivity, Color.WHITE)
        StatusBarUtil.setStatusBarLightMode(this@PersonalInfoActivity, true)
        // The navigation bar is built inside personal_info_layout; that view must be a ViewGroup
        // or the cast throws.
        NavigationBar.NavigationBarBuilder(
            this@PersonalInfoActivity,
            findViewById<View>(R.id.personal_info_layout) as ViewGroup
        )
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.personalInfoText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    override fun initView() {
        initUserInfo()
        // Caps the name field at 11 characters.
        EditTextHelper.limitInput(
            findViewById<EditText>(R.id.userNameText),
            hasHead = true,
            textLength = 11
        )
    }
}
