/*
 * Shows the account-cancellation notice and lets the user go on to the cancellation screen only
 * after the notice has been scrolled to its end. initData builds the notice text, puts it in the
 * text view and wires the confirm button to that scroll check, while initTitle sets up a white
 * status bar and a titled navigation bar.
 */
package doormanager.app.ideling.com.ui.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import kotlinx.android.synthetic.main.cancellation_notice_activity.*
import app.navigationbar.NavigationBar
import app.crypto.StatusBarUtil

class CancellationNoticeActivity : BaseActivity() {

    companion object {

        /**
         * No extras are attached, so the screen needs no arguments to open.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CancellationNoticeActivity::class.java)
        }


    }
    override fun setContentView() {
        setContentView(R.layout.cancellation_notice_activity)
    }
    override fun initData() {
        // trimIndent removes only the shared leading indentation, so nested clauses keep their
        // extra relative indent. The hotline number is filled in from resources when this runs.
        val content = """
            一、注销账号的后果
                您可以通过隐私政策列明的联系方式联系我们要求注销账户或在我们的产品中直接申请注销账号。 敬请您注意并知悉，您提交注销申请后，我们需要60天时间处理您的账户注销。如您在60天内没有再次使用该注销账号登录，我们将在60天后清除您的账号信息，完成注销，如果您在60天内进行了此账号的登录，则视为您主动放弃此次注销操作的申请。当您注销账号后，将（可能）产生包括但不限于如下后果：
                1.注销账号后，您将无法登录、使用该账号登录示例 App相关产品与服务，即您将无法再以此账号登录、使用示例App相关产品与服务。
                2.注销账号后，您曾通过该账号登录、使用的示例 App相关产品与服务下的所有内容、信息、数据、记录将会被全部删除或匿名化处理（但国家法律法规、规章、规范性文件，政府的政策、命令等另有要求或为履行我们的合规义务的除外），您也无法再检索、访问、获取、继续使用和找回这些信息或数据，包括但不限于：
                    (1)该账号下的您自主设置的个人资料（如：头像、昵称等）；
                    (2)该账号下您主动提供或在使用过程中授权我们收集的个人信息（如：绑定的手机号）；
                    (3)其他与该账号相关的内容、信息、数据、历史记录或服务记录等。
                3.账号注销具有不可逆转和不可撤销性，账号一旦注销完成，将无法恢复，您的原账号对应的数字ID将可能分配给其他新注册的用户。如果您在注销后以相同手机号码再次向我们申请账号，此时该账号将默认为新的用户账号。
                4.账号一旦注销，您将不再享有您与我们签署的相关用户协议、其他权利义务文件中约定的适用于注册用户的权利，但法律法规、规章、规范性文件，政府的政策、命令等另有要求或用户服务协议中另有规定的除外。

            二、注销须满足的条件
                在您向我们申请注销账号前，为保障您的账号安全和财产权益，您的账号需同时满足以下条件：
                1.该账号是您通过我们的官方渠道注册的账号，且为您本人注册、使用的账号；
                2.该账号下无未处理完毕的纠纷（如：与其他用户的侵权纠纷、投诉举报或被投诉举报）。

            三、其他须知
                1.注销申请提交后，您将不能再通过该账号使用示例 App的产品及服务。我们将在60天内处理您的注销申请，并通过电子邮件或短信向您发送注销成功或未能注销的通知。我们的客服团队也有可能通过您留下的联系方式就注销申请的结果与您联络。
                2.注销账号并不减轻或免除您应根据相关法律法规、相关协议、规则（可能）需要承担的相关责任。
                3.如在账号注销过程中有任何问题您无法处理的或在处理过程中有任何疑惑的，可联系客服（${getString(R.string.serviceHotLine)}）协助处理。
        """.trimIndent()
        noticeContent?.text = content
        confirmBtn?.setOnClickListener {
            //必须滑动到最底处才跳转
            if (mNoticeScrollView?.scrolledToBottom?.value ?: false){
                startActivity(AccountCancellationActivity.createIntent(this))
                // Finishing here takes the notice off the back stack, so leaving the cancellation
                // screen does not return to it.
                finish()
            }else{
                // Nothing else changes, and the user can keep scrolling and tap again.
                toast(getString(R.string.cancellationNoticeToast))
            }
        }
    }

    override fun initObserver() {

    }

    override fun initListener() {

    }

    override fun initView() {

    }

    override fun initTitle() {
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)
        // The bar is built into the view with id cancellation_notice_layout. The empty back text
        // gives the back control no label.
        NavigationBar.NavigationBarBuilder(
            this,
            findViewById<View>(R.id.cancellation_notice_layout) as ViewGroup
        )
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.cancellationNotice))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

}
