/*
 * Screen for closing the user's account. Text typed into the code, reason and suggestion fields is
 * copied into AccountCancellationViewModel as it changes; the SMS button asks the view model for a
 * code, and the cancel button asks for cancellation after a confirm dialog. Results come back
 * through LiveData observers: smscodeResource drives a 59-second countdown on the SMS button, and
 * logoutResource drives the loading dialog and, on success, DLApplication.logout after a short
 * pause. mAnimator is the state shared between the countdown and the observers and onDestroy,
 * which cancel it.
 */
package doormanager.app.ideling.com.ui.other

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import app.account.AccountCancellationViewModel

import kotlinx.android.synthetic.main.account_cancellation_activity.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.navigationbar.NavigationBar

import utils.InputFilterHelper
import app.crypto.StatusBarUtil

class AccountCancellationActivity : BaseActivity() {
    //倒计时Animator
    private var mAnimator: ValueAnimator? = null

    companion object {
        /**
         * Callers open this screen with the returned Intent, which carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AccountCancellationActivity::class.java)
        }
    }

    /**
     * Fetched lazily through ViewModelProvider scoped to this activity, so every listener and
     * observer here works on the same instance, which also outlives configuration changes.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(
            AccountCancellationViewModel::class.java
        )
    }

    override fun setContentView() {
        setContentView(R.layout.account_cancellation_activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling a running countdown also fires its onAnimationEnd, so the listener added in
        // startAnimator runs here as well.
        mAnimator?.cancel()
    }

    /**
     * 显示注销确认Dialog
     */
    private fun showConfirmDialog() {
        // The positive button starts cancellation through the view model; the negative button has
        // an empty listener, so it only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.toastText)
            .setMessage(R.string.cancellationConfirmText)
            .setPositiveButton("确认",
                DialogInterface.OnClickListener { _, _ ->
                    mViewModel.cancellation(this)
                }).setNegativeButton("取消", DialogInterface.OnClickListener { _, _ -> })
            .show()
    }

    private fun startAnimator() {
        // Counts from 59 to 0 over 59000 ms with a linear interpolator, so the label drops by one
        // each second. At 30000 ms the fraction is 30/59, giving 59 - 30 = 29.
        val animator = ValueAnimator.ofInt(59, 0)
        animator.duration = 59000
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            (it.animatedValue as? Int)?.let { value ->
                smscodeBtn.text = value.toString()
            }
        }
        // onAnimationEnd runs both when the countdown finishes and when it is cancelled, so every
        // way it stops re-enables the button and restores its label.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                smscodeBtn?.isEnabled = true
                smscodeBtn.text = getString(R.string.getSMSCodeStr)
            }
        })
        animator.start()
        // Kept so the ERROR and MESSAGE branches and onDestroy can stop it.
        mAnimator = animator
    }

    override fun initListener() {
        //发送验证码
        smscodeBtn?.setOnClickListener {
            //发送短信
            mViewModel.getSMSCode(this)
        }
        //注销
        accountCancellationBtn?.setOnClickListener {
            // The confirm dialog appears only when checkCancellationCondition returns true;
            // otherwise the tap does nothing further here.
            if (mViewModel.checkCancellationCondition(this)) {
                showConfirmDialog()
            }
        }
        //验证码输入监听
        smscodeEdit?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change copies the whole field text into smsCode, so the view model holds
                // the full current content rather than the edited part.
                mViewModel.smsCode.value = text.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {}
        })
        //注销原因输入监听
        cancellationReasonEdit?.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Same pattern as the code field: the full reason text replaces reason on every
                // change.
                mViewModel.reason.value = text.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {}
        })
        //注销建议输入监听
        cancellationSuggestEdit?.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The full suggestion text replaces suggestion on every change.
                mViewModel.suggestion.value = text.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    override fun initData() {}

    override fun initObserver() {
        // Null or empty values are skipped, so no blank toast is shown.
        mViewModel.toast.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                toast(it)
            }
        })
        mViewModel.phone.observe(this, Observer {
            phoneText?.text = it
        })
        //状态：0成功 1失败 2加载中 4提示
        mViewModel.smscodeResource.observe(this, Observer {
            // Status 2 means the request is under way: the countdown starts and the button locks
            // at once, before any result arrives; an error or a message ends it. Status values not listed are ignored.
            when (it.status) {
                Status.ERROR -> {
                    // cancel() reaches onAnimationEnd, which re-enables the button and restores
                    // its label, so the user can ask for a code again after a failure.
                    mAnimator?.cancel()
                    // Only an attached throwable goes to RetrofitException; an ERROR without one
                    // just resets the countdown.
                    it.throwable?.let { t ->
                        RetrofitException.handleException(
                            this,
                            RetrofitException.retrofitException(
                                t
                            )
                        )
                    }
                }
                Status.LOADING -> {
                    startAnimator()
                    smscodeBtn?.isEnabled = false
                }
                Status.SUCCESS -> {
                    // Success only shows a toast. The countdown keeps running and the button stays
                    // disabled until it ends.
                    toast(getString(R.string.sendSuccessText))
                }
                Status.MESSAGE -> {
                    // Resets the countdown as in the error branch, then shows the server's message
                    // if there is one.
                    mAnimator?.cancel()
                    it.message?.let { msg ->
                        toast(msg)
                    }
                }
            }
        })
        mViewModel.logoutResource.observe(this, Observer { resource ->
            when (resource.status) {
                Status.ERROR -> {
                    resource.throwable?.let {
                        RetrofitException.handleException(
                            this,
                            RetrofitException.retrofitException(it)
                        )
                    }
                    // The loading dialog shown for LOADING is hidden after the error is handled.
                    // The MESSAGE branch below does the same.
                    hideLoadingDialog()
                }
                Status.LOADING -> {
                    showLoadingDialog()
                }
                Status.SUCCESS -> {
                    hideLoadingDialog()
                    toast(getString(R.string.cancellationSuccess))
                    // The 800 ms pause lets the success toast be seen before logout.
                    // lifecycleScope is cancelled when the activity is destroyed, so logout is
                    // skipped if the screen goes away during the pause.
                    lifecycleScope.launch {
                        delay(800)
                        DLApplication.logout(this@AccountCancellationActivity)
                    }
                }
                Status.MESSAGE -> {
                    resource.message?.let {
                        toast(it)
                    }
                    hideLoadingDialog()
                }
            }
        })

    }

    override fun initTitle() {
        //状态栏
        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)
        //导航栏
        NavigationBar.NavigationBarBuilder(
            this,
            findViewById<View>(R.id.account_cancellation_layout) as ViewGroup
        ).apply {
            // Builds the navigation bar into account_cancellation_layout with a white background
            // and the accountCancellation title in black.
            setBackgroundColor(android.R.color.white)
            setTitle(getString(R.string.accountCancellation))
            setTitleColor(android.R.color.black)
            setBackText("")
        }.build()
    }

    override fun initView() {
        // Both free-text fields get identical setLimit arguments (true, 100 and the same bracketed
        // symbol pattern), so a change to one should be made to the other as well.
        InputFilterHelper.setLimit(
            cancellationSuggestEdit,
            true,
            100,
            "[`~\\-@#_\$%^&*+=～|{}·•\\[\\]<>/~@#￥₤£€%……&*— +|{}【】]"
        )
        InputFilterHelper.setLimit(
            cancellationReasonEdit,
            true,
            100,
            "[`~\\-@#_\$%^&*+=～|{}·•\\[\\]<>/~@#￥₤£€%……&*— +|{}【】]"
        )
    }
}
